/*
 * Empty class with no members.
 */
package com.e1c.fts.storage;

public class FtsDbPathPattern
{
}
