// Stand-in for the maker's com.e1c.core library, with only the members this project calls.
package com.e1c.core.io;

import java.nio.file.Paths;

public class Fs
{

	/**
	 * Returns the absolute, normalised path.
	 */
	public static String getFullPath(String path)
	{

		return Paths.get(path).toAbsolutePath().normalize().toString();
	}
}
