/*
 * Cache that so far holds only its maximum size, fixed at construction.
 */
package com.e1c.fts.convert;

import com.e1c.fts.api.convert.IFtsDocumentCache;

public class FtsDocumentCache
	implements
		IFtsDocumentCache

{
	protected final int maxSize;

	public FtsDocumentCache(int maxSize)
	{
		this.maxSize = maxSize;
	}
}
