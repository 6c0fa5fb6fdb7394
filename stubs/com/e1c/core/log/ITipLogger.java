// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.log;

import com.e1c.base.time.IDateTime;

public interface ITipLogger
{

	/**
	 * A line of the log and the time it was written.
	 */
	class Record
	{

		public final IDateTime time;
		public final String text;

		public Record(IDateTime time, String text)
		{

			this.time = time;
			this.text = text;
		}
	}

	class WriteResult
	{

		public int countRecords;
		public IDateTime startTime;
		public IDateTime endTime;
		public long throttleWaitTime;
	}
}
