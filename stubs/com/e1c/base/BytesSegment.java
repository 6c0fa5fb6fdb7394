// Stand-in for the maker's com.e1c.base library, with only the members this project calls.
package com.e1c.base;

import java.util.Arrays;

/**
 * Slice of a byte array.
 */
public class BytesSegment
{

	public final byte[] array;
	public final int offset;
	public final int length;

	public BytesSegment(byte[] array, int offset, int length)
	{

		this.array = array;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * Returns a copy of the slice.
	 */
	public byte[] getSegment()
	{

		return Arrays.copyOfRange(array, offset, offset + length);
	}
}
