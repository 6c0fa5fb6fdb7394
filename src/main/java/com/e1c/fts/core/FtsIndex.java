/*
 * Index whose name comes from its folders and whose schemas and cache come from the tools factory
 * in its params.
 */
package com.e1c.fts.core;

import com.e1c.fts.api.convert.IFtsDocumentCache;
import com.e1c.fts.api.core.IFtsIndex;
import com.e1c.fts.api.core.IFtsIndexSchemas;
import com.e1c.fts.api.storage.IFtsIndexFoldersInfo;

/**
 * Index over the folders that the caller hands in; its schemas persist in the folders' storage.
 */
public class FtsIndex implements IFtsIndex
{

	protected final IFtsIndexFoldersInfo indexFolders;
	protected final FtsIndexParams params;
	protected final IFtsIndexSchemas schemas;
	protected final IFtsDocumentCache documentCache;

	public FtsIndex(IFtsIndexFoldersInfo indexFolders, FtsIndexParams params)
	{

		this.indexFolders = indexFolders;
		this.params = params;
		// The registry is built over the folders only once, so every caller of getSchemas shares
		// it. A schema registered through it is saved to the folders' storage, as FtsIndexTest
		// checks.
		schemas = params.indexToolsFactory.createPersistentSchemas(indexFolders);
		// The cache is built from params.cfg, and FtsIndexTest sets maxDocCacheSize before
		// building an index.
		documentCache = params.indexToolsFactory.createDocumentCache(params.cfg);
	}

	@Override
	public String getIndexName()
	{

		// Read from the folders on each call rather than stored here.
		return indexFolders.getIndexName();
	}

	@Override
	public IFtsIndexSchemas getSchemas()
	{

		return schemas;
	}

	@Override
	public IFtsDocumentCache getDocumentCache()
	{

		return documentCache;
	}
}
