// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.text;

import java.util.Base64;

/**
 * Binary data given as Base64 text.
 */
public class Base64Text extends HexData
{

	public Base64Text(String base64)
	{

		super(Base64.getDecoder().decode(base64));
	}
}
