/*
 * Turns a Lucene BytesRef into a UUID by reading only the referenced slice of its backing array.
 */
package com.e1c.fts.convert;

import com.e1c.base.convert.IDirectConvert;
import com.e1c.core.id.UuidTools;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.apache.lucene.util.BytesRef;

public class ConvertBytesRefToUuid
	implements
		IDirectConvert<BytesRef, UUID>

{
	@Override
	public Class<?> getTargetType()
	{
		return UUID.class;
	}

	@Override
	public Class<?> getOriginType()
	{
		return BytesRef.class;
	}

	@Override
	public UUID convert(BytesRef value)
	{
		// ByteBuffer.wrap views offset through offset+length of the shared array without copying
		// it.
		return UuidTools.fromBytes(ByteBuffer.wrap(value.bytes, value.offset, value.length));
	}
}
