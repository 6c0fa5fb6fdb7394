/*
 * Maps a numeric Lucene field to a Boolean FTS attribute, treating zero as false and any other int
 * value as true.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import org.apache.lucene.index.IndexableField;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToBoolean
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToBoolean()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		String id = field.name();
		Number value = field.numericValue();
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a number!");
		}
		// Only the int value is tested, so 0 gives FALSE while 1 or 5 both give TRUE.
		Boolean bool = (value.intValue() == 0) ? Boolean.FALSE : Boolean.TRUE;
		return FtsAttr.of(id, bool, true, FtsType.Boolean);
	}
}
