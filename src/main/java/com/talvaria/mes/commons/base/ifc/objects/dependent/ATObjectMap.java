package com.talvaria.mes.commons.base.ifc.objects.dependent;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Keyed counterpart of ATObjectList. Values that are replaced or removed and persistent are kept
 * per key until their deletion is executed.
 */
public class ATObjectMap<K, V extends IMESATObject> {

    /** Contains all alive Elements; */
    private final Map<K, V> objects = new ArrayMap<K, V>();

    /** Removed persistent objects whose deletion in the database is pending; created lazily. */
    private Map<K, V> removedPersistentObjects;

    public boolean isEmpty() {
        return objects.isEmpty();
    }

    public int size() {
        return objects.size();
    }

    public Set<K> keySet() {
        return Collections.unmodifiableSet(objects.keySet());
    }

    public Collection<V> values() {
        return Collections.unmodifiableCollection(objects.values());
    }

    public V get(K key) {
        return objects.get(key);
    }

    public boolean containsKey(K key) {
        return objects.containsKey(key);
    }

    public V put(K key, V value) {
        if (value == null) {
            // Putting null acts as removal of the key.
            return remove(key);
        } else {
            V oldValue = objects.put(key, value);
            // Replacing a persistent value marks the old one for deletion. A value already pending
            // under the same key is overwritten, so only the latest stays pending.
            if ((oldValue != null) && (oldValue != value) && !oldValue.isNew()) {
                removedObjects().put(key, oldValue);
            }
            return oldValue;
        }
    }

    public V remove(K key) {
        V removedValue = objects.remove(key);
        if ((removedValue != null) && !removedValue.isNew()) {
            removedObjects().put(key, removedValue);
        }
        return removedValue;
    }

    public void clear() {
        // Relies on keySet being a view backed by the map, so each remove shrinks it and the loop
        // ends.
        Set<K> keySet = objects.keySet();
        while (!keySet.isEmpty()) {
            // Goes through remove so each persistent value is marked for deletion.
            K key = CollectionUtility.getFirstElement(keySet);
            remove(key);
        }
    }

    /**
     * Returns the element currently contained in this map for the given key, if exists. Otherwise, the element is resurrected and returned, if marked
     * for deletion. If it doesn't even exists in this map, return null.
     */
    public V getAliveObjectOrResurrectRemovedObject(K key) {
        V object = get(key);
        if (object != null) {
            return object;
        } else {
            // it's not in the map anymore, maybe it's just marked for deletion
            object = removedObjects().get(key);
            if (object != null) {
                removedObjects().remove(key);
                // Put directly rather than through put(), because the key has no alive value here
                // and nothing should be marked again.
                objects.put(key, object);
            }
            return object;
        }
    }

    /**
     * Lazily creates the map of removed persistent objects.
     */
    private Map<K, V> removedObjects() {
        if (removedPersistentObjects == null) {
            removedPersistentObjects = new ArrayMap<K, V>();
        }
        return removedPersistentObjects;
    }

    /** Definiert, was unter geänderten Values verstanden wird. */
    protected boolean isModified(V value) {
        // Unlike the list variant, deleted values are not excluded.
        return value.isNew() || value.isChanged();
    }

    /**
     * Gibt die geänderten Elemente zurück.
     */
    public Collection<V> getModifiedValues() {
        Collection<V> modifiedValues = new ArrayList<V>();
        for (V value : objects.values()) {
            if (isModified(value)) {
                modifiedValues.add(value);
            }
        }
        return modifiedValues;
    }

    /** Führt die vorgemerkten Löschungen durch und speichert alle geänderten Values in die Datenbank */
    public void saveAllChanges(Time date, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // Deletions run first. If they throw, nothing is saved and pending deletions are kept.
        executePendingDeletions(date, comment, accessPrivilege);
        saveValuesToDB(getModifiedValues(), date, comment, accessPrivilege);
    }

    /**
     * Speichert die übergebenen Objekte optimiert in die Datenbank.
     */
    protected void saveValuesToDB(Collection<V> values, Time date, String comment,
            AccessPrivilege accessPrivilege) throws DatasweepException {
        BulkSaveableMESATObject.saveOptimized(values, date, comment, accessPrivilege);
    }

    /**
     * Liefert die nicht veränderbare Sammlung der Objekte, deren Löschung noch offen ist.
     */
    public final Collection<V> getPendingDeletions() {
        return removedPersistentObjects != null ? Collections.unmodifiableCollection(removedPersistentObjects.values())
                : Collections.<V>emptyList();
    }

    /** Führt alle vorgemerkten Löschoperationen durch. */
    public void executePendingDeletions(Time date, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        if (removedPersistentObjects != null) {
            deleteValuesFromDB(removedPersistentObjects.values(), date, comment, accessPrivilege);
            // Cleared only after the database call returns; on an exception the values stay
            // pending.
            removedPersistentObjects.clear();
        }
    }

    /**
     * Löscht alle übergebenen Objekte optimiert aus der DB.
     */
    protected void deleteValuesFromDB(Collection<V> values, Time date, String comment,
            AccessPrivilege accessPrivilege) throws DatasweepException {
        BulkDatabaseOperationSupportForMESATObject.deleteOptimized(values, date, comment, accessPrivilege);
    }

    /**
     * Löschen aller in der Map enthaltener Objekte aus der Datenbank. Im Gegensatz zu {@link #executePendingDeletions} werden nicht nur die zu
     * löschenden Objekte benutzt, sondern alle noch enthaltenen Objekte; zusätzlich werden die vorgemerkten Löschungen ausgeführt.
     */
    public void deleteAll(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        deleteValuesFromDB(objects.values(), time, comment, accessPrivilege);
        executePendingDeletions(time, comment, accessPrivilege);
        // Emptied directly so no value is marked for deletion again; skipped if a delete throws.
        objects.clear();
    }

    /**
     * Löscht interne Referenzen. Dieses Objekt ist zerstört und nicht mehr verwendbar.
     */
    public void destruct() {
        objects.clear();
        // Pending deletions are discarded without being executed.
        removedPersistentObjects = null;
    }


}
