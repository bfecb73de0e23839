package com.talvaria.mes.commons.base.impl.referencemap;

import com.talvaria.mes.commons.base.ifc.referencemap.IReferenceValueMap;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Map whose values are held by {@link WeakReference}s.
 * 
 * {@link #get(Object)} returns the weakly referenced value, or null if it has already been cleared.
 * Entries with cleared references are removed on {@link #size()}, {@link #put(Object, Object)},
 * {@link #remove(Object)} and {@link #clear()}.
 * 
 * The methods are not synchronized.
 * 
 * {@link #entrySet()} is not supported.
 *
 * @param <K> the type of keys maintained by this map
 * @param <V> the type of mapped values
 */
public class WeakReferenceValueMap<K, V> extends AbstractReferenceValueMap<K, V> implements IReferenceValueMap<K, V>
{
    private static final Log LOGGER = LogFactory.getLog(WeakReferenceValueMap.class);

    public WeakReferenceValueMap(final String identifier)
    {
        super(identifier);
    }
    
    @Override
    Reference<V> createReferenceWithKey(K key, V value, ReferenceQueue queue)
    {
        return new WeakValue(key, value, queue);
    }

    @Override
    Log getLogger()
    {
        return LOGGER;
    }

    /**
     * Non-static to reach the enclosing map's logDebug and toString. Keeps the key strongly so the
     * stale entry can be located after the value is gone.
     */
    private class WeakValue extends WeakReference<V> implements IReferenceWithKey<K>
    {
        private final K key;

        private WeakValue(final K theKey, final V value, final ReferenceQueue queue)
        {
            // Passing the map's queue lets cleanupReferenceQueue remove this entry once the weakly
            // held value is cleared.
            super(value, queue);
            key = theKey;
        }

        @Override
        public boolean enqueue()
        {
            // Logs only when enqueue() is called on this reference itself, then keeps the standard
            // behaviour.
            logDebug(() -> WeakReferenceValueMap.this + " reclaim key: " + key);
            return super.enqueue();
        }

        @Override
        public K getKey()
        {
            return key;
        }
    }

}
