/*
 * Runs the library as its caller would. It builds an index over in-memory storage through the
 * factory and registers a two-attribute schema. It then writes a DateTime and a BigDecimal
 * attribute into a Lucene document and reads them back from an in-memory index. Last, it writes,
 * reads and removes change log records in a temporary folder, which it deletes at the end.
 */
package com.e1c.fts.core;

import com.e1c.core.time.DateTime;
import com.e1c.fts.api.changes.FtsLogEvent;
import com.e1c.fts.api.changes.FtsLogRecord;
import com.e1c.fts.api.changes.FtsLogWriteResults;
import com.e1c.fts.api.core.IFtsIndex;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;
import com.e1c.fts.api.model.IFtsDocSchema;
import com.e1c.fts.changes.FtsDbChangeLog;
import com.e1c.fts.convert.ConvertFieldToBigDecimal;
import com.e1c.fts.convert.ConvertFieldToDateTime;
import com.e1c.fts.convert.ConvertFtsBigDecimalToField;
import com.e1c.fts.convert.ConvertFtsDateTimeToField;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.ByteBuffersDirectory;

/**
 * A short example of the library, playing its caller: an index over in-memory folders and a schema,
 * two attributes turned into Lucene fields and back, and a change log in a temporary folder.
 */
public class FtsExample
{
	public static void main(String[] args) throws Exception
	{
		// createParams supplies the same params the tests use, and the storage name becomes the
		// index name.
		IFtsIndex index = new FtsIndexFactory().createIndexFactory(FtsIndexTest.createParams())
				.createFtsIndex(new MemoryIndexStorage("idx"));
		// The registry assigns the version, replacing the 0 that the helper sets, so the printed
		// version is the registered one.
		IFtsDocSchema schema = index.getSchemas().registerSchema(FtsIndexSchemasTest.schema("published:DateTime",
				"price:BigDecimal"));
		System.out.println("Index " + index.getIndexName() + ", schema version "
				+ schema.getId().getSchemaVersion() + " of " + schema.getAttrs().keySet());

		Document doc = new Document();
		// A converter may return several fields, so all of them are added to the document.
		for (Field field : new ConvertFtsDateTimeToField().convert(
				FtsAttr.of("published", new DateTime(1700000000000L), true, FtsType.DateTime)))
		{
			doc.add(field);
		}
		for (Field field : new ConvertFtsBigDecimalToField().convert(
				FtsAttr.of("price", new BigDecimal("12.50"), true, FtsType.BigDecimal)))
		{
			doc.add(field);
		}
		ByteBuffersDirectory dir = new ByteBuffersDirectory();
		// Closing the writer commits, so the reader below sees the document.
		try (IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig()))
		{
			writer.addDocument(doc);
		}
		try (DirectoryReader reader = DirectoryReader.open(dir))
		{
			Document stored = reader.document(0);
			// The readers take the id and type from the stored fields, so the printed types show
			// what the round trip kept.
			FtsAttr published = new ConvertFieldToDateTime().convert(stored.getField("published"));
			FtsAttr price = new ConvertFieldToBigDecimal().convert(stored.getField("price"));
			System.out.println("Read back: published " + ((DateTime)published.value).toEpochMilli() + " ("
					+ published.type + "), price " + price.value + " (" + price.type + ")");
		}

		Path folder = Files.createTempDirectory("fts-changes");
		try (FtsDbChangeLog log = new FtsDbChangeLog(folder.toString()))
		{
			// Both records go in one batch, and the batch's start and end times bound the read and
			// the removal below.
			FtsLogWriteResults results = log.writeRecords(Collections.enumeration(List.of(
					new FtsLogRecord(FtsLogEvent.Add, "doc 1"), new FtsLogRecord(FtsLogEvent.Update, "doc 1 price"))));
			System.out.println("Change log: wrote " + results.countRecords + " records");
			for (FtsLogRecord record : log.readToList(results.startTime, results.endTime, 10))
			{
				System.out.println("  " + record.event + ": " + record.record);
			}
			System.out.println("Removed " + log.removeLogFiles(results.startTime, results.endTime));
		}
		// Files.delete fails on a non-empty directory, so the log files are removed and the log is
		// closed first.
		Files.delete(folder);
	}
}
