// Stand-in for the maker's com.e1c.base library, with only the members this project calls.
package com.e1c.base.convert;

public interface INeedTextConvert
{
}
