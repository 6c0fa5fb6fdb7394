/*
 * Turns a numeric Lucene field into a DateTime FTS attribute built from the field's long value.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.core.time.DateTime;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import org.apache.lucene.index.IndexableField;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToDateTime
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToDateTime()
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
		// The long is the same number ConvertFtsDateTimeToField writes, epoch milliseconds for
		// Date and IDateTime inputs.
		DateTime dt = new DateTime(value.longValue());
		return FtsAttr.of(id, dt, true, FtsType.DateTime);
	}
}
