// Stand-in for the maker's com.e1c.lucene library, with only the members this project calls.
package com.e1c.lucene.query;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.lucene.util.BytesRef;
import org.apache.lucene.util.NumericUtils;

/**
 * Fixed-width encodings whose bytes sort as the numbers do.
 */
public class SortableBytes
{

	/**
	 * Bytes of a BigInteger, as BigIntegerPoint encodes it.
	 */
	private static final int BIG_INT_BYTES = 16;

	public static byte[] fromBigInt(BigInteger value)
	{

		byte[] bytes = new byte[BIG_INT_BYTES];
		NumericUtils.bigIntToSortableBytes(value, BIG_INT_BYTES, bytes, 0);
		return bytes;
	}

	public static BigInteger toBigInt(BytesRef bytes)
	{

		return NumericUtils.sortableBytesToBigInt(bytes.bytes, bytes.offset, bytes.length);
	}

	/**
	 * The scale's 4 bytes, then the unscaled value's 16.
	 */
	public static byte[] fromBigDecimal(BigDecimal value)
	{

		byte[] bytes = new byte[Integer.BYTES + BIG_INT_BYTES];
		NumericUtils.intToSortableBytes(value.scale(), bytes, 0);
		NumericUtils.bigIntToSortableBytes(value.unscaledValue(), BIG_INT_BYTES, bytes, Integer.BYTES);
		return bytes;
	}
}
