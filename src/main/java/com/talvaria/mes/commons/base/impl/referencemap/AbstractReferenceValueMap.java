package com.talvaria.mes.commons.base.impl.referencemap;

import com.talvaria.mes.commons.base.ifc.referencemap.IReferenceValueMap;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.commons.logging.Log;

/**
 * Map whose values are held by {@link Reference}s.
 * 
 * {@link #get(Object)} returns the referenced value, or null if it has already been cleared.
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
public abstract class AbstractReferenceValueMap<K, V> extends AbstractMap<K, V> implements IReferenceValueMap<K, V>
{
    /**
     * This map holds the references. This implementation is NOT synchronized.
     */
    private final Map<K,Reference<V>> map = new HashMap<K, Reference<V>>();

    /**
     * Queue of cleared references whose entries must still be removed from {@link #map}.
     */
    private final ReferenceQueue referenceQueue = new ReferenceQueue();

    private final String name;

    /**
     * Package-private, like the abstract methods below, so subclasses must live in this package.
     */
    AbstractReferenceValueMap(final String identifier)
    {
        name = identifier;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final V get(final Object key)
    {
        Object value = null;
        Reference<V> reference = map.get(key);
        if (reference != null)
        {
            // A cleared reference is dropped here at once but stays in the queue. The later
            // cleanup removes only if the key still maps to that reference, so a newer entry for
            // the same key is kept.
            value = reference.get();
            if (value == null)
            {
                map.remove(key);
            }
        }
        
        @SuppressWarnings("unchecked")  // fits by design
        final V typedResult = (V) value;

        return typedResult;
    }

    /**
     * The returned reference must implement IReferenceWithKey and be registered with the given
     * queue, or cleanupReferenceQueue throws IllegalStateException.
     */
    abstract Reference<V> createReferenceWithKey(final K key, final V value, final ReferenceQueue queue);
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final V put(final K key, final V value)
    {
        // Purging before storing keeps the new reference, because a stale queued reference for
        // this key no longer matches the mapping.
        cleanupReferenceQueue();
        Reference<V> reference = createReferenceWithKey(key, value, referenceQueue);
        Reference<V> previous = map.put(key, reference);

        logDebug(() -> this + " put: " + key);
        return previous != null ? previous.get() : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final V remove(final Object key)
    {
        cleanupReferenceQueue();
        Reference<V> reference = map.remove(key);
        logDebug(() -> this + " remove: " + key);
        // May be null even if the key was present, when the value had already been cleared.
        return reference != null ? reference.get() : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void clear()
    {
        cleanupReferenceQueue();
        map.clear();
        logDebug(() -> this + " clear size: " + map.size());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int size()
    {
        cleanupReferenceQueue();
        return map.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Set entrySet()
    {
        // AbstractMap builds containsKey, containsValue, keySet, values, equals and hashCode on
        // entrySet, so those throw as well.
        throw new UnsupportedOperationException();
    }

    private void cleanupReferenceQueue()
    {
        // Captured before polling so the log shows the count prior to purging.
        int size = map.size();
        Reference reference;
        while ((reference = referenceQueue.poll()) != null)
        {
            if (!(reference instanceof IReferenceWithKey))
            {
                throw new IllegalStateException("No IReferenceWithKey instance in referenceQueue " + reference);
            }
            IReferenceWithKey referenceWithKey = (IReferenceWithKey) reference;
            // only remove the entry if the key still maps to this cleared reference
            map.remove(referenceWithKey.getKey(), reference);
        }
        logDebug(() -> this + " cleanupReferenceQueue size before: " + size);
    }

    @Override
    public final String toString()
    {
        // Reads the raw map without purging, so the count may include cleared entries, e.g.
        // "orders @1f3a size: 2".
        return name + " @" + Integer.toHexString(System.identityHashCode(this)) + " size: " + map.size();
    }

    protected void logDebug(Supplier<String> msg)
    {
        // The supplier is evaluated only when debug is enabled, so no message string is built
        // otherwise.
        Log logger = getLogger();
        if(logger.isDebugEnabled())
        {
            logger.debug(msg.get());
        }
    }

    abstract Log getLogger();

    /**
     * Marker interface for references of {@link AbstractReferenceValueMap}. References must implement this
     * interface, to allow to remove them later on from the map.
     * @param <K>
     */
    interface IReferenceWithKey<K>
    {
        K getKey();
    }
    
}
