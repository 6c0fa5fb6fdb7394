// Stand-in for the maker's com.e1c.meta library, with only the members this project calls.
package com.e1c.meta;

public @interface Threadsafe
{
}
