/*
 * Builds an index over the folders that the caller hands in.
 */
package com.e1c.fts.api.core;

import com.e1c.fts.api.storage.IFtsIndexFoldersInfo;

public interface IFtsIndexFactory
{

	IFtsIndex createFtsIndex(IFtsIndexFoldersInfo indexFolders);
}
