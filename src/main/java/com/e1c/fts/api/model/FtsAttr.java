/*
 * Immutable attribute value made of an id, an untyped value, a stored flag and the FtsType that
 * converters go by to read the value. It is built only through of, since the constructor is
 * private.
 */
package com.e1c.fts.api.model;

/**
 * Typed attribute of an FTS document.
 */
public class FtsAttr
{

	public final String id;
	public final Object value;
	public final boolean stored;
	public final FtsType type;

	private FtsAttr(String id, Object value, boolean stored, FtsType type)
	{

		this.id = id;
		this.value = value;
		this.stored = stored;
		this.type = type;
	}

	public static FtsAttr of(String id, Object value, boolean stored, FtsType type)
	{

		return new FtsAttr(id, value, stored, type);
	}
}
