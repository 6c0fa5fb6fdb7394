// Stand-in for the maker's com.e1c.base library, with only the members this project calls.
package com.e1c.base.time;

public class Duration
{

	protected final long millis;

	protected Duration(long millis)
	{

		this.millis = millis;
	}

	public static Duration ofMinutes(long minutes)
	{

		return new Duration(minutes * 60000);
	}
}
