/*
 * Maps integer change log event codes to enum constants and back, throwing on any code without a
 * constant.
 */
package com.e1c.fts.api.changes;

/**
 * Event of a change log record; value 0 is the event of a line written without one.
 */
public enum FtsLogEvent
{
	Unknown(0), Add(1), Update(2), Delete(3);

	public final int value;

	FtsLogEvent(int value)
	{

		this.value = value;
	}

	/**
	 * Scans the four constants in turn: for example, 3 gives Delete, while 4 or -1 throws.
	 */
	public static FtsLogEvent valueOf(int value)
	{

		for (FtsLogEvent ev : values())
		{

			if (ev.value == value)
			{

				return ev;
			}
		}

		throw new IllegalArgumentException("Unknown log event: " + value);
	}
}
