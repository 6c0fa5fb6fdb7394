/*
 * Keeps the set of known index names in a concurrent map and answers filter queries over it. Names
 * are added or removed one at a time, and each change clears the cache of regex results, because
 * those lists were built from the names present when they were computed. findNames returns every
 * name, an exact-name selection or a regex selection, and either selection can be inverted.
 */
package com.e1c.fts.core;

import com.e1c.base.collection.ILineList;
import com.e1c.core.collection.LineList;
import com.e1c.core.text.Regexes;
import com.e1c.fts.api.core.IFtsIndexNameManager;
import com.e1c.fts.api.model.FtsIndexFilter;
import com.e1c.meta.Threadsafe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

@Threadsafe
public class FtsIndexNameManager implements IFtsIndexNameManager
{
	/**
	 * Keys are the known names; the value is a sequence number given at insertion, which this
	 * class does not read.
	 */
	protected final ConcurrentMap<String, Integer> indexNames = new ConcurrentHashMap<>();
	/**
	 * Compiled patterns keyed by regex text, handed to Regexes.getPattern for lookup.
	 */
	protected final ConcurrentMap<String, WeakReference<Pattern>> regexes = new ConcurrentHashMap<>();
	/**
	 * Names matching each regex text, filled lazily by findNames and emptied on any add or remove.
	 */
	protected final ConcurrentMap<String, List<String>> regexCache = new ConcurrentHashMap<>();


	/**
	 * Numbers the initial names 0, 1, 2 and so on in enumeration order; a repeated name keeps the
	 * later number.
	 */
	public FtsIndexNameManager(Enumeration<String> indexNames)
	{

		int i = 0;
		while (indexNames.hasMoreElements())
		{

			String name = indexNames.nextElement();
			this.indexNames.put(name, i++);
		}
	}

	@Override
	public void addName(String indexName)
	{

		// An existing name keeps its number; a new one gets the map size before insertion, e.g. 3
		// when three names are present.
		indexNames.compute(indexName, (k, v) ->
		{

			if (v != null)
			{

				return v;
			}

			return indexNames.size();
		});
		// Cached regex lists enumerate names, so they are dropped once the name is in the map.
		regexCache.clear();
	}

	@Override
	public boolean contains(String indexName)
	{

		return indexNames.containsKey(indexName);
	}

	@Override
	public void removeName(String indexName)
	{

		indexNames.remove(indexName);
		regexCache.clear();
	}

	@Override
	public ILineList<String> findNames(FtsIndexFilter filter)
	{

		// A null filter means no filtering: a copy of every name.
		if (filter == null)
		{

			return LineList.copy(indexNames.keySet());
		}

		// Exact mode: inverted keeps known names absent from the filter, otherwise it keeps the
		// filter's names that are known, in the filter's order.
		if (!filter.regexes)
		{

			LineList<String> list = new LineList<>(indexNames.size());
			if (filter.inverted)
			{

				for (String n : indexNames.keySet())
				{

					if (!filter.names.contains(n))
					{

						list.add(n);
					}
				}
			}
			else
			{

				for (String n : filter.names)
				{

					if (indexNames.containsKey(n))
					{

						list.add(n);
					}
				}
			}

			return list;
		}

		// Regex mode: the union of the names matched by each regex, kept in a set so a name hit by
		// two patterns appears once.
		Set<String> foundNames = new HashSet<>(indexNames.size());
		for (String regex : filter.names)
		{

			// The cached list does not depend on inverted, since inversion is applied afterwards
			// to the union.
			List<String> subList = regexCache.compute(regex, (k, v) ->
			{

				if (v != null)
				{

					return v;
				}

				Pattern p = Regexes.getPattern(regexes, regex);
				v = new ArrayList<>(indexNames.size());

				for (String name : indexNames.keySet())
				{

					// matches() needs the whole name to fit, so a.* picks a1 but not ba1.
					if (p.matcher(name).matches())
					{

						v.add(name);
					}
				}

				return v;
			});

			foundNames.addAll(subList);
		}

		if (!filter.inverted)
		{

			return LineList.copy(foundNames);
		}

		// Inverted regex mode: names a1, a2, b1 with regex a.* give b1.
		LineList<String> invertList = new LineList<>(indexNames.size());
		for (String n : indexNames.keySet())
		{

			if (!foundNames.contains(n))
			{

				invertList.add(n);
			}
		}

		return invertList;
	}
}
