package com.e1c.fts.convert;

import com.e1c.base.BytesSegment;
import com.e1c.base.exception.IllegalFormatException;
import com.e1c.base.text.IHexData;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsAttrId;
import com.e1c.lucene.document.BinaryField;

import org.apache.lucene.document.Field;
import org.apache.lucene.util.BytesRef;

/**
 * Converts FTS attribute to {@link Field}. The attribute must be of binary type, otherwise
 * {@link IllegalFormatException} will be thrown.
 */
public class ConvertFtsBinaryToField
	extends FtsAttrToFieldConvertAbstract

{
	/** Creates a new field converter. */
	public ConvertFtsBinaryToField()
	{
		super();
	}

	@Override
	public Field[] convert(FtsAttr attr)
	{
		String id = FtsAttrId.makeFullName(attr);
		Field[] fields = new Field[1];

		// Read as binary
		BytesRef bytes = null;
		if (attr.value instanceof IHexData)
		{
			IHexData hex = (IHexData)attr.value;
			BytesSegment seg = hex.getDecodedBytes();
			// Only the decoded segment is referenced, at its offset and length, not the whole
			// backing array.
			bytes = new BytesRef(seg.array, seg.offset, seg.length);
		}
		else if (attr.value instanceof byte[])
		{
			byte[] array = (byte[])attr.value;
			bytes = new BytesRef(array, 0, array.length);
		}
		else if (attr.value instanceof BytesRef)
		{
			bytes = (BytesRef)attr.value;
		}

		// A null value matched none of the type checks above, so it is handled here and yields no
		// fields instead of an unsupported-class error.
		if (attr.value == null)
		{
			// Skip empty value
			return new Field[0];
		}

		if (bytes == null)
		{
			throw new IllegalFormatException(
					"Unsupported attribute value class: " + attr.value.getClass().getName());
		}
		else
		{
			// One BinaryField carries the bytes, with the stored flag choosing whether they are
			// also stored. No separate StoredField is added.
			fields[0] = new BinaryField(id, bytes, attr.stored ? //
					Field.Store.YES : Field.Store.NO);
		}

		return fields;
	}
}
