/*
 * A field carries only an id, unlike an attribute, which also has a type.
 */
package com.e1c.fts.api.model;

/**
 * Definition of a schema field.
 */
public interface IFtsFieldDef
{

	String getId();
}
