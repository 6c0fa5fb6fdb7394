/*
 * Tests the change log end to end in a temporary folder. It writes records and reads them back by
 * time, checks for recent records, removes the log files of a time span, and reads a line written
 * without an event code. Records are compared as event code plus text, so both are checked at
 * once.
 */
package com.e1c.fts.changes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.e1c.base.time.IDateTime;
import com.e1c.core.log.TipLogger;
import com.e1c.core.time.DateTime;
import com.e1c.fts.api.changes.FtsLogEvent;
import com.e1c.fts.api.changes.FtsLogRecord;
import com.e1c.fts.api.changes.FtsLogWriteResults;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FtsDbChangeLogTest
{
	/**
	 * Zero and Long.MAX_VALUE milliseconds bound the reads so that every record falls inside.
	 */
	private static final IDateTime FIRST = new DateTime(0);

	private static final IDateTime LAST = new DateTime(Long.MAX_VALUE);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static FtsLogWriteResults write(FtsDbChangeLog log, FtsLogRecord... records) throws InterruptedException
	{
		FtsLogWriteResults results = log.writeRecords(Collections.enumeration(List.of(records)));
		// The pause gives later writes later timestamps than this batch, so reads and removal by
		// time can tell batches apart.
		Thread.sleep(20);
		return results;
	}

	/**
	 * Each record as "event value:text".
	 */
	private static List<String> read(FtsDbChangeLog log, IDateTime from, int maxCount)
	{
		return log.readToList(from, LAST, maxCount).stream().map(r -> r.event.value + ":" + r.record)
				.collect(Collectors.toList());
	}

	@Test
	public void writeReadAndRemove() throws Exception
	{
		try (FtsDbChangeLog log = new FtsDbChangeLog(folder.getRoot().getPath()))
		{
			// Tabs, form feeds and a newline inside the text check that separator characters
			// survive the round trip.
			FtsLogWriteResults first = write(log, new FtsLogRecord(FtsLogEvent.Add, "a\tb\fc\nd\t\fe"),
					new FtsLogRecord(FtsLogEvent.Delete, "two"));
			assertEquals(2, first.countRecords);
			// Taken between the two writes, so only the second batch is newer than this time.
			IDateTime beforeLast = new DateTime(System.currentTimeMillis());
			FtsLogWriteResults second = write(log, new FtsLogRecord(FtsLogEvent.Update, "three"));

			assertEquals(List.of("1:a\tb\fc\nd\t\fe", "3:two", "2:three"), read(log, FIRST, 100));
			assertEquals(List.of("2:three"), read(log, second.startTime, 100));
			// A maxCount of 1 keeps only the oldest record.
			assertEquals(List.of("1:a\tb\fc\nd\t\fe"), read(log, FIRST, 1));
			assertTrue(log.hasRecordsSince(beforeLast));
			assertFalse(log.hasRecordsSince(new DateTime(System.currentTimeMillis())));

			// Removing the first batch's time span deletes one file and leaves only the second
			// batch readable.
			List<String> removed = log.removeLogFiles(first.startTime, first.endTime);
			assertEquals(1, removed.size());
			assertFalse(new File(removed.get(0)).exists());
			assertEquals(List.of("2:three"), read(log, FIRST, 100));
		}
	}

	@Test
	public void lineWithoutEventPrefix()
	{
		String path = folder.getRoot().getPath();
		// Writes a raw line with no event code, which must read back as event 0, Unknown.
		new TipLogger(path).writeRecords(Collections.enumeration(List.of("x\ty")));
		try (FtsDbChangeLog log = new FtsDbChangeLog(path))
		{
			assertEquals(List.of("0:x\ty"), read(log, FIRST, 100));
		}
	}
}
