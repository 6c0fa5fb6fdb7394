/*
 * Indexes a DateTime FTS attribute as a LongPoint of epoch milliseconds, plus a stored long when
 * stored. The attribute value may be a java.util.Date, an IDateTime or a plain Number; null gives
 * no fields and any other class is rejected. Two static helpers format dates as Lucene DateTools
 * strings.
 */
package com.e1c.fts.convert;

import com.e1c.base.exception.IllegalFormatException;
import com.e1c.base.time.IDateTime;
import com.e1c.fts.api.model.FtsAttr;
import com.e1c.fts.api.model.FtsAttrId;

import java.util.Date;

import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.LongPoint;
import org.apache.lucene.document.StoredField;

/**
 * Converts FTS attribute of type {@link FtsType#DateTime} to {@link Field}.
 */
public class ConvertFtsDateTimeToField
	extends FtsAttrToFieldConvertAbstract

{
	/** Creates a new field converter. */
	public ConvertFtsDateTimeToField()
	{
		super();
	}

	@Override
	public Field[] convert(FtsAttr attr)
	{
		String id = FtsAttrId.makeFullName(attr);
		// Sized for the point field and an optional stored copy; both hold the same long.
		Field[] fields = new Field[attr.stored ? 2 : 1];

		Object value = attr.value;
		if (value instanceof Date)
		{
			Date date = (Date)value;
			// Date.getTime gives milliseconds since the epoch.
			fields[0] = new LongPoint(id, date.getTime());
			if (attr.stored)
			{
				fields[1] = new StoredField(id, date.getTime());
			}
		}
		else if (value instanceof IDateTime)
		{
			IDateTime date = (IDateTime)value;
			// IDateTime is turned into the same millisecond scale as Date.
			fields[0] = new LongPoint(id, date.toEpochMilli());
			if (attr.stored)
			{
				fields[1] = new StoredField(id, date.toEpochMilli());
			}
		}
		else if (value instanceof Number)
		{
			// Read the value as long integer
			Number num = (Number)value;
			// A Number is used as is through longValue, so 1.9 becomes 1 with no unit conversion.
			fields[0] = new LongPoint(id, num.longValue());
			if (attr.stored)
			{
				fields[1] = new StoredField(id, num.longValue());
			}
		}
		else
		{
			if (value == null)
			{
				return new Field[0];
			}
			else
			{
				throw new IllegalFormatException(
						"Unsupported attribute value class: " + value.getClass().getName());
			}
		}

		return fields;
	}

	/**
	 * DateTools formats in GMT at second resolution, e.g. new Date(0) gives "19700101000000".
	 */
	protected static String dateToStr(Date value)
	{
		return DateTools.dateToString(value, DateTools.Resolution.SECOND);
	}

	/**
	 * The long is read as epoch milliseconds by the Date constructor before formatting.
	 */
	protected static String longToDateStr(long value)
	{
		return dateToStr(new Date(value));
	}
}
