/*
 * Checks the writers that turn attributes into fields and the readers that turn fields back into
 * attributes. It covers a round trip of six types through an in-memory Lucene index, readers on
 * hand-made stored fields, and the error paths for null values and wrong value kinds. Searches on
 * the indexed document check that the writers also add searchable fields beside the stored ones.
 */
package com.e1c.fts.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.base.text.IHexData;
import com.e1c.core.text.Base64Text;
import com.e1c.core.time.DateTime;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;

import org.apache.lucene.document.BigIntegerPoint;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.IntPoint;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.ByteBuffersDirectory;
import org.apache.lucene.util.BytesRef;
import org.junit.Test;

public class ConvertersTest
{
	/**
	 * errorPaths runs through these writers, and each must give no fields for a null value and
	 * throw on a plain string.
	 */
	private static final List<FtsAttrToFieldConvertAbstract> WRITERS = List.of(new ConvertFtsBase64ToField(),
			new ConvertFtsBigDecimalToField(), new ConvertFtsBigIntegerToField(), new ConvertFtsBinaryToField(),
			new ConvertFtsBooleanToField(), new ConvertFtsDateTimeToField());

	/**
	 * Adds every field the writer returns, since one attribute may give both stored and indexed
	 * fields.
	 */
	private static void add(Document doc, FtsAttrToFieldConvertAbstract writer, String id, Object value, FtsType type)
	{
		for (IndexableField field : writer.convert(FtsAttr.of(id, value, true, type)))
		{
			doc.add(field);
		}
	}

	/**
	 * Checks that the attribute keeps the field name as its id and has the expected type before
	 * the caller compares its value.
	 */
	private static FtsAttr read(FieldToFtsAttrConvertAbstract reader, IndexableField field, FtsType type)
	{
		FtsAttr attr = reader.convert(field);
		assertEquals(field.name(), attr.id);
		assertEquals(type, attr.type);
		return attr;
	}

	@Test
	public void roundTripThroughLuceneIndex() throws Exception
	{
		BigInteger bigInt = new BigInteger("-123456789012345678901234567890");
		BigDecimal bigDec = new BigDecimal("-12345.678");
		// Refers to the bytes 1, 2, 3 at offset 1 with length 3. The padding at both ends checks
		// that the writer keeps to the offset and length rather than the whole array.
		BytesRef bin = new BytesRef(new byte[] { 9, 1, 2, 3, 9 }, 1, 3);
		// Its decoded bytes are compared after the round trip.
		Base64Text base64 = new Base64Text("AQIDBA==");

		Document doc = new Document();
		add(doc, new ConvertFtsBooleanToField(), "bool", true, FtsType.Boolean);
		// A non-zero millisecond part, 123, checks that the writer keeps full millisecond
		// precision.
		add(doc, new ConvertFtsDateTimeToField(), "date", new DateTime(1700000000123L), FtsType.DateTime);
		add(doc, new ConvertFtsBigIntegerToField(), "bigint", bigInt, FtsType.BigInteger);
		add(doc, new ConvertFtsBigDecimalToField(), "bigdec", bigDec, FtsType.BigDecimal);
		add(doc, new ConvertFtsBinaryToField(), "bin", bin, FtsType.Binary);
		add(doc, new ConvertFtsBase64ToField(), "b64", base64, FtsType.Base64);

		ByteBuffersDirectory dir = new ByteBuffersDirectory();
		// Closing the writer commits the document, so the reader opened next sees it.
		try (IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig()))
		{
			writer.addDocument(doc);
		}

