/*
 * Tests the index name manager built from an enumeration of names. It covers the number each name
 * gets, lookups by plain and regex filters with and without inversion, and that a regex lookup
 * follows names added or removed after it first ran.
 */
package com.e1c.fts.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.e1c.core.collection.LineList;
import com.e1c.fts.api.model.FtsIndexFilter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class FtsIndexNameManagerTest
{
	/**
	 * The repeated "a" checks how duplicates are numbered.
	 */
	private final FtsIndexNameManager names =
			new FtsIndexNameManager(Collections.enumeration(List.of("a", "ab", "b", "a")));

	private static FtsIndexFilter filter(boolean regexes, boolean inverted, String... names)
	{
		FtsIndexFilter filter = new FtsIndexFilter();
		filter.names = LineList.copy(List.of(names));
		filter.regexes = regexes;
		filter.inverted = inverted;
		return filter;
	}

	private Set<String> find(FtsIndexFilter filter)
	{
		return new HashSet<>(names.findNames(filter));
	}

	@Test
	public void numbersFromEnumeration()
	{
		// A repeated name keeps the later number
		assertEquals(Map.of("a", 3, "ab", 1, "b", 2), names.indexNames);
	}

	@Test
	public void findNamesByFilter()
	{
		assertEquals(Set.of("a", "ab", "b"), find(null));
		// Plain names keep the filter's order and drop unknown ones: "zz" is dropped, and "b" then
		// "a" come out.
		assertEquals(List.of("b", "a"), names.findNames(filter(false, false, "b", "zz", "a")));
		// Inverting gives every known name that is not listed, here only "ab".
		assertEquals(Set.of("ab"), find(filter(false, true, "b", "zz", "a")));
		// A regex must match the whole name, so "a" does not pick up "ab".
		assertEquals(Set.of("a"), find(filter(true, false, "a")));
		assertEquals(Set.of("a", "ab"), find(filter(true, false, "a.*", "zz")));
		// An inverted regex keeps the names that match none of the patterns.
		assertEquals(Set.of("b"), find(filter(true, true, "a.*")));
	}

	@Test
	public void cachedRegexResultFollowsNameChanges()
	{
		// The same filter object is reused, so any result kept for it must follow the later
		// changes.
		FtsIndexFilter regex = filter(true, false, "a.*");
		assertEquals(Set.of("a", "ab"), find(regex));

		names.addName("abc");
		assertTrue(names.contains("abc"));
		assertEquals(Set.of("a", "ab", "abc"), find(regex));

		names.removeName("a");
		assertEquals(Set.of("ab", "abc"), find(regex));
	}
}
