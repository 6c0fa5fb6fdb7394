/*
 * Tells which index a schema belongs to and at which version.
 */
package com.e1c.fts.api.model;

/**
 * Index name and version of a document schema.
 */
public interface IFtsSchemaId
{

	String getIndexName();

	int getSchemaVersion();
}
