/*
 * A cache of objects grouped first by class, then by key. Each per-class map is a LinkedHashMap,
 * so keys and objects come back in first-insertion order. Every put overload goes through the
 * three-argument put. Lookups must use the same class the object was stored under. merge copies
 * another ObjectCache's entries into this one.
 */
package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple cache for objects, grouped by class and key.
 */
public class ObjectCache implements IObjectCache {
	/**
	 * This map has following structure: cache[objectclass][objectkey] ->
	 * object.
	 */
	private final Map<Class, Map<Long, Object>>			cache	= new HashMap<>();

	@Override
	public void clear() {
		// Each per-class map is emptied, then the outer map is cleared, so isCacheInitialized is
		// false again for every class.
		for (Map map : cache.values()) {
			map.clear();
		}
		cache.clear();
	}

	@Override
	public <T extends Keyed> void put(final T obj) {
		// Stores the object under its runtime class, so get with an interface or superclass will
		// not find it.
		put(obj.getClass(), obj, obj.getKey());
	}

	@Override
	public <T extends IMESATObject> void put(final Class<T> cls, final T obj) {
		put(cls, obj, obj.getKey());
	}

	@Override
	public <T extends IMESATObject> void put(final Class<T> cls, final Collection<? extends T> objs) {
		for (T obj : objs) {
			put(cls, obj, obj.getKey());
		}
	}

	@Override
	public void put(final Class<? extends Object> cls, final Object obj, final Long key) {
		Map m = cache.get(cls);
		if (m == null) {
			// A class gets its map on its first put. Putting an existing key again replaces the
			// object but keeps its original position.
			m = new LinkedHashMap<Long, Object>();
			cache.put(cls, m);
		}
		m.put(key, obj);
	}

	@Override
	public <T> T get(final Class<T> cls, final Long key) {
		Map<Long, Object> m = cache.get(cls);
		if (m == null) {
			return null;
		}

		Object obj = m.get(key);
		if (obj == null) {
			return null;
		}

		// An unchecked cast. An object stored under an unrelated class through the untyped put
		// fails only when the caller uses the result.
		return (T) obj;
	}

	public boolean isCacheInitialized(final Class cls) {
		Map<Long, Object> m = cache.get(cls);
		// True once any put for this class has happened, even if the map holds no useful entries;
		// only clear resets it.
		return (m != null);
	}

	@Override
	public List<Long> getKeys(final Class cls) {
		Map<Long, Object> m = cache.get(cls);
		if (m == null) {
			return new ArrayList<>();
		} else {
			// Returns a new list, so changing it does not affect the cache.
			return new ArrayList<>(m.keySet());
		}
	}

	@Override
	public <T> List<T> getObjects(final Class<T> cls) {
		Map<Long, Object> m = cache.get(cls);
		if (m == null) {
			return new ArrayList<>();
		} else {
			return new ArrayList<T>((Collection<? extends T>) m.values());
		}
	}

	@Override
	public void merge(final IObjectCache otherObjectCache) {
		ObjectCache other = MesClassUtility.checkClass(otherObjectCache, ObjectCache.class);

		for (Map.Entry<Class, Map<Long, Object>> entry : other.cache.entrySet()) {
			Class cls = entry.getKey();

			Map<Long, Object> otherMap = entry.getValue();

			for (Map.Entry<Long, Object> otherEntry : otherMap.entrySet()) {
				Object otherObj = otherEntry.getValue();
				Long otherKey = otherEntry.getKey();

				Object obj = get(cls, otherKey);
				// Entries that are equal keep this cache's instance and order; missing or
				// differing entries take the other cache's object.
				if (obj == null || !obj.equals(otherObj)) {
					// otherObj is not in this object cache or differs from the cached object
					put(cls, otherObj, otherKey);
				}
			}
		}
	}
}
