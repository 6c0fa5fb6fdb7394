/*
 * Registry of one index's versioned document schemas. Schemas are looked up by version or as the
 * latest, registered and removed. It also finds the schema matching or nearest a given one, and
 * every type an attribute id has.
 */
package com.e1c.fts.api.core;

import com.e1c.fts.api.model.FtsType;
import com.e1c.fts.api.model.IFtsDocSchema;

import java.util.Set;

public interface IFtsIndexSchemas
{

	IFtsDocSchema getSchema(int version);

	IFtsDocSchema getLastSchema();

	IFtsDocSchema registerSchema(IFtsDocSchema schema);

	IFtsDocSchema removeSchema(IFtsDocSchema schema);

	IFtsDocSchema findMatchingSchema(IFtsDocSchema schema);

	IFtsDocSchema findNearestSchema(IFtsDocSchema schema);

	boolean contains(IFtsDocSchema schema);

	Set<FtsType> getAttrTypes(String attrId);
}
