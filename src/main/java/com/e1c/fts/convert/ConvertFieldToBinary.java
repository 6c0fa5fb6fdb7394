/*
 * Reads a Lucene field as binary and hands back an FTS attribute of type Binary that holds the
 * field's BytesRef.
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
public class ConvertFieldToBinary
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToBinary()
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
		// The attribute gets the field's own BytesRef object, with its offset and length, rather
		// than a trimmed byte array.
		return FtsAttr.of(id, value, true, FtsType.Binary);
	}
}
