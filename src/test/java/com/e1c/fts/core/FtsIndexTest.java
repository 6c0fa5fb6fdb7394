/*
 * Tests building an index through the factory with params filled as a caller would. It checks that
 * the index's schemas save to the storage it was given and that no docset adjuster is built for an
 * index without schemas.
 */
package com.e1c.fts.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.e1c.base.convert.INeedTextConvert;
import com.e1c.core.collection.LineList;
import com.e1c.fts.api.convert.IFtsDocumentCache;
import com.e1c.fts.api.core.IFtsIndex;
import com.e1c.fts.api.core.IFtsIndexSchemas;
import com.e1c.fts.api.exception.FtsObjectNotInitializedException;
import com.e1c.fts.api.model.IFtsDocSchema;
import com.e1c.fts.convert.ConvertBytesRefToUuid;
import com.e1c.lucene.index.ILuceneIndexFactory;

import java.util.List;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.junit.Test;

public class FtsIndexTest
{
	/**
	 * Params filled as the library's caller fills them.
	 */
	public static FtsIndexParams createParams()
	{
		FtsRootDependencies deps = new FtsRootDependencies();
		// An anonymous implementation with no methods of its own is enough for these tests.
		deps.textConverters = () -> new INeedTextConvert()
		{
		};
		// A supplier, so the converter list is built only when a tool asks for it.
		deps.valueConverters = () -> LineList.copy(List.of(new ConvertBytesRefToUuid()));

		FtsIndexParams params = new FtsIndexParams();
		// A factory whose analyzer lookup gives a new StandardAnalyzer for any purpose.
		params.luceneIndexFactory = () -> purpose -> new StandardAnalyzer();
		// The analyzer map is read from the factory set just above, so these two lines must stay
		// in this order.
		params.analyzerMap = params.luceneIndexFactory.getAnalyzers();
		params.cfg = new FtsIndexConfig();
		params.cfg.maxDocCacheSize = 100;
		params.deps = new FtsIndexDependencies();
		// The tools factory takes the Lucene factory set above, so that factory must be set first.
		params.indexToolsFactory = new FtsIndexToolsFactory(params.luceneIndexFactory, deps);
		return params;
	}

	@Test
	public void indexCreatedThroughFactory()
	{
		FtsIndexParams params = createParams();
		MemoryIndexStorage folders = new MemoryIndexStorage("idx");
		IFtsIndex index = new FtsIndexFactory().createIndexFactory(params).createFtsIndex(folders);
		assertEquals("idx", index.getIndexName());

		IFtsDocSchema schema = index.getSchemas().registerSchema(FtsIndexSchemasTest.schema("a:Text"));
		// Registering through the index saves the schema to the folders, so loading them gives
		// exactly that schema.
		assertEquals(List.of(schema), folders.loadSchemas());
		assertNotNull(params.indexToolsFactory.createDocsetAdjuster(index));
	}

	@Test
	public void docsetAdjusterNeedsSchemas()
	{
		IFtsIndex index = new IFtsIndex()
		{
			@Override
			public String getIndexName()
			{
				return "idx";
			}

			@Override
			public IFtsIndexSchemas getSchemas()
			{
				return null;
			}

			@Override
			public IFtsDocumentCache getDocumentCache()
			{
				return null;
			}
		};
		// Because getSchemas gives null, the adjuster factory must throw rather than build an
		// adjuster.
		assertThrows(FtsObjectNotInitializedException.class,
				() -> createParams().indexToolsFactory.createDocsetAdjuster(index));
	}
}
