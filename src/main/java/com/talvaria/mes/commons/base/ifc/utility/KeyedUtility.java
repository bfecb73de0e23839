/*
 * Collects getName() of each Keyed in the collection into a new HashSet, so items that share a
 * name collapse into one entry.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.Keyed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class KeyedUtility
{
	public static Set<String> keyedSetAsStringSet( final Collection<? extends Keyed> set)
	{
		Set<String> stringSet = new HashSet<String>(set.size());
	   for (Keyed k : set)
				stringSet.add(k.getName());

		return stringSet;
	}
}
