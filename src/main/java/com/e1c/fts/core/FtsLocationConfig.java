/*
 * Location settings: root folders for index data and a pattern for database paths, both null
 * unless configured.
 */
package com.e1c.fts.core;

import com.e1c.base.collection.IReadList;
import com.e1c.base.config.SimpleConfig;
import com.e1c.fts.storage.FtsDbPathPattern;

public class FtsLocationConfig extends SimpleConfig<FtsLocationConfig>
{

	public IReadList<String> rootFolders;

	public FtsDbPathPattern dbPathPattern;
}
