/*
 * Immutable pair of an index name and a schema version. To change the version,
 * FtsDocSchema.changeVersion builds a new pair.
 */
package com.e1c.fts.api.model;

public class FtsSchemaId implements IFtsSchemaId
{

	protected final String indexName;
	protected final int schemaVersion;

	public FtsSchemaId(String indexName, int schemaVersion)
	{

		this.indexName = indexName;
		this.schemaVersion = schemaVersion;
	}

	@Override
	public String getIndexName()
	{

		return indexName;
	}

	@Override
	public int getSchemaVersion()
	{

		return schemaVersion;
	}
}
