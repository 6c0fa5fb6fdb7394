// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.collection;

import com.e1c.base.collection.ILineList;

import java.util.ArrayList;
import java.util.Collection;

public class LineList<T> extends ArrayList<T> implements ILineList<T>
{

	private static final long serialVersionUID = 1L;

	public LineList()
	{

		super();
	}

	public LineList(int capacity)
	{

		super(capacity);
	}

	public static <T> LineList<T> copy(Collection<? extends T> items)
	{

		LineList<T> list = new LineList<>(items.size());
		list.addAll(items);
		return list;
	}
}
