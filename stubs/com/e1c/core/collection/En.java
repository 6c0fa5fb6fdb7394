// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.collection;

import java.util.Enumeration;
import java.util.function.Function;

/**
 * Enumeration tools.
 */
public class En
{

	/**
	 * Returns a lazy enumeration of the mapped elements.
	 */
	public static <T, R> Enumeration<R> map(Enumeration<T> en, Function<? super T, ? extends R> mapper)
	{

		return new Enumeration<R>()
		{

			@Override
			public boolean hasMoreElements()
			{

				return en.hasMoreElements();
			}

			@Override
			public R nextElement()
			{

				return mapper.apply(en.nextElement());
			}
		};
	}
}
