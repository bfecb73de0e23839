package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Set;

/**
 * A sorted multi map additionally allows access to the first and last key based on the natural ordering of the key or based on a comparator.
 * 
 */
public interface ISortedMultiMap<K, V> extends IMultiMap<K, V>
{
	@Override
	public Set<K> keySet();

	/**
	 * firstKey and lastKey follow the natural key ordering or the map's comparator.
	 */
	public K firstKey();

	public K lastKey();
}
