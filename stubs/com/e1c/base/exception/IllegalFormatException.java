// Stand-in for the maker's com.e1c.base library, with only the members this project calls.
package com.e1c.base.exception;

public class IllegalFormatException extends RuntimeException
{

	private static final long serialVersionUID = 1L;

	public IllegalFormatException(String message)
	{

		super(message);
	}

	public IllegalFormatException(String message, Throwable cause)
	{

		super(message, cause);
	}
}
