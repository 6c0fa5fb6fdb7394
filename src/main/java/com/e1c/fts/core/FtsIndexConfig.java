/*
 * Mutable settings of one index: the Lucene engine config and the document cache size limit.
 */
package com.e1c.fts.core;

import com.e1c.base.config.SimpleConfig;
import com.e1c.lucene.index.IndexEngineConfig;

public class FtsIndexConfig extends SimpleConfig<FtsIndexConfig>
{

	public IndexEngineConfig indexEngineCfg;

	public int maxDocCacheSize;
}
