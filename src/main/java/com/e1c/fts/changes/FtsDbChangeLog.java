/*
 * Keeps an FTS change log on top of a TIP logger rooted in one resolved folder, storing each
 * record as text with a three-character event prefix. Writes turn each FtsLogRecord into prefixed
 * text and copy the logger's write statistics into FtsLogWriteResults. Reads split the prefix back
 * off and decode the event. Time-bound checks and file removal pass straight through to the
 * logger, and close releases it.
 */
package com.e1c.fts.changes;

import com.e1c.base.collection.ILineList;
import com.e1c.base.time.IDateTime;
import com.e1c.core.collection.En;
import com.e1c.core.collection.LineList;
import com.e1c.core.io.Fs;
import com.e1c.core.log.ITipLogger;
import com.e1c.core.log.TipLogger;
import com.e1c.fts.api.changes.FtsLogEvent;
import com.e1c.fts.api.changes.FtsLogRecord;
import com.e1c.fts.api.changes.FtsLogWriteResults;

import java.io.Closeable;
import java.util.Enumeration;
import java.util.List;

/**
 * Change log implementation which uses TIP log.
 */
public class FtsDbChangeLog
	implements Closeable
{
	/**
	 * Absolute form of the folder passed to the constructor; the logger is created on this path,
	 * not on the raw argument.
	 */
	protected String logFolderPath;

	/**
	 * Owns the log files; every public method delegates to it, so none may be used after close.
	 */
	protected TipLogger tipLogger;

	/**
	 * Initializes a new FTS change log.
	 *
	 * @param folderPath Folder path of log files.
	 */
	public FtsDbChangeLog(String folderPath)
	{
		super();

		logFolderPath = Fs.getFullPath(folderPath);
		tipLogger = new TipLogger(logFolderPath);
	}

	public boolean hasRecordsSince(IDateTime timeBound)
	{
		return tipLogger.hasRecordsSince(timeBound);
	}

	public ILineList<FtsLogRecord> readToList(IDateTime timeBound, IDateTime timeFinish,
			int maxCount)
	{
		// Starts at capacity 256; the list still grows if the logger yields more records, up to
		// maxCount.
		LineList<FtsLogRecord> list = new LineList<>(256);

		tipLogger.forEach(timeBound, timeFinish, maxCount, rec -> {
			list.add(convertRecord(rec));
		});

		return list;
	}

	public FtsLogWriteResults writeRecords(Enumeration<FtsLogRecord> records)
	{
		// Each record becomes event prefix plus body before the logger sees it.
		ITipLogger.WriteResult r =
				tipLogger.writeRecords(En.map(records, (record) -> convertRecord(record)));

		FtsLogWriteResults results = new FtsLogWriteResults();
		results.countRecords = r.countRecords;
		results.endTime = r.endTime;
		results.startTime = r.startTime;
		results.throttleWaitTime = r.throttleWaitTime;

		return results;
	}

	public List<String> removeLogFiles(IDateTime timeBound, IDateTime timeFinish)
	{
		return tipLogger.removeLogFiles(timeBound, timeFinish);
	}

	protected String convertRecord(FtsLogRecord record)
	{
		// The extra 3 chars fit the digit, tab and form-feed prefix, e.g. event value 2 with body
		// "abc" gives "2", tab, form-feed, "abc".
		StringBuilder sb = new StringBuilder(record.record.length() + 3);
		sb.append(logEventToString(record.event));
		sb.append(record.record);

		return sb.toString();
	}

	protected FtsLogRecord convertRecord(ITipLogger.Record record)
	{
		String[] data = splitRecord(record.text);

		return new FtsLogRecord(stringToLogEvent(data[0]), data[1]);
	}

	/**
	 * For a well-formed record the first part is everything up to and including the form-feed
	 * after the first tab, and the second part is the rest. Anything shorter than 2 chars, without
	 * a tab, or without a form-feed right after the tab yields a default event-0 prefix with the
	 * whole text as body.
	 */
	protected String[] splitRecord(String record)
	{
		int len = record.length();
		if (len < 2)
		{
			return new String[] { "0\t\f", record };
		}

		int i = record.indexOf('\t');
		if (i < 0)
		{
			return new String[] { "0\t\f", record };
		}

		i++;
		if (i >= len)
		{
			return new String[] { "0\t\f", record };
		}

		if (record.charAt(i) != '\f')
		{
			return new String[] { "0\t\f", record };
		}

		i++;
		return new String[] { record.substring(0, i), record.substring(i) };
	}

	protected String logEventToString(FtsLogEvent ev)
	{
		// The event value is stored as one char offset from '0'; stringToLogEvent subtracts '0'
		// from the first char to get it back.
		return new String(new char[] { (char)('0' + ev.value), '\t', '\f' });
	}

	protected FtsLogEvent stringToLogEvent(String ev)
	{
		return FtsLogEvent.valueOf(ev.charAt(0) - '0');
	}

	@Override
	public void close()
	{
		tipLogger.close();
	}
}
