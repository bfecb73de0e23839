package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import java.util.Collection;
import java.util.List;

/**
 * Describes the functions for a cache. It stores the data in a map with the id of the object as key and the object as
 * value.
 *
 *
 */
public interface IObjectCache {
	/**
	 * Empties the cache.
	 */
	void clear();

	/**
	 * Adds an object to the cache.
	 *
	 * @param <T>
	 *            The type of the Object which is used as key and value, it needs to implement {@link Keyed}
	 * @param object
	 *            The object which will be added as value and also as key into the cache.
	 */
	<T extends Keyed> void put(T object);

	/**
	 * Adds an object to the cache.
	 *
	 * @param <T>
	 *            the type of the object to add
	 * @param clazz
	 *            the class under which the object should be stored in the caches key class list (needed for
	 *            {@link #getObjects(Class)})
	 * @param object
	 *            the object to add
	 */
	<T extends IMESATObject> void put(final Class<T> clazz, final T object);

	/**
	 * Adds all objects of a collection to the cache.
	 *
	 * @param <T>
	 *            the type of the objects to add
	 * @param clazz
	 *            the class under which the objects should be stored in the caches key class list (needed for
	 *            {@link #getObjects(Class)})
	 * @param objects
	 *            the objects to add
	 */
	<T extends IMESATObject> void put(final Class<T> clazz, final Collection<? extends T> objects);

	/**
	 * Adds an object to the cache.
	 *
	 * @param clazz
	 *            the class under which the object should be stored in the caches key class list (needed for
	 *            {@link #getObjects(Class)}
	 * @param object
	 *            the object to add
	 * @param key
	 *            the objects key for adding and accessing it
	 */
	void put(final Class<? extends Object> clazz, final Object object, final Long key);

	/**
	 * Returns an object with the specific key from the cache.
	 *
	 * @param <T>
	 *            the type of the object
	 * @param clazz
	 *            the class of the object
	 * @param id
	 *            the id of the object
	 * @return the object with the `id` from the cache.
	 */
	<T> T get(final Class<T> clazz, final Long id);

	/**
	 * Returns a list of all keys added for the given class of the objects to get from the cache.
	 *
	 * @param clazz
	 *            the class of the objects
	 * @return the object keys of object of `clazz`from the cache.
	 */
	List<Long> getKeys(final Class clazz);

	/**
	 * Returns a list of all objects of a given class or subtypes from the cache.
	 *
	 * @param <T>
	 *            the type of the object
	 * @param clazz
	 *            the class of the object
	 * @return a list with all objects of `clazz`from the cache. If there are no objects to return an empty list is
	 *         returned
	 */
	<T> List<T> getObjects(final Class<T> clazz);

	/**
	 * Merges an existing cache into the object cache.
	 *
	 * @param otherCache
	 *            the cache to merge into this cache
	 */
	void merge(final IObjectCache otherCache);
}
