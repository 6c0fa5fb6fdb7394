package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.core.id.UuidTools;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsType;

import java.util.Arrays;
import java.util.UUID;

import org.apache.lucene.index.IndexableField;
import org.apache.lucene.util.BytesRef;

/**
 * Converts Lucene field value to specific data type.
 */
public class ConvertFieldToUuid
	extends FieldToFtsAttrConvertAbstract

{
	/**
	 * Creates a new field converter.
	 */
	public ConvertFieldToUuid()
	{
		super();
	}

	@Override
	public FtsAttr convert(IndexableField field)
	{
		String id = field.name();
		BytesRef value = field.binaryValue();
		if (value == null)
		{
			throw new IllegalFormatException("Value of field " + id + " is not a binary data!");
		}
		// UuidTools.fromBytes receives exactly the slice's bytes. The field's whole array is used
		// directly when the slice covers all of it.
		byte[] bytes = bytesRefToBytes(value);
		UUID uuid = UuidTools.fromBytes(bytes);
		return FtsAttr.of(id, uuid, true, FtsType.Uuid);
	}

	/**
	 * Reads segment of byte array; the array is copied only if the segment does not cover it
	 * entirely.
	 *
	 * @param br Array segment.
	 * @return array
	 */
	protected static byte[] bytesRefToBytes(BytesRef br)
	{
		// In this case the field's own array is returned, not a copy, so callers must not modify
		// the result.
		if (br.offset == 0 && br.length == br.bytes.length)
		{
			return br.bytes;
		}

		return Arrays.copyOfRange(br.bytes, br.offset, br.offset + br.length);
	}
}
