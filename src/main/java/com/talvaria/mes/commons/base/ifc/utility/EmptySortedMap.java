/*
 * Hands out the shared empty sorted map of Collections, typed to the caller's key and value types;
 * any put throws UnsupportedOperationException.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Collections;
import java.util.SortedMap;

/**
 * Source of an empty, immutable {@link SortedMap}.
 */
public final class EmptySortedMap
{
	private EmptySortedMap()
	{
		// utility class
	}

	/**
	 * @return an empty, immutable sorted map
	 */
	public static <K, V> SortedMap<K, V> emptyMap()
	{
		return Collections.emptySortedMap();
	}
}
