package com.talvaria.mes.commons.base.ifc;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache for objects by identifier and by key. To activate the cache use
 * {@link #activate()} and to deactivate use {@link #deactivate()}. The cache
 * is cleared when the last activation is deactivated.
 */
public class ThreadLocalCache<T> {

	private Map<String, T>	cacheIdentifier	= new HashMap<>();
	
	private Map<Long, T>	cacheKey		= new HashMap<>();
	
	/**
	 * Counts nested activations. The cache is active only while the count is above zero.
	 */
	private int				activationCounter	= 0;

	/**
	 * Put an object into the cache, if the cache is active. The object is
	 * stored under each of identifier and key that is not null.
	 * 
	 * @param identifier identifier
	 * @param key key
	 * @param obj object
	 */
	public void put(final String identifier, final Long key, final T obj) {
		// Puts made while inactive are dropped, not kept for later.
		if (isActive()) {
			if (null != identifier) {
				cacheIdentifier.put(identifier, obj);
			}
			if (null != key) {
				cacheKey.put(key, obj);
			}
		}
	}
	
	/**
	 * Get the cache by identifier
	 * 
	 * @param identifier identifier
	 * @return the object
	 */
	public T get(final String identifier) {
		if (isActive()) {
			return cacheIdentifier.get(identifier);
		}
		return null;
	}

	/**
	 * Get the cache by key
	 * 
	 * @param key key
	 * @return the object
	 */
	public T get(final Long key) {
		if (isActive()) {
			return cacheKey.get(key);
		}
		return null;
	}

	/**
	 * Activate the cache
	 */
	public void activate() {
		// Each activate needs one matching deactivate. Example: two activates and one deactivate
		// keep the contents.
		++activationCounter;
	}

	/**
	 * Deactivate the cache. If last deactivation was done, cache will be
	 * cleared.
	 */
	public void deactivate() {
		// Deactivating more often than activating drives the counter negative, so the next
		// activate does not yet make the cache active.
		--activationCounter;
		if (!isActive()) {
			cacheIdentifier.clear();
			cacheKey.clear();
		}
	}

	/**
	 * Check if cache is active
	 * 
	 * @return true = is active
	 */
	public boolean isActive() {
		return activationCounter > 0;
	}
	
}
