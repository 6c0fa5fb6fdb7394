/*
 * Empty holder class; FtsIndexParams carries one as deps.
 */
package com.e1c.fts.core;

public class FtsIndexDependencies
{
}
