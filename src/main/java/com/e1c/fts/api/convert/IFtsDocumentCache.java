/*
 * Marker type with no members; FtsIndex hands one out through getDocumentCache.
 */
package com.e1c.fts.api.convert;

public interface IFtsDocumentCache
{
}
