// Stand-in for the maker's com.e1c.lucene library, with only the members this project calls.
package com.e1c.lucene.document;

import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.util.BytesRef;

/**
 * Bytes indexed as one untokenized term, and stored when asked.
 */
public class BinaryField extends Field
{

	public BinaryField(String name, BytesRef value, Field.Store store)
	{

		super(name, value, (store == Field.Store.YES) ? StringField.TYPE_STORED : StringField.TYPE_NOT_STORED);
	}
}
