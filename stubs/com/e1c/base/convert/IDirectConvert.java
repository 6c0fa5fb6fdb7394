// Stand-in for the maker's com.e1c.base library, with only the members this project calls.
package com.e1c.base.convert;

/**
 * Converts a value of the origin type to the target type.
 */
public interface IDirectConvert<O, T>
{

	Class<?> getTargetType();

	Class<?> getOriginType();

	T convert(O value);
}
