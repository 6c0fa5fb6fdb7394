/*
 * Gives read access to one index: its name, its schema registry and its document cache.
 */
package com.e1c.fts.api.core;

import com.e1c.fts.api.convert.IFtsDocumentCache;

public interface IFtsIndex
{

	String getIndexName();

	IFtsIndexSchemas getSchemas();

	IFtsDocumentCache getDocumentCache();
}
