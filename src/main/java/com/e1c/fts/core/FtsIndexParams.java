/*
 * Carries the collaborators and configuration that each index built through FtsIndexFactory
 * receives; all fields are public, set by the caller and marked @NotNull, so an instance should be
 * fully populated before it is passed to createIndexFactory.
 */
package com.e1c.fts.core;

import com.e1c.fts.api.core.IFtsIndexEvents;
import com.e1c.fts.api.storage.IFtsFreeSpaceChecker;
import com.e1c.lucene.analysis.IAnalyzerMap;
import com.e1c.lucene.index.ILuceneIndexFactory;
import com.e1c.lucene.search.SearchToolsFactory;
import com.e1c.meta.Dto;
import com.e1c.meta.NotNull;

@Dto
public class FtsIndexParams
{

	@NotNull
	public IFtsIndexEvents indexEvents;

	@NotNull
	public IFtsFreeSpaceChecker freeSpaceChecker;

	@NotNull
	public IAnalyzerMap analyzerMap;

	@NotNull
	public FtsIndexConfig cfg;

	@NotNull
	public FtsIndexDependencies deps;

	@NotNull
	public ILuceneIndexFactory luceneIndexFactory;

	@NotNull
	public SearchToolsFactory searchFactory;

	@NotNull
	public FtsIndexToolsFactory indexToolsFactory;
}
