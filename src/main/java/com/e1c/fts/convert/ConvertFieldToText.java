/*
 * Reads a Lucene field's string value and wraps it unchanged as a Text FTS attribute.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import org.apache.lucene.index.IndexableField;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToText
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToText()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		String id = field.name();
		String value = field.stringValue();
		// A field that has no string value, such as a numeric or binary one, is rejected instead
		// of yielding null text.
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a text!");
		}
		return FtsAttr.of(id, value, true, FtsType.Text);
	}
}
