package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;
import com.e1c.lucene.document.BigDecimalPoint;

import java.math.BigDecimal;

import org.apache.lucene.index.IndexableField;
import org.apache.lucene.util.BytesRef;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToBigDecimal
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToBigDecimal()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		// Read field value as binary data
		String id = field.name();
		BytesRef value = field.binaryValue();
		// A field without binary data is an error here, while the writing side turns a null value
		// into no fields at all.
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a binary data!");
		}

		// Convert binary to BigDecimal
		BigDecimal bd = BigDecimalPoint.toBigDecimal(value);

		// Put result to FtsAttr object
		return FtsAttr.of(id, bd, true, FtsType.BigDecimal);
	}
}
