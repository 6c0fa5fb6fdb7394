// Stand-in for the maker's com.e1c.lucene library, with only the members this project calls.
package com.e1c.lucene.text;

import com.e1c.fts.api.text.ITermReader;

import org.apache.lucene.analysis.Analyzer;

public class TermReader implements ITermReader
{

	protected final Analyzer analyzer;

	public TermReader(Analyzer analyzer)
	{

		this.analyzer = analyzer;
	}
}
