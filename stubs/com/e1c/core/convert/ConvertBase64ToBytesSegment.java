// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.convert;

import com.e1c.base.BytesSegment;
import com.e1c.core.text.Base64Text;

public class ConvertBase64ToBytesSegment
{

	/**
	 * Returns the decoded bytes of the text.
	 */
	public BytesSegment convert(Base64Text text)
	{

		return text.getDecodedBytes();
	}
}
