/*
 * Derives Lucene field names from attributes, so a field name is just the attribute id.
 */
package com.e1c.fts.api.model;

/**
 * Names of the Lucene fields of attributes.
 */
public class FtsAttrId
{

	/**
	 * The field name is the attribute id, which the read converters take back from the field name.
	 */
	public static String makeFullName(FtsAttr attr)
	{

		return attr.id;
	}
}
