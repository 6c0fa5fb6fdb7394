/*
 * Keeps the value converters and the term reader that building key queries needs. Both are fixed
 * at construction, and the converter list is held only as a read-only list.
 */
package com.e1c.fts.convert;

import com.e1c.base.collection.IReadList;
import com.e1c.base.convert.IDirectConvert;
import com.e1c.fts.api.text.ITermReader;

public class LuceneKeyQueryBuilder

{
	protected final IReadList<IDirectConvert<?, ?>> valueConverters;

	protected final ITermReader termReader;

	public LuceneKeyQueryBuilder(IReadList<IDirectConvert<?, ?>> valueConverters, ITermReader termReader)
	{
		this.valueConverters = valueConverters;
		this.termReader = termReader;
	}
}
