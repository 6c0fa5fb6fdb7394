// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.id;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidTools
{

	/**
	 * Reads two big-endian longs from the buffer's position.
	 */
	public static UUID fromBytes(ByteBuffer buffer)
	{

		long most = buffer.getLong();
		long least = buffer.getLong();
		return new UUID(most, least);
	}

	public static UUID fromBytes(byte[] bytes)
	{

		return fromBytes(ByteBuffer.wrap(bytes));
	}
}
