// Stand-in for the maker's com.e1c.lucene library, with only the members this project calls.
package com.e1c.lucene.document;

import com.e1c.lucene.query.SortableBytes;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldType;
import org.apache.lucene.util.BytesRef;
import org.apache.lucene.util.NumericUtils;

/**
 * Point of a BigDecimal, encoded by SortableBytes.fromBigDecimal.
 */
public class BigDecimalPoint extends Field
{

	private static final FieldType TYPE = new FieldType();
	static
	{

		// The scale's 4 bytes and the unscaled value's 16 are more than the 16 bytes that Lucene 8
		// allows one dimension, so they are split into two dimensions of 10
		TYPE.setDimensions(2, 10);
		TYPE.freeze();
	}

	public BigDecimalPoint(String name, BigDecimal value)
	{

		super(name, new BytesRef(SortableBytes.fromBigDecimal(value)), TYPE);
	}

	/**
	 * Reverses SortableBytes.fromBigDecimal.
	 */
	public static BigDecimal toBigDecimal(BytesRef bytes)
	{

		int scale = NumericUtils.sortableBytesToInt(bytes.bytes, bytes.offset);
		BigInteger unscaled = NumericUtils.sortableBytesToBigInt(bytes.bytes, bytes.offset + Integer.BYTES,
				bytes.length - Integer.BYTES);
		return new BigDecimal(unscaled, scale);
	}
}
