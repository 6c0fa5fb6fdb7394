/*
 * Mutable filter settings that the caller sets directly: the names, whether they are regexes, and
 * whether to invert the match.
 */
package com.e1c.fts.api.model;

import com.e1c.base.collection.IReadList;

/**
 * Filter of index names: plain names or regexes, optionally inverted.
 */
public class FtsIndexFilter
{

	public IReadList<String> names;

	public boolean regexes;

	public boolean inverted;
}
