/*
 * Turns a binary Lucene field into a Byte FTS attribute by taking one byte from its data.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import org.apache.lucene.index.IndexableField;
import org.apache.lucene.util.BytesRef;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToByte
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToByte()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		String id = field.name();
		BytesRef value = field.binaryValue();
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a binary data!");
		}
		// Reads the byte at the slice offset, not at index 0 of the array; any bytes after it are
		// ignored.
		byte byteVal = value.bytes[value.offset];
		return FtsAttr.of(id, byteVal, true, FtsType.Byte);
	}
}
