/*
 * Each subclass reads one kind of stored value, and the tests expect a field of the wrong kind to
 * throw IllegalFormatException.
 */
package com.e1c.fts.convert;

import com.e1c.fts.api.model.FtsAttr;

import org.apache.lucene.index.IndexableField;

/**
 * Converts a stored Lucene field back to an FTS attribute.
 */
public abstract class FieldToFtsAttrConvertAbstract

{
	public abstract FtsAttr convert(IndexableField field);
}
