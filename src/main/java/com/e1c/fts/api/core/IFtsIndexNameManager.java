/*
 * Keeps a set of index names that can be added, checked and removed, and searched with a filter of
 * plain names or regexes.
 */
package com.e1c.fts.api.core;

import com.e1c.base.collection.ILineList;
import com.e1c.fts.api.model.FtsIndexFilter;

public interface IFtsIndexNameManager
{

	void addName(String indexName);

	boolean contains(String indexName);

	void removeName(String indexName);

	ILineList<String> findNames(FtsIndexFilter filter);
}
