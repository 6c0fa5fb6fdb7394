/*
 * One attribute can give several fields, for storing and for searching, or none; the tests expect
 * none for a null value.
 */
package com.e1c.fts.convert;

import com.e1c.fts.api.model.FtsAttr;

import org.apache.lucene.document.Field;

/**
 * Converts an FTS attribute to the fields of a Lucene document.
 */
public abstract class FtsAttrToFieldConvertAbstract

{
	public abstract Field[] convert(FtsAttr attr);
}
