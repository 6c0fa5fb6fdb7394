/*
 * Produces Lucene fields for an FTS Base64 attribute. The array it returns is whatever
 * ConvertFtsBinaryToField yields for the same attribute; that converter handles hex data, byte
 * arrays and BytesRef values and returns an empty array for null.
 */
package com.e1c.fts.convert;

import com.e1c.core.convert.ConvertBase64ToBytesSegment;
import com.e1c.core.text.Base64Text;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsAttrId;

import org.apache.lucene.document.BinaryPoint;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StoredField;

/**
 * Converts FTS field of type {@link FtsType#Base64} to {@link Field}.
 */
public class ConvertFtsBase64ToField
	extends FtsAttrToFieldConvertAbstract

{
	/**
	 * Static, so one decoder serves all instances; it turns Base64Text into a byte segment.
	 */
	protected static final ConvertBase64ToBytesSegment base64ToBytes =
			new ConvertBase64ToBytesSegment();

	/**
	 * The returned fields always come from this shared binary converter.
	 */
	protected static final ConvertFtsBinaryToField binToField = new ConvertFtsBinaryToField();

	/** Creates a new field converter. */
	public ConvertFtsBase64ToField()
	{
		super();
	}

	@Override
	public Field[] convert(FtsAttr attr)
	{
		if (attr.value instanceof Base64Text)
		{
			// Convert to byte array
			String id = FtsAttrId.makeFullName(attr);
			Field[] fields = new Field[attr.stored ? 2 : 1];

			// getSegment gives the decoded bytes as a plain array.
			byte[] bytes = base64ToBytes.convert((Base64Text)attr.value).getSegment();
			fields[0] = new BinaryPoint(id, bytes);

			if (attr.stored)
			{
				fields[1] = new StoredField(id, bytes);
			}
		}

		// Make fields from bytes
		return binToField.convert(attr);
	}
}
