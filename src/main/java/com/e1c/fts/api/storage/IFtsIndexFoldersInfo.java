package com.e1c.fts.api.storage;

/**
 * The folders of one index, which hold its schema storage. The library's caller hands it in.
 */
public interface IFtsIndexFoldersInfo extends IFtsIndexStorage
{
}
