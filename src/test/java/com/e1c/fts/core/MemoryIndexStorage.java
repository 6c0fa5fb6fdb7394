/*
 * Keeps the schemas of one named index in a map keyed by schema version, and answers for both the
 * folder info and the schema storage, since getSchemaStorage returns itself. Saving a schema whose
 * version is already held replaces the earlier one, and the load methods build fresh lists from
 * the map each time.
 */
package com.e1c.fts.core;

import com.e1c.base.collection.ILineList;
import com.e1c.core.collection.LineList;
import com.e1c.fts.api.model.IFtsDocSchema;
import com.e1c.fts.api.storage.IFtsIndexFoldersInfo;
import com.e1c.fts.api.storage.IFtsSchemaStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The folders of one index with their schema storage, kept in memory, as the library's caller
 * would hand them in.
 */
public class MemoryIndexStorage implements IFtsIndexFoldersInfo, IFtsSchemaStorage
{
	private final String indexName;

	/**
	 * Keyed by schema.getId().getSchemaVersion(). The concurrent map lets saves and loads come
	 * from different threads, and the load methods promise no order.
	 */
	private final Map<Integer, IFtsDocSchema> saved = new ConcurrentHashMap<>();

	public MemoryIndexStorage(String indexName)
	{
		this.indexName = indexName;
	}

	@Override
	public String getIndexName()
	{
		return indexName;
	}

	@Override
	public IFtsSchemaStorage getSchemaStorage()
	{
		return this;
	}

	@Override
	public List<IFtsDocSchema> loadSchemas()
	{
		return new ArrayList<>(saved.values());
	}

	@Override
	public ILineList<IFtsDocSchema> loadSchemas(Set<Integer> loadedVersions)
	{
		LineList<IFtsDocSchema> list = new LineList<>();
		// Keeps only the versions absent from loadedVersions: with saved versions 1, 2 and 3 and
		// loadedVersions {2}, the result holds the schemas of 1 and 3.
		saved.forEach((version, schema) -> {
			if (!loadedVersions.contains(version))
			{
				list.add(schema);
			}
		});
		return list;
	}

	@Override
	public boolean isSchemaExists(int version)
	{
		return saved.containsKey(version);
	}

	@Override
	public void saveSchema(IFtsDocSchema schema)
	{
		saved.put(schema.getId().getSchemaVersion(), schema);
	}
}
