/*
 * Lists the value types that attribute definitions and attributes can carry.
 */
package com.e1c.fts.api.model;

/**
 * Value types of FTS document attributes.
 */
public enum FtsType
{
	Text, Base64, BigDecimal, BigInteger, Binary, Boolean, Byte, DateTime, Int16, Int32, Int64, Float32,
	Float64, Uri, Uuid
}
