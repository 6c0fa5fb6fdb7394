/*
 * Loads and saves an index's document schemas. It can load all of them or only those not yet
 * loaded, and can check whether a version exists.
 */
package com.e1c.fts.api.storage;

import com.e1c.base.collection.ILineList;
import com.e1c.fts.api.model.IFtsDocSchema;

import java.util.List;
import java.util.Set;

/**
 * Persistent storage of an index's document schemas. The library's caller hands it in.
 */
public interface IFtsSchemaStorage
{

	List<IFtsDocSchema> loadSchemas();

	/**
	 * Loads the schemas whose versions are not among the loaded ones.
	 */
	ILineList<IFtsDocSchema> loadSchemas(Set<Integer> loadedVersions);

	boolean isSchemaExists(int version);

	void saveSchema(IFtsDocSchema schema);
}
