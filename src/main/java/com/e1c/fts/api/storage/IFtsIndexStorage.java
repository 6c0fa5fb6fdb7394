/*
 * Names an index and gives the storage where its document schemas persist.
 */
package com.e1c.fts.api.storage;

public interface IFtsIndexStorage
{

	String getIndexName();

	IFtsSchemaStorage getSchemaStorage();
}
