package com.talvaria.mes.commons.base.ifc.utility;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * A map which uses soft references for the values in order to not cause memory overflows. Values which have been
 * read recently are additionally held by strong references in an LRU list of limited size.<br>
 * <br>
 * Calls to the public API of this map will cause automatic removing of elements whose value has been garbage collected.
 * Some of the methods are not supported.
 */
public class SoftReferenceValueMap<K,V> extends AbstractMap<K,V> {
    private final Map<K,SoftValue<K,V>> map = new HashMap<K,SoftValue<K,V>>();
    private final int lruSize;
    private static final int DEFAULT_LRU_SIZE = 100;

    /** This cache is used to save strong references on the entries which have been used last time. */
    private final Deque<V> lruCache = new LinkedList<V>();
    /**
     * Receives each SoftValue once the collector clears it, so cleanupReferenceQueue can drop its
     * key.
     */
    private final ReferenceQueue queue = new ReferenceQueue();


    /**
     * An internal class used to store an entry along with its key. This class extends {@link SoftReference}.
     */
    private static class SoftValue<K,V> extends SoftReference<V> {
        /**
         * Kept so a cleared reference can be mapped back to its map entry.
         */
        private final K key;

        /**
         * Creates a new instance of SoftValue.
         * @param k The key
         * @param value The value which will be referenced via a soft reference.
         * @param queue The reference queue which is notified when the item has been garbage collected.
         */
        private SoftValue(K k, V value, ReferenceQueue queue) {
            super(value, queue);
            key = k;
        }
    }


    /**
     * Creates a new instance with the default size of the LRU cache.
     */
    public SoftReferenceValueMap() {
        this(DEFAULT_LRU_SIZE);
    }


    /**
     * Creates a new instance with a given size of the LRU cache.
     * @param size The size of the LRU cache responsible for the strong references.
     */
    public SoftReferenceValueMap(int size) {
        // A size of 0 keeps no strong references, since each read is evicted at once.
        this.lruSize = size;
    }


    /**
     * Gets the referenced value and adds it to the LRU cache.
     * @param key the key
     * @return the value, or null if there is none or it has been garbage collected
     */
    @Override
    public V get(Object key) {
        V result = null;
        SoftReference<V> reference = map.get(key);
        if (reference != null) {
            result = reference.get();

            if (result == null) {
                // The value was collected; the dead entry is dropped now rather than through the
                // queue.
                map.remove(key);
            } else {
                // Each read takes one slot, so a value read repeatedly fills several of the
                // lruSize slots.
                lruCache.addFirst(result);
                if(lruCache.size() > lruSize) {
                    lruCache.removeLast();
                }
            }
        }
        return result;
    }


    /**
     * {@inheritDoc}
     *
     * In contrast to the get method, this method does not add the entry to the
     * strong reference queue.
     */
    @Override
    public V put(K key, V value) {
        cleanupReferenceQueue();
        SoftValue softValue = new SoftValue<K,V>(key, value, queue);
        SoftValue<K,V> previous = map.put(key, softValue);
        return (previous != null) ? previous.get() : null;
    }

    /**
     * {@inheritDoc}
     *
     * In contrast to the get method, this method does not add the entry to the
     * strong reference queue.
     */
    @Override
    public V remove(Object key) {
        cleanupReferenceQueue();
        SoftValue<K,V> value = map.remove(key);
        return (value != null) ? value.get() : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        // Emptying the LRU list first drops the strong references, so the values can be collected.
        lruCache.clear();
        cleanupReferenceQueue();
        map.clear();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        cleanupReferenceQueue();
        return map.size();
    }

    /**
     * <b>Is not supported by this implementation. It will produce an {@link UnsupportedOperationException}.</b>
     *
     * @throws UnsupportedOperationException
     */
    @Override
    public Set entrySet() {
        // containsKey, containsValue, keySet, values, equals, hashCode and toString inherited from
        // AbstractMap go through entrySet and so throw as well.
        throw new UnsupportedOperationException();
    }


    @SuppressWarnings("unchecked")
    private void cleanupReferenceQueue() {
        SoftValue sv;
        while ((sv = (SoftValue)queue.poll()) != null) {
            map.remove(sv.key);
        }
    }
}
