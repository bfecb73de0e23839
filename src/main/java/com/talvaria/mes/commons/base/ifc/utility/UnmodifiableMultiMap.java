/*
 * Gives a read-only view of another IMultiMap. Every query method forwards to the wrapped map, so
 * later changes made directly on that map show through this view. Every method that would add,
 * remove or clear throws UnsupportedOperationException, whatever its arguments and even when the
 * call would change nothing. Collections returned by get, getValuesAsList, getValuesAsSet, keySet
 * and values come straight from the wrapped map without extra wrapping here, so whether they can
 * be modified depends on that map.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

class UnmodifiableMultiMap<K, V> implements IMultiMap<K, V> {

	/**
	 * Held by reference rather than copied, which is why the view stays in step with the wrapped
	 * map.
	 */
	private final IMultiMap<K, V> underlyingMap;

	/**
	 * The argument is not checked, so a null map fails only on the first call.
	 */
	public UnmodifiableMultiMap(final IMultiMap<K, V> argMap) {
		underlyingMap = argMap;
	}

	@Override
	public boolean isEmpty() {
		return underlyingMap.isEmpty();
	}

	@Override
	public boolean containsKey(K key) {
		return underlyingMap.containsKey(key);
	}

	@Override
	public boolean containsKeyValue(K key, V value) {
		return underlyingMap.containsKeyValue(key, value);
	}

	@Override
	public Collection<V> get(K key) {
		// The wrapped map's collection is passed through as is.
		return underlyingMap.get(key);
	}

	@Override
	public List<V> getValuesAsList(K key) {
		return underlyingMap.getValuesAsList(key);
	}

	@Override
	public Set<V> getValuesAsSet(K key) {
		return underlyingMap.getValuesAsSet(key);
	}

	@Override
	public int getValueCount(K key) {
		return underlyingMap.getValueCount(key);
	}

	@Override
	public int getValueCount() {
		return underlyingMap.getValueCount();
	}

	@Override
	public V getFirstValue(K key) {
		return underlyingMap.getFirstValue(key);
	}

	@Override
	public V getSomeValue(K key) {
		return underlyingMap.getSomeValue(key);
	}

	@Override
	public boolean add(K key, V value) {
		// Throws unconditionally, so no write can reach the wrapped map through this view.
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addIfAbsent(K key, V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addAll(K key, Collection<? extends V> values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <V2 extends V> void addAllGroupedBy(Collection<V2> values, Function<? super V2, ? extends K> groupingFunction) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K2 extends K> void addAll(IMultiMap<K2, ? extends V> other) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(K key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<V> removeAndGet(K key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(K key, V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V removeFirstValue(K key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V removeSomeValue(K key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAllValues(Collection<? extends V> valuesToRemove) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeFilteredValues(K key, CollectionUtility.IFilter<V> filter) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeFilteredValues(CollectionUtility.IFilter<V> filter) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Set<K> keySet() {
		// The key set is returned from the wrapped map without wrapping.
		return underlyingMap.keySet();
	}

	@Override
	public Collection<V> values() {
		return underlyingMap.values();
	}

}
