package com.talvaria.mes.commons.base.impl.referencemap;

import com.talvaria.mes.commons.base.ifc.referencemap.IReferenceValueMap;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Map whose values are held by {@link SoftReference}s.
 * 
 * {@link #get(Object)} returns the softly referenced value, or null if it has already been cleared.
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
public class SoftReferenceValueMap<K, V> extends AbstractReferenceValueMap<K, V> implements IReferenceValueMap<K, V>
{
    private static final Log LOGGER = LogFactory.getLog(SoftReferenceValueMap.class);
    
    public SoftReferenceValueMap(final String identifier)
    {
        super(identifier);
    }

    @Override
    Reference<V> createReferenceWithKey(K key, V value, ReferenceQueue queue)
    {
        return new SoftValue(key, value, queue);
    }

    @Override
    Log getLogger()
    {
        return LOGGER;
    }

    /**
     * Non-static so it can call the enclosing map's logDebug and toString. The key is held
     * strongly so the entry can still be found after the value is reclaimed.
     */
    private class SoftValue extends SoftReference<V> implements IReferenceWithKey<K>
    {
        private final K key;

        private SoftValue(final K theKey, final V value, final ReferenceQueue queue)
        {
            // Registration with the map's queue is what lets cleanupReferenceQueue find and remove
            // this entry once the value is cleared.
            super(value, queue);
            key = theKey;
        }

        @Override
        public boolean enqueue()
        {
            // Logs only when enqueue() is invoked on this reference, then defers to the standard
            // behaviour.
            logDebug(() -> SoftReferenceValueMap.this + " reclaim key: " + key);
            return super.enqueue();
        }

        @Override
        public K getKey()
        {
            return key;
        }
    }

}
