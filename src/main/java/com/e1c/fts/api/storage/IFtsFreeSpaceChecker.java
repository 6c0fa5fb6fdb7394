/*
 * Empty interface with no members.
 */
package com.e1c.fts.api.storage;

public interface IFtsFreeSpaceChecker
{
}
