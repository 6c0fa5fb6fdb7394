/*
 * A schema is read-only through this interface. A new version comes only from changeVersion, which
 * leaves this schema unchanged.
 */
package com.e1c.fts.api.model;

import java.util.Map;

/**
 * Versioned document schema of an index: attributes and fields by id.
 */
public interface IFtsDocSchema
{

	IFtsSchemaId getId();

	Map<String, IFtsAttrDef> getAttrs();

	Map<String, IFtsFieldDef> getFields();

	/**
	 * Returns a new schema of the same index, attributes and fields under the given version.
	 */
	IFtsDocSchema changeVersion(int version);
}
