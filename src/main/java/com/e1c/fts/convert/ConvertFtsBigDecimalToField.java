/*
 * Turns a BigDecimal FTS attribute into a BigDecimalPoint for indexing, plus a stored field of
 * sortable bytes when the attribute is stored; null gives no fields.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsAttrId;
import com.e1c.lucene.document.BigDecimalPoint;
import com.e1c.lucene.query.SortableBytes;

import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.lucene.document.Field;
import org.apache.lucene.document.StoredField;

/**
 * Converts FTS field of type {@link FtsType#BigDecimal} to {@link Field}.
 */
public class ConvertFtsBigDecimalToField
	extends FtsAttrToFieldConvertAbstract

{
	/** Creates a new field converter. */
	public ConvertFtsBigDecimalToField()
	{
		super();
	}

	@Override
	public Field[] convert(FtsAttr attr)
	{
		String id = FtsAttrId.makeFullName(attr);
		Field[] fields = new Field[1];

		if (attr.value instanceof BigDecimal)
		{
			BigDecimal value = (BigDecimal)attr.value;
			// The point field is always the first element; a stored copy only ever follows it.
			fields[0] = new BigDecimalPoint(id, value);
			if (attr.stored)
			{
				// The array grows from 1 to 2 only when a stored copy is needed.
				fields = Arrays.copyOf(fields, 2);
				fields[1] = new StoredField(id, SortableBytes.fromBigDecimal(value));
			}
		}
		else
		{
			if (attr.value == null)
			{
				// A null value adds nothing to the document instead of failing.
				return new Field[0];
			}
			else
			{
				// Any other value class, such as a Double, is rejected.
				throw new IllegalFormatException(
						"Unsupported attribute value class: " + attr.value.getClass().getName());
			}
		}

		return fields;
	}
}
