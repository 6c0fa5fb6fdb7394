/*
 * Id and type together identify an attribute, and FtsAttrDef.Merge keys on both.
 */
package com.e1c.fts.api.model;

/**
 * Definition of a schema attribute.
 */
public interface IFtsAttrDef
{

	String getId();

	FtsType getType();
}
