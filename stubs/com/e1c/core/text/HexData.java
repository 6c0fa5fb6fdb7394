// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.text;

import com.e1c.base.BytesSegment;
import com.e1c.base.text.IHexData;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

/**
 * Binary data.
 */
public class HexData implements IHexData
{

	protected final byte[] bytes;

	public HexData(byte[] bytes)
	{

		this.bytes = bytes;
	}

	/**
	 * Reads the stream whole.
	 */
	public static HexData toText(Supplier<InputStream> stream)
	{

		try (InputStream in = stream.get())
		{

			return new HexData(in.readAllBytes());
		}
		catch (IOException e)
		{

			throw new UncheckedIOException(e);
		}
	}

	@Override
	public BytesSegment getDecodedBytes()
	{

		return new BytesSegment(bytes, 0, bytes.length);
	}
}
