/*
 * Empty interface; LuceneKeyQueryBuilder takes one in its constructor.
 */
package com.e1c.fts.api.text;

public interface ITermReader
{
}