		try (DirectoryReader reader = DirectoryReader.open(dir))
		{
			// The index holds a single document, number 0, and getField gives the stored field of
			// each attribute.
			Document stored = reader.document(0);
			assertEquals(Boolean.TRUE, read(new ConvertFieldToBoolean(), stored.getField("bool"), FtsType.Boolean).value);
			assertEquals(1700000000123L, ((DateTime)read(new ConvertFieldToDateTime(), stored.getField("date"),
					FtsType.DateTime).value).toEpochMilli());
			assertEquals(bigInt, read(new ConvertFieldToBigInteger(), stored.getField("bigint"), FtsType.BigInteger).value);
			assertEquals(bigDec, read(new ConvertFieldToBigDecimal(), stored.getField("bigdec"), FtsType.BigDecimal).value);
			assertEquals(bin, read(new ConvertFieldToBinary(), stored.getField("bin"), FtsType.Binary).value);
			IHexData hex = (IHexData)read(new ConvertFieldToBase64(), stored.getField("b64"), FtsType.Base64).value;
			assertArrayEquals(new byte[] { 1, 2, 3, 4 }, hex.getDecodedBytes().getSegment());

			IndexSearcher searcher = new IndexSearcher(reader);
			// True is indexed as int point 1, so an exact query for 1 finds the document and a
			// query for 0 finds none.
			assertEquals(1, searcher.count(IntPoint.newExactQuery("bool", 1)));
			assertEquals(0, searcher.count(IntPoint.newExactQuery("bool", 0)));
			// deepCopyOf gives a term of just the three referenced bytes, which must equal what
			// the binary writer indexed.
			assertEquals(1, searcher.count(BigIntegerPoint.newExactQuery("bigint", bigInt)));
			assertEquals(1, searcher.count(new TermQuery(new Term("bin", BytesRef.deepCopyOf(bin)))));
		}
	}

	@Test
	public void readersOfStoredFields()
	{
		FieldToFtsAttrConvertAbstract number = new ConvertFieldToNumber();
		// One reader handles all four numeric kinds and takes the FtsType from the stored number's
		// class; for example, a stored 7L gives Int64.
		assertEquals(7, read(number, new StoredField("n", 7), FtsType.Int32).value);
		assertEquals(7L, read(number, new StoredField("n", 7L), FtsType.Int64).value);
		assertEquals(1.5f, read(number, new StoredField("n", 1.5f), FtsType.Float32).value);
		assertEquals(2.5d, read(number, new StoredField("n", 2.5d), FtsType.Float64).value);

		// Int16 is read both from a stored int and from a stored string, so both forms must parse.
		assertEquals((short)123, read(new ConvertFieldToInt16(), new StoredField("s", 123), FtsType.Int16).value);
		assertEquals((short)-7, read(new ConvertFieldToInt16(), new StoredField("s", "-7"), FtsType.Int16).value);
		assertEquals("", read(new ConvertFieldToText(), new StoredField("t", ""), FtsType.Text).value);
		assertEquals(URI.create("http://localhost/a?b=1"),
				read(new ConvertFieldToUri(), new StoredField("u", "http://localhost/a?b=1"), FtsType.Uri).value);
		// Only the byte at offset 1 counts, so the leading 0 must be skipped and 42 read.
		assertEquals((byte)42, read(new ConvertFieldToByte(), new StoredField("b", new byte[] { 0, 42 }, 1, 1),
				FtsType.Byte).value);

		UUID uuid = UUID.randomUUID();
		// Three padding bytes are followed by the UUID's two longs, 19 bytes in all. Reading 16
		// bytes from offset 3 checks that both UUID readers keep to the offset.
		byte[] bytes = ByteBuffer.allocate(19).put(new byte[3]).putLong(uuid.getMostSignificantBits())
				.putLong(uuid.getLeastSignificantBits()).array();
		assertEquals(uuid, read(new ConvertFieldToUuid(), new StoredField("id", bytes, 3, 16), FtsType.Uuid).value);
		assertEquals(uuid, new ConvertBytesRefToUuid().convert(new BytesRef(bytes, 3, 16)));
	}

	@Test
	public void errorPaths()
	{
		// For every writer, a null value gives no fields and a string in place of the writer's own
		// type throws.
		for (FtsAttrToFieldConvertAbstract writer : WRITERS)
		{
			assertEquals(0, writer.convert(FtsAttr.of("x", null, true, FtsType.Text)).length);
			assertThrows(IllegalFormatException.class, () -> writer.convert(FtsAttr.of("x", "text", true, FtsType.Text)));
		}
		// The integer 2 is not taken as a boolean and throws.
		assertThrows(IllegalFormatException.class,
				() -> new ConvertFtsBooleanToField().convert(FtsAttr.of("x", 2, true, FtsType.Boolean)));

		for (FieldToFtsAttrConvertAbstract reader : List.of(new ConvertFieldToBase64(), new ConvertFieldToBigDecimal(),
				new ConvertFieldToBigInteger(), new ConvertFieldToBinary(), new ConvertFieldToByte(), new ConvertFieldToUuid()))
		{
			// A stored int is the wrong kind for each of these readers, so each must throw.
			assertThrows(IllegalFormatException.class, () -> reader.convert(new StoredField("x", 5)));
		}
		// A string that is not a number fails Int16 parsing with the same exception.
		assertThrows(IllegalFormatException.class, () -> new ConvertFieldToInt16().convert(new StoredField("x", "five")));
	}
}
