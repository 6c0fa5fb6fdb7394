/*
 * Immutable attribute definition holding an id and a type, with a merge key that keeps one id of
 * two types apart.
 */
package com.e1c.fts.api.model;

import java.util.List;

public class FtsAttrDef implements IFtsAttrDef
{

	protected final String id;
	protected final FtsType type;

	public FtsAttrDef(String id, FtsType type)
	{

		this.id = id;
		this.type = type;
	}

	@Override
	public String getId()
	{

		return id;
	}

	@Override
	public FtsType getType()
	{

		return type;
	}

	/**
	 * Merge key of an attribute: one id of two types counts as two attributes.
	 */
	public static class Merge
	{

		public static Object getKey(IFtsAttrDef attr)
		{

			// A two-element list compares by content, so the key of (a, Text) equals any other (a,
			// Text) but differs from (a, Int32).
			return List.of(attr.getId(), attr.getType());
		}
	}
}
