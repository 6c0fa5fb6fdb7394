/*
 * Pairs one change log event with the text of its record; both fields are final.
 */
package com.e1c.fts.api.changes;

public class FtsLogRecord
{

	public final FtsLogEvent event;
	public final String record;

	public FtsLogRecord(FtsLogEvent event, String record)
	{

		this.event = event;
		this.record = record;
	}
}
