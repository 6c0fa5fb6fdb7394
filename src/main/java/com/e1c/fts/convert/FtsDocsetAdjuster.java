/*
 * Holds what adjusting document sets needs: the persistent and in-memory schema registries of an
 * index, its document cache and the text converters. All of them are set by the constructor and
 * never replaced.
 */
package com.e1c.fts.convert;

import com.e1c.base.convert.INeedTextConvert;
import com.e1c.fts.api.convert.IFtsDocsetAdjuster;
import com.e1c.fts.api.convert.IFtsDocumentCache;
import com.e1c.fts.api.core.IFtsIndexSchemas;

public class FtsDocsetAdjuster
	implements
		IFtsDocsetAdjuster

{
	protected final IFtsIndexSchemas schemas;

	protected final IFtsIndexSchemas inMemorySchemas;

	protected final IFtsDocumentCache docsCache;

	protected final INeedTextConvert converters;

	public FtsDocsetAdjuster(IFtsIndexSchemas schemas, IFtsIndexSchemas inMemorySchemas,
			IFtsDocumentCache docsCache, INeedTextConvert converters)
	{
		this.schemas = schemas;
		this.inMemorySchemas = inMemorySchemas;
		this.docsCache = docsCache;
		this.converters = converters;
	}
}
