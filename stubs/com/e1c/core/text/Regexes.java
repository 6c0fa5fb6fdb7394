// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.text;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

public class Regexes
{

	/**
	 * Returns the cached pattern while its reference holds, else compiles and caches it.
	 */
	public static Pattern getPattern(ConcurrentMap<String, WeakReference<Pattern>> cache, String regex)
	{

		WeakReference<Pattern> ref = cache.get(regex);
		Pattern pattern = (ref == null) ? null : ref.get();
		if (pattern == null)
		{

			pattern = Pattern.compile(regex);
			cache.put(regex, new WeakReference<>(pattern));
		}

		return pattern;
	}
}
