/*
 * Mutable summary of one change log write: the record count, the time span and the throttling
 * wait.
 */
package com.e1c.fts.api.changes;

import com.e1c.base.time.IDateTime;

public class FtsLogWriteResults
{

	public int countRecords;

	public IDateTime startTime;

	public IDateTime endTime;

	/**
	 * Milliseconds.
	 */
	public long throttleWaitTime;
}
