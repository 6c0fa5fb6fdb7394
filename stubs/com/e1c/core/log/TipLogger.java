// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.log;

import com.e1c.base.time.IDateTime;
import com.e1c.core.time.DateTime;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Log of timed text lines in a folder: one file a write, named by its first time, each record a
 * time and a text.
 */
public class TipLogger implements ITipLogger
{

	private static final String LOG_EXT = ".tiplog";

	private final Path folder;

	public TipLogger(String folderPath)
	{

		folder = Paths.get(folderPath);
		try
		{

			Files.createDirectories(folder);
		}
		catch (IOException e)
		{

			throw new UncheckedIOException(e);
		}
	}

	public WriteResult writeRecords(Enumeration<String> lines)
	{

		List<String> texts = Collections.list(lines);
		WriteResult result = new WriteResult();
		if (texts.isEmpty())
		{

			return result;
		}

		long time = System.currentTimeMillis();
		result.startTime = new DateTime(time);
		Path file = folder.resolve(time + LOG_EXT);
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
				Files.newOutputStream(file, StandardOpenOption.CREATE, StandardOpenOption.APPEND))))
		{

			for (String text : texts)
			{

				time = Math.max(time, System.currentTimeMillis());
				out.writeLong(time);
				out.writeUTF(text);
			}
		}
		catch (IOException e)
		{

			throw new UncheckedIOException(e);
		}

		result.countRecords = texts.size();
		result.endTime = new DateTime(time);
		return result;
	}

	/**
	 * Gives the records from..to inclusive, oldest first, at most maxCount.
	 */
	public void forEach(IDateTime from, IDateTime to, int maxCount, Consumer<Record> action)
	{

		int count = 0;
		for (Path file : listFiles())
		{

			for (Record rec : readFile(file))
			{

				if (count >= maxCount)
				{

					return;
				}

				if (inRange(rec, from, to))
				{

					action.accept(rec);
					count++;
				}
			}
		}
	}

	public boolean hasRecordsSince(IDateTime time)
	{

		for (Path file : listFiles())
		{

			for (Record rec : readFile(file))
			{

				if (rec.time.toEpochMilli() >= time.toEpochMilli())
				{

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Deletes the files whose records all lie from..to and returns their paths.
	 */
	public List<String> removeLogFiles(IDateTime from, IDateTime to)
	{

		List<String> removed = new ArrayList<>();
		for (Path file : listFiles())
		{

			if (readFile(file).stream().allMatch(rec -> inRange(rec, from, to)))
			{

				try
				{

					Files.delete(file);
				}
				catch (IOException e)
				{

					throw new UncheckedIOException(e);
				}

				removed.add(file.toString());
			}
		}

		return removed;
	}

	/**
	 * Nothing stays open between calls.
	 */
	public void close()
	{
	}

	/**
	 * The log files, oldest first.
	 */
	private List<Path> listFiles()
	{

		try (Stream<Path> files = Files.list(folder))
		{

			return files.filter(f -> f.getFileName().toString().endsWith(LOG_EXT))
					.sorted(Comparator.comparingLong(TipLogger::firstTime))
					.collect(Collectors.toList());
		}
		catch (IOException e)
		{

			throw new UncheckedIOException(e);
		}
	}

	private static boolean inRange(Record rec, IDateTime from, IDateTime to)
	{

		long time = rec.time.toEpochMilli();
		return time >= from.toEpochMilli() && time <= to.toEpochMilli();
	}

	private static long firstTime(Path file)
	{

		String name = file.getFileName().toString();
		return Long.parseLong(name.substring(0, name.length() - LOG_EXT.length()));
	}

	private static List<Record> readFile(Path file)
	{

		List<Record> records = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file))))
		{

			while (true)
			{

				long time;
				try
				{

					time = in.readLong();
				}
				catch (EOFException e)
				{

					return records;
				}

				records.add(new Record(new DateTime(time), in.readUTF()));
			}
		}
		catch (IOException e)
		{

			throw new UncheckedIOException(e);
		}
	}
}
