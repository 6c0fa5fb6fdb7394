/*
 * Builds an IFtsIndexFactory bound to one FtsIndexParams, so every index it creates shares those
 * parameters and differs only in the folders passed to createFtsIndex.
 */
package com.e1c.fts.core;

import com.e1c.fts.api.core.IFtsIndex;
import com.e1c.fts.api.core.IFtsIndexFactory;
import com.e1c.fts.api.storage.IFtsIndexFoldersInfo;
import com.e1c.meta.Immutable;
import com.e1c.meta.IsFactory;
import com.e1c.meta.Threadsafe;

@Threadsafe
@IsFactory
@Immutable
public class FtsIndexFactory
{

	public IFtsIndexFactory createIndexFactory(FtsIndexParams params)
	{

		return new IFtsIndexFactory()
		{
			
			@Override
			public IFtsIndex createFtsIndex(IFtsIndexFoldersInfo indexFolders)
			{
				
				return new FtsIndex(indexFolders, params);
			}
		};
	}
}
