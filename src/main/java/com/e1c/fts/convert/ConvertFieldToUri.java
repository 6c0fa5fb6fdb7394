/*
 * Reads a Lucene field's string value and parses it into a java.net.URI for a Uri FTS attribute.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import java.net.URI;

import org.apache.lucene.index.IndexableField;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToUri
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToUri()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		String id = field.name();
		String value = field.stringValue();
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a text!");
		}
		// URI.create throws IllegalArgumentException on a malformed string, not
		// IllegalFormatException.
		URI uri = URI.create(value);
		return FtsAttr.of(id, uri, true, FtsType.Uri);
	}
}
