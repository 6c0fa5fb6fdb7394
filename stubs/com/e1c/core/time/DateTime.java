// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.time;

import com.e1c.base.time.IDateTime;

public class DateTime implements IDateTime
{

	protected final long epochMilli;

	public DateTime(long epochMilli)
	{

		this.epochMilli = epochMilli;
	}

	@Override
	public long toEpochMilli()
	{

		return epochMilli;
	}
}
