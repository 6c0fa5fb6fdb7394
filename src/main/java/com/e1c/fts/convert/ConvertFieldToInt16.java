package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import org.apache.lucene.index.IndexableField;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToInt16
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToInt16()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		String id = field.name();
		Number value = field.numericValue();
		// Without a numeric value the text is parsed instead. Non-numeric text, null, or a value
		// outside -32768..32767 raises NumberFormatException, which is wrapped.
		if (value == null)
		{
			// Try to parse from string
			String strNum = field.stringValue();
			try
			{
				value = Short.parseShort(strNum);
			}
			catch (NumberFormatException e)
			{
				throw new IllegalFormatException("Value of field " + id + " is not a number!", e);
			}
		}
		// A numeric value is cast without a range check, so 40000 becomes -25536.
		short shortVal = (short)value.intValue();
		return FtsAttr.of(id, shortVal, true, FtsType.Int16);
	}
}
