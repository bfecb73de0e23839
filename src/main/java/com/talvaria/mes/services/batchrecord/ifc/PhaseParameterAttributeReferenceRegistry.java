package com.talvaria.mes.services.batchrecord.ifc;

import com.datasweep.compatibility.client.Keyed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Phase Parameter Attribute Reference registry as singleton keeps all reference manager to map from control inbound attribute
 * value to object or attribute bag data reference.
 */
public class PhaseParameterAttributeReferenceRegistry {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final PhaseParameterAttributeReferenceRegistry INSTANCE =
                new PhaseParameterAttributeReferenceRegistry();

    private final Map<String, IReferenceManager> registeredRefManagers;

    /**
     * Maps objects to unique identifiers and back.
     */
    public interface IReferenceManager<T> {
        /**
         * Converts Object to unique identifier of type String.
         */
        String getUniqueIdentifier(T obj);

        /**
         * Find object by unique identifier.
         */
        T getObjectByUniqueIdentifier(String uniqId);

        /**
         * Find type by unique identifier.
         *
         * @param uniqId
         * @return the keyed object for the identifier
         */
        Keyed getKeyedByUniqueIdentifier(String uniqId);
    }

    private PhaseParameterAttributeReferenceRegistry() {
        // ConcurrentHashMap allows registering and looking up from several threads. It rejects
        // null keys and values, so registering with either one null throws NullPointerException.
        this.registeredRefManagers = new ConcurrentHashMap<String, IReferenceManager>();
    }

    /**
     * Register a reference manager for a given type; an existing registration for the key is replaced.
     * 
     * @param refManagerKeyName the reference manager key
     * @param refManager The reference manager to register
     */
    public void registerReferenceManager(final String refManagerKeyName, final IReferenceManager refManager) {
        registeredRefManagers.put(refManagerKeyName, refManager);
    }

    /**
     * @param refManagerKeyName
     * @return reference manager for a given name or null
     */
    public IReferenceManager getReferenceManager(String refManagerKeyName) {
        // A null key throws NullPointerException here, because ConcurrentHashMap rejects it in
        // containsKey.
        if (registeredRefManagers.containsKey(refManagerKeyName)) {
            return registeredRefManagers.get(refManagerKeyName);
        } else {
            return null;
        }
    }
}
