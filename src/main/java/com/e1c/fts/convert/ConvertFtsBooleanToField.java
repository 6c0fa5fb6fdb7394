/*
 * Indexes a Boolean FTS attribute as an IntPoint of 0 or 1, with a matching stored int when the
 * attribute is stored. Numbers are accepted only if their int value is 0 or 1. Null gives no
 * fields.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsAttrId;

import org.apache.lucene.document.Field;
import org.apache.lucene.document.IntPoint;
import org.apache.lucene.document.StoredField;

/**
 * Converts FTS field of type {@link FtsType#Boolean} to {@link Field}.
 */
public class ConvertFtsBooleanToField
	extends FtsAttrToFieldConvertAbstract

{
	/** Creates a new field converter. */
	public ConvertFtsBooleanToField()
	{
		super();
	}

	@Override
	public Field[] convert(FtsAttr attr)
	{
		String id = FtsAttrId.makeFullName(attr);
		// The size is fixed from attr.stored before the value is checked; the null branch returns
		// a new empty array.
		Field[] fields = new Field[attr.stored ? 2 : 1];

		int value;
		if (attr.value instanceof Boolean)
		{
			// true maps to 1 and false to 0, the reverse of ConvertFieldToBoolean's zero test.
			value = ((Boolean)attr.value).booleanValue() ? 1 : 0;
			fields[0] = new IntPoint(id, value);
			if (attr.stored)
			{
				fields[1] = new StoredField(id, value);
			}
		}
		else if (attr.value instanceof Number)
		{
			// Read the value as integer
			value = ((Number)attr.value).intValue();
			// The test runs after truncation to int, so 0.5 becomes 0 and is accepted as false,
			// while 2.7 becomes 2 and is rejected.
			if (value != 0 && value != 1)
			{
				throw new IllegalFormatException("Boolean must be only 0 or 1. Current value: " + value);
			}

			fields[0] = new IntPoint(id, value);
			if (attr.stored)
			{
				fields[1] = new StoredField(id, value);
			}
		}
		else
		{
			if (attr.value == null)
			{
				// Null means no fields are added.
				return new Field[0];
			}
			else
			{
				throw new IllegalFormatException(
						"Unsupported attribute value class: " + attr.value.getClass().getName());
			}
		}

		return fields;
	}
}
