// Plain stand-in for the maker's com.e1c.lucene index engine: it keeps its arguments and does no work.
package com.e1c.lucene.index;

import java.util.logging.Logger;

public class IndexEngine
{

	protected final String indexFolderPath;
	protected final IndexEngineConfig cfg;
	protected final ILuceneIndexFactory factory;
	protected final WarningEvents events;
	protected final Logger log;

	public IndexEngine(String indexFolderPath, IndexEngineConfig cfg, ILuceneIndexFactory factory,
			WarningEvents events, Logger log)
	{

		this.indexFolderPath = indexFolderPath;
		this.cfg = cfg;
		this.factory = factory;
		this.events = events;
		this.log = log;
	}

	public interface WarningEvents
	{
	}
}
