/*
 * Turns a BigInteger FTS attribute into a BigIntegerPoint, and for stored attributes adds a stored
 * field of sortable bytes. A null value gives an empty array.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsAttrId;
import com.e1c.lucene.query.SortableBytes;

import java.math.BigInteger;
import java.util.Arrays;

import org.apache.lucene.document.BigIntegerPoint;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StoredField;

/**
 * Converts FTS field of type {@link FtsType#BigInteger} to {@link Field}.
 */
public class ConvertFtsBigIntegerToField
	extends FtsAttrToFieldConvertAbstract

{
	/** Creates a new field converter. */
	public ConvertFtsBigIntegerToField()
	{
		super();
	}

	@Override
	public Field[] convert(FtsAttr attr)
	{
		String id = FtsAttrId.makeFullName(attr);
		Field[] fields = new Field[1];

		if (attr.value instanceof BigInteger)
		{
			BigInteger value = (BigInteger)attr.value;
			fields[0] = new BigIntegerPoint(id, value);

			// Store as binary representation of BigInteger
			if (attr.stored)
			{
				fields = Arrays.copyOf(fields, 2);
				// ConvertFieldToBigInteger reads stored values back with SortableBytes.toBigInt.
				fields[1] = new StoredField(id, SortableBytes.fromBigInt(value));
			}
		}
		else
		{
			if (attr.value == null)
			{
				// Null yields zero fields, so the attribute is simply absent from the document.
				return new Field[0];
			}
			else
			{
				// Non-BigInteger values, such as a Long, are rejected rather than widened.
				throw new IllegalFormatException(
						"Unsupported attribute value class: " + attr.value.getClass().getName());
			}
		}

		return fields;
	}
}
