// Stand-in for the maker's com.e1c.lucene library, with only the members this project calls.
package com.e1c.lucene.analysis;

import com.e1c.fts.api.text.AnalyzePurpose;

import org.apache.lucene.analysis.Analyzer;

public interface IAnalyzerMap
{

	Analyzer getDefaultAnalyzer(AnalyzePurpose purpose);
}
