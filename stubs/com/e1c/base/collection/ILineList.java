// Stand-in for the maker's com.e1c.base library, with only the members this project calls.
package com.e1c.base.collection;

public interface ILineList<T> extends IReadList<T>
{
}
