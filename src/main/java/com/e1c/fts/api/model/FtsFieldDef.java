/*
 * Immutable field definition known only by its id. Its merge key is the id itself, so two fields
 * with one id merge.
 */
package com.e1c.fts.api.model;

public class FtsFieldDef implements IFtsFieldDef
{

	protected final String id;

	public FtsFieldDef(String id)
	{

		this.id = id;
	}

	@Override
	public String getId()
	{

		return id;
	}

	/**
	 * Merge key of a field: its id.
	 */
	public static class Merge
	{

		public static Object getKey(IFtsFieldDef field)
		{

			return field.getId();
		}
	}
}
