/*
 * Creates the per-index helpers an index needs: the Lucene index engine, persistent or in-memory
 * schema sets, the document cache, the docset adjuster, term readers and the key query builder. It
 * holds only the Lucene index factory and the root dependencies, and fetches converters from the
 * dependencies on each call.
 */
package com.e1c.fts.core;

import com.e1c.base.convert.INeedTextConvert;
import com.e1c.fts.api.convert.IFtsDocsetAdjuster;
import com.e1c.fts.api.convert.IFtsDocumentCache;
import com.e1c.fts.api.core.IFtsIndex;
import com.e1c.fts.api.core.IFtsIndexSchemas;
import com.e1c.fts.api.exception.FtsObjectNotInitializedException;
import com.e1c.fts.api.storage.IFtsIndexStorage;
import com.e1c.fts.api.text.AnalyzePurpose;
import com.e1c.fts.api.text.ITermReader;
import com.e1c.fts.convert.FtsDocsetAdjuster;
import com.e1c.fts.convert.FtsDocumentCache;
import com.e1c.fts.convert.LuceneKeyQueryBuilder;
import com.e1c.lucene.analysis.IAnalyzerMap;
import com.e1c.lucene.index.ILuceneIndexFactory;
import com.e1c.lucene.index.IndexEngine;
import com.e1c.lucene.text.TermReader;
import com.e1c.meta.Immutable;
import com.e1c.meta.IsFactory;
import com.e1c.meta.Nullable;
import com.e1c.meta.Threadsafe;

import java.util.Objects;
import java.util.logging.Logger;

import org.apache.lucene.analysis.Analyzer;

@Threadsafe
@IsFactory
@Immutable
public class FtsIndexToolsFactory
{

	protected final FtsRootDependencies deps;
	protected final ILuceneIndexFactory luceneIndexFactory;

	/**
	 * deps is required; luceneIndexFactory is stored unchecked and used by createIndexEngine and
	 * createTermReader.
	 */
	public FtsIndexToolsFactory(ILuceneIndexFactory luceneIndexFactory, FtsRootDependencies deps)
	{

		this.luceneIndexFactory = luceneIndexFactory;
		this.deps = Objects.requireNonNull(deps);
	}

	/**
	 * The overloads chain down, passing null for absent warning events and logger.
	 */
	public IndexEngine createIndexEngine(String indexFolderPath, FtsIndexConfig config)
	{

		return createIndexEngine(indexFolderPath, config, null);
	}

	public IndexEngine createIndexEngine(String indexFolderPath, FtsIndexConfig config, IndexEngine.WarningEvents events)
	{

		return createIndexEngine(indexFolderPath, config, events, null);
	}

	public IndexEngine createIndexEngine(String indexFolderPath, FtsIndexConfig config, IndexEngine.WarningEvents events, @Nullable Logger log)
	{

		return new IndexEngine(indexFolderPath, config.indexEngineCfg, luceneIndexFactory, events, log);
	}

	/**
	 * Schemas backed by the storage's schema store and loaded at construction.
	 */
	public IFtsIndexSchemas createPersistentSchemas(IFtsIndexStorage storage)
	{

		return new FtsIndexSchemas(storage.getIndexName(), storage.getSchemaStorage());
	}

	/**
	 * Schemas that live only in memory and allow removal.
	 */
	public IFtsIndexSchemas createInMemorySchemas(String indexName)
	{

		return new FtsIndexSchemas(indexName, null);
	}

	public IFtsDocumentCache createDocumentCache(FtsIndexConfig config)
	{

		return new FtsDocumentCache(config.maxDocCacheSize);
	}

	/**
	 * Throws FtsObjectNotInitializedException when the index has no schemas yet; otherwise pairs
	 * them with a fresh in-memory set for the same index name.
	 */
	public IFtsDocsetAdjuster createDocsetAdjuster(IFtsIndex index)
	{

		IFtsIndexSchemas schemas = index.getSchemas();
		if (schemas == null)
		{

			throw new FtsObjectNotInitializedException(index.getClass(), "IFtsIndex#getSchemas()");
		}

		IFtsIndexSchemas inMemorySchemas = createInMemorySchemas(index.getIndexName());
		IFtsDocumentCache docsCache = index.getDocumentCache();
		// Fetched through get() on each call rather than kept in a field.
		INeedTextConvert converters = deps.textConverters.get();
		return new FtsDocsetAdjuster(schemas, inMemorySchemas, docsCache, converters);
	}

	public ITermReader createTermReader(AnalyzePurpose purpose)
	{

		IAnalyzerMap analyzerMap = luceneIndexFactory.getAnalyzers();
		// The default analyzer for the given purpose, taken from the Lucene factory's analyzer
		// map.
		Analyzer analyzer = analyzerMap.getDefaultAnalyzer(purpose);
		return new TermReader(analyzer);
	}

	public LuceneKeyQueryBuilder createLuceneKeyQueryBuilder()
	{

		// Key terms are read with the analyzer for the StrictQuery purpose.
		ITermReader termReader = createTermReader(AnalyzePurpose.StrictQuery);
		return new LuceneKeyQueryBuilder(deps.valueConverters.get(), termReader);
	}
}
