/*
 * Empty interface with no members.
 */
package com.e1c.fts.api.core;

public interface IFtsIndexEvents
{
}
