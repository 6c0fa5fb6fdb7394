// Stand-in for the maker's com.e1c.lucene library, with only the members this project calls.
package com.e1c.lucene.index;

import com.e1c.lucene.analysis.IAnalyzerMap;

/**
 * Handed in by the library's caller.
 */
public interface ILuceneIndexFactory
{

	IAnalyzerMap getAnalyzers();
}
