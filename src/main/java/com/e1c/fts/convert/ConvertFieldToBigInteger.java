package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;
import com.e1c.lucene.query.SortableBytes;

import java.math.BigInteger;

import org.apache.lucene.index.IndexableField;
import org.apache.lucene.util.BytesRef;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToBigInteger
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToBigInteger()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		// Read field value as binary data
		String id = field.name();
		BytesRef value = field.binaryValue();
		// The writing side stores BigInteger values with SortableBytes.fromBigInt. They are
		// decoded here with SortableBytes.toBigInt. A field without binary data is rejected.
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a binary data!");
		}

		// Convert binary to BigInteger
		BigInteger bi = SortableBytes.toBigInt(value);

		// Put result to FtsAttr object
		return FtsAttr.of(id, bi, true, FtsType.BigInteger);
	}
}
