/*
 * Holds suppliers of the text and value converters. Both fields are set directly and may stay
 * null, as FtsIndexSchemasTest leaves them.
 */
package com.e1c.fts.core;

import com.e1c.base.collection.IReadList;
import com.e1c.base.convert.IDirectConvert;
import com.e1c.base.convert.INeedTextConvert;

import java.util.function.Supplier;

public class FtsRootDependencies
{

	public Supplier<INeedTextConvert> textConverters;

	public Supplier<IReadList<IDirectConvert<?, ?>>> valueConverters;
}
