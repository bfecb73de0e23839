package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A sorted implementation of the {@link MultiMap}.
 * 
 * @param <K> the key class
 * @param <V> the value class
 */
public class SortedMultiMap<K, V> extends MultiMap<K, V> implements ISortedMultiMap<K, V> {

    /**
     * An unmodifiable empty map, so that clients don't need to check for <code>null</code> constantly.
     */
    public static final SortedMultiMap EMPTY = new SortedMultiMap(Collections.unmodifiableSortedMap(new TreeMap()));

    /**
     * Generates a multimap with a sorted map as internal representation.
     */
    public SortedMultiMap() {
        // A TreeMap with natural ordering needs Comparable keys; a null key throws
        // NullPointerException.
        this(new TreeMap());
    }

    /**
     * Generates a multimap with a sorted map as internal representation using a comparator.
     */
    public SortedMultiMap(final Comparator<? super K> comparator) {
        this(new TreeMap(comparator));
    }

    /**
     * Generates the multimap for the given internal map.
     * 
     * @param underlyingMap the map to work with
     */
    protected SortedMultiMap(final SortedMap<K, Collection<V>> underlyingMap) {
        super(underlyingMap);
    }

    /**
     * Getter for the inner sorted map.
     * 
     * @return the inner sorted map.
     */
    protected final SortedMap<K, Collection<V>> getInternalSortedMap() {
        // The cast holds because every constructor hands a SortedMap to the super constructor.
        return (SortedMap<K, Collection<V>>) getInternalMap();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ISortedMultiMap#firstKey()
     */
    @Override
    public K firstKey() {
        // Throws NoSuchElementException when the map has no keys. lastKey behaves the same way.
        return this.getInternalSortedMap().firstKey();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ISortedMultiMap#lastKey()
     */
    @Override
    public K lastKey() {
        return this.getInternalSortedMap().lastKey();
    }

    /**
     * See {@link MultiMap#hashCode()}.
     * 
     * @return the hash code.
     */
    @Override
    public int hashCode() {
        // Delegates only. Sorting has no influence on the hash code, which stays consistent with
        // equals below.
        return super.hashCode();
    }

    /**
     * See {@link MultiMap#equals(Object)}.
     * 
     * @param obj the object to compare for
     * @return <code>true</code> if the objects are equal.
     */
    @Override
    public boolean equals(final Object obj) {
        // Delegates only, so equality is decided by MultiMap regardless of the key order.
        return super.equals(obj);
    }
}
