package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.core.text.HexData;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import java.io.ByteArrayInputStream;

import org.apache.lucene.index.IndexableField;
import org.apache.lucene.util.BytesRef;

/**
 * Converts lucene field to FTS attribute of type {@link FtsType#Base64}.
 */
public class ConvertFieldToBase64
	extends FieldToFtsAttrConvertAbstract

{
	/** Creates a new field converter. */
	public ConvertFieldToBase64()
	{
		super();
	}

	/**
	 * Reads the field's bytes as hex text. The stream is opened over the offset and length slice
	 * only, and the attribute is marked stored.
	 */
	@Override
	public FtsAttr convert(IndexableField field)
	{
		String id = field.name();

		// Read value as binary
		BytesRef value = field.binaryValue();
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a binary data!");
		}

		// Convert bytes to hex text
		HexData hexData =
				HexData.toText(() -> new ByteArrayInputStream(value.bytes, value.offset, value.length));

		// Put the result to FtsAttr
		return FtsAttr.of(id, hexData, true, FtsType.Base64);
	}
}
