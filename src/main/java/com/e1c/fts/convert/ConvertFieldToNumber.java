/*
 * Maps a numeric Lucene field to an FTS attribute whose type follows the boxed class of the stored
 * number.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import org.apache.lucene.index.IndexableField;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToNumber
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToNumber()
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
		// Only four boxed classes are accepted: Integer becomes Int32, Long Int64, Float Float32
		// and Double Float64.
		if (value instanceof Integer)
		{
			return FtsAttr.of(id, value.intValue(), true, FtsType.Int32);
		}
		else if (value instanceof Long)
		{
			return FtsAttr.of(id, value.longValue(), true, FtsType.Int64);
		}
		else if (value instanceof Float)
		{
			return FtsAttr.of(id, value.floatValue(), true, FtsType.Float32);
		}
		else if (value instanceof Double)
		{
			return FtsAttr.of(id, value.doubleValue(), true, FtsType.Float64);
		}
		else
		{
			// Any other Number subclass, such as Short or BigDecimal, is rejected with its class
			// name in the message.
			throw new IllegalFormatException("Field " + id + " has invalid type "
					+ value.getClass().getName() + "!");
		}
	}
}
