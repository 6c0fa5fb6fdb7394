// Stand-in for the maker's com.e1c.base library, with only the members this project calls.
package com.e1c.base;

public class KeyValue<K, V>
{

	public K key;

	public V value;

	public KeyValue(K key, V value)
	{

		this.key = key;
		this.value = value;
	}
}
