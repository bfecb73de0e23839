package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowBase;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSupport;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.manager.ATDefinitionManager;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class that checks the referential integrity of a set of
 * {@link ATRow}s. The basic idea is that certain columns of AT definitions are
 * reference columns, where values refer to keyed objects of the base system
 * or even AT rows of other AT definitions. A reference is dangling if the
 * referenced object does not exist.
 */
class ATRowReferenceIntegrityChecker {

    /**
     * Logs every reference checked, each missing-key set, and errors raised while checking.
     */
    private static final Log LOGGER = LogFactory.getLog(ATRowReferenceIntegrityChecker.class);

    /**
     * For a given reference, this map holds the keys of the referenced objects
     * (the target of the reference).
     */
    private final Map<Reference, Set<Long>> referenceToObjectKeysMapping = new HashMap<Reference, Set<Long>>();

    /**
     * Only contains references that failed the check.
     */
    private Map<Reference, Set<Long>> referenceToKeysOfMissingObjectsMapping;

    /**
     * Adds the objects that are referenced by the given {@link ATRow}s.
     * @param atRows the given {@link ATRow}s
     */
    public void addReferencedObjects(Iterable<ATRow> atRows) {
        for (ATRow atRow : atRows) {
            addReferencedObjects(atRow);
        }
    }

    /**
     * Adds the objects that are referenced by the given {@link ATRow}.
     * @param atRow the given {@link ATRow}
     */
    public void addReferencedObjects(ATRow atRow) {
        List<ATColumnDefinition> columns = atRow.getATDefinition().getATColumnDefinitions();
        for (ATColumnDefinition columnDefinition : columns) {
            addReference(columnDefinition, atRow);
        }
    }

    /**
     * Adds the given column (Object) reference to the list of references,
     * together with its target (referenced object key). If the given AT row
     * and column does not contain a valid reference (<code>null</code> value at
     * that column or not an object reference column), the method returns
     * without taking any other action.
     * @param atColumnDefinition column with an object reference
     * @param atRow the corresponding row, which contains the reference Long value
     */
    private void addReference(ATColumnDefinition atColumnDefinition,
            ATRow atRow) {
        // Null for every column that is not an object reference column. Such columns are skipped.
        Reference reference = Reference.createFromColumnDefinition(atColumnDefinition);
        if (reference == null) {
            return; // not a reference column
        }

        // Reference column values must be Long, or the cast throws ClassCastException. A null
        // value adds nothing, so no key set ever contains null.
        Long referencedObjectKey = (Long) atRow.getValue(atColumnDefinition.getName());
        if (referencedObjectKey == null) {
            return; // no reference value
        }

        // Get or create set of referenced keys
        Set<Long> keysOfReferencedObjects = getKeysOfReferencedObjects(reference);
        if (keysOfReferencedObjects == null) {
            // Created lazily, so only references with at least one non-null value ever reach
            // check().
            keysOfReferencedObjects = new HashSet<>();
            referenceToObjectKeysMapping.put(reference, keysOfReferencedObjects);
        }

        // Add key for referenced object
        keysOfReferencedObjects.add(referencedObjectKey);
    }

    /**
     * Checks all current references and logs the keys of missing referenced
     * objects together with the reference types.
     *
     * @return <code>true</code> if all references are pointing to existing objects
     */
    public boolean check() {
        boolean result = true;
        // Iterates over the references collected so far. With no rows added, nothing is checked
        // and the result is true.
        for (Iterator<Reference> iter = referenceToObjectKeysMapping.keySet().iterator(); iter.hasNext(); ) {
            Reference reference = iter.next();
            LOGGER.info("Checking refs to " + reference);
            // check(reference) comes before && so it runs for every reference even after a
            // failure. That way all missing objects get reported, not just the first set.
            result = check(reference) && result;
            LOGGER.info("Checking refs to " + reference + " DONE");
        }

        return result;
    }

    private boolean check(Reference reference) {
        Set<Long> keys = getKeysOfReferencedObjects(reference);
        try {
            Filter filter = createFilterForReferencedObjects(reference);
            // Compares the number of found objects with the number of distinct keys. For example,
            // keys {5, 7, 9} with only 2 objects found fails. This assumes each key matches at
            // most one object.
            boolean checkOK = filter.getCount() == keys.size();
            if (checkOK) {
                // On success the objects are fetched once more only to fill the cache; the
                // returned list is ignored.
                loadReferencedObjectsIntoCache(reference);
            } else {
                // Only the failure path pays for loading the found objects to work out which keys
                // are missing.
                determineAndReportMissingReferencedObjects(reference, keys, filter);
            }
            return checkOK;

        } catch (DatasweepException e) {
            // A server error counts as a failed check. No missing keys are recorded, so
            // containsDanglingReference will not flag rows for this reference.
            LOGGER.error("Error checking " + reference + " / keys = " + keys + StringConstants.LINE_BREAK + e.getMessage(), e);
        }
        return false;
    }

    private Set<Long> getKeysOfReferencedObjects(Reference reference) {
        return referenceToObjectKeysMapping.get(reference);
    }

    private Filter createFilterForReferencedObjects(Reference reference) {
        // Only called for references present in the mapping, so the key set is non-null and
        // non-empty.
        long[] referencedObjectKeys = CollectionUtility.toLongArray(getKeysOfReferencedObjects(reference));

        // Search by the object key being one of the referenced keys
        if (reference.isATReference()) {
            ATDefinition atDefinition = reference.getATDefinition();
            Filter filter = new ATRowFilter(PCContext.getServerImpl(), atDefinition.getName());
            filter.addSearchBy((short) 2, (short) 2, referencedObjectKeys);
            return filter;
        }

        Filter filter = FilterSupport.createFilter(reference.getObjectType(), PCContext.getServerImpl());
        filter.addSearchBy((short) 2, (short) 2, referencedObjectKeys);
        return filter;
    }

    /**
     * Loads the objects that are given by the <code>filter</code> from the database.
     * @param filter the filter selecting the objects
     * @return the loaded list of objects
     * @throws DatasweepException
     */
    private List<? extends Keyed> loadFilteredObjectsFromDB(Filter filter) throws DatasweepException {
        // AT row filters are run through the functions API. Every other filter type runs itself.
        if (filter instanceof ATRowFilter) {
            ATRowFilter filter2 = (ATRowFilter) filter;
            return PCContext.getFunctions().getFilteredATRows(filter2, false);
        }
        return filter.exec();
    }

    private List<? extends Keyed> loadReferencedObjectsIntoCache(Reference reference) throws DatasweepException {
        // Fetch all referenced objects into the cache
        Set<Long> keysOfReferencedObjects = getKeysOfReferencedObjects(reference);

        if (reference.isATReference()) {
            return loadATRowsIntoCache(reference.getATDefinition(), keysOfReferencedObjects);
        }

        return loadStandardKeyedObjectsIntoCache(reference.getObjectType(), keysOfReferencedObjects);
    }

    /**
     * Loads the AT rows of the <code>objectKeys</code> into the cache.
     */
    private static List<ATRow> loadATRowsIntoCache(final ATDefinition atDefinition,
            Set<Long> objectKeys) throws DatasweepException {

        ArrayList<Long> keys = new ArrayList<Long>(objectKeys);

        return PCContext.getServerImpl().getATManager(atDefinition).getATRows(keys, false);
    }

    /**
     * Loads the objects of the <code>objectKeys</code> into the cache.
     */
    private static List<? extends Keyed> loadStandardKeyedObjectsIntoCache(short objectType, Set<Long> objectKeys)
            throws DatasweepException {

        long[] keys = CollectionUtility.toLongArray(objectKeys);
        return PCContext.getServerImpl().getObjectManager(objectType).getObjects(keys);
    }

    private void determineAndReportMissingReferencedObjects(Reference reference,
            final Set<Long> keysOfReferencedObjects, Filter filter)
            throws DatasweepException {

        // Determine difference of current keys and found keys
        Set<Long> keysOfMissingObjects = new HashSet<Long>();
        // Starts from all referenced keys and removes each one found. For example, {1, 2, 3} minus
        // found keys 1 and 3 leaves {2} as missing.
        keysOfMissingObjects.addAll(keysOfReferencedObjects);
        List<? extends Keyed> referencedObjects = loadFilteredObjectsFromDB(filter);
        for (Keyed referencedObject : referencedObjects) {
            keysOfMissingObjects.remove(referencedObject.getKey());
        }

        reportMissingReferencedObjects(reference, keysOfMissingObjects);
    }

    private void reportMissingReferencedObjects(Reference reference,
            Set<Long> keysOfMissingObjects) {

        LOGGER.error("Missing referenced objects for " + reference + ": " + keysOfMissingObjects);

        if (referenceToKeysOfMissingObjectsMapping == null) {
            referenceToKeysOfMissingObjectsMapping = new HashMap<>();
        }

        // A later failed check of the same reference replaces the earlier missing-key set.
        referenceToKeysOfMissingObjectsMapping.put(reference, keysOfMissingObjects);
    }

    /**
     * Says whether any of the <code>atRows</code> contains a dangling reference.
     */
    public boolean containDanglingReference(Iterable<ATRow> atRows) {
        // An empty iterable gives false.
        for (ATRow atRow : atRows) {
            if (containsDanglingReference(atRow)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Says whether <code>atRow</code> contains a dangling reference.
     */
    public boolean containsDanglingReference(ATRow atRow) {
        // Null means no check has failed yet, or check() has not run.
        if (referenceToKeysOfMissingObjectsMapping == null) {
            return false;
        }

        List<ATColumnDefinition> columns = atRow.getATDefinition().getATColumnDefinitions();
        for (ATColumnDefinition columnDefinition : columns) {
            Reference reference = Reference.createFromColumnDefinition(columnDefinition);
            if (reference == null) {
                continue;
            }

            // Only references that failed the check have an entry here.
            Set<Long> missingObjects = referenceToKeysOfMissingObjectsMapping.get(reference);
            if (missingObjects == null) {
                continue;
            }

            Long referencedObjectKey = (Long) atRow.getValue(columnDefinition.getName());
            // A null column value never matches, because missing-key sets never contain null.
            if (missingObjects.contains(referencedObjectKey)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return referenceToObjectKeysMapping.toString();
    }

//-----------------------------------------------------------------------------------
//---- Reference type
//-----------------------------------------------------------------------------------
    static class Reference {
        /**
         * Placeholder definition key for non-AT references. All columns of one non-AT object type
         * therefore compare equal.
         */
        private static final int NO_KEY = 0;

        private final short objectType;

        /**
         * Distinguishes AT references by their AT definition. Two AT columns pointing at different
         * definitions get separate key sets and separate filters.
         */
        private final long keyOfReferencedATDefinition;

        private Reference(short theObjectType, long theKeyOfReferencedATDefinition) {
            objectType = theObjectType;
            keyOfReferencedATDefinition = theKeyOfReferencedATDefinition;
        }

        /**
         * @return the object type of the referenced objects
         */
        public short getObjectType() {
            return objectType;
        }

        /**
         * @return the class of the referenced objects
         */
        public Class<?> getClassOfReferencedObjects() {
            return ClassUtility.toClass(objectType);
        }

        /**
         * Says whether this is a reference to AT rows (object type 64).
         */
        public boolean isATReference() {
            return objectType == 64;
        }

        public ATDefinition getATDefinition() {
            // Reads the definition from the server on every call and wraps server errors in
            // MESRuntimeException. Returns null for non-AT references.
            if (isATReference()) {
                ATDefinitionManager atDefinitionManager = PCContext.getServerImpl().getATDefinitionManager();
                try {
                    return (ATDefinition) atDefinitionManager.getObject(keyOfReferencedATDefinition);
                } catch (DatasweepException e) {
                    throw new MESRuntimeException("Error when reading AT definition by key: " + keyOfReferencedATDefinition, e);
                }
            }

            return null;
        }

//-----------------------------------------------------------------------------------
//---- HashCode and equality
//-----------------------------------------------------------------------------------
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Folds the 64-bit key into an int. This keeps hashCode consistent with equals, which
            // compares the same two fields.
            result = prime * result + (int) (keyOfReferencedATDefinition ^ (keyOfReferencedATDefinition >>> 32));
            result = prime * result + objectType;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (getClass() != obj.getClass()) {
                return false;
            }

            Reference other = (Reference) obj;
            if (keyOfReferencedATDefinition != other.keyOfReferencedATDefinition) {
                return false;
            }

            if (objectType != other.objectType) {
                return false;
            }

            return true;
        }

//-----------------------------------------------------------------------------------
//---- toString
//-----------------------------------------------------------------------------------
        @Override
        public String toString() {
            if (isATReference()) {
                // Each call reads the AT definition from the server, so logging an AT reference
                // costs a lookup and can throw.
                return "ATRow(" + getATDefinition().getName() + ")";
            }

            return DataTypeMapper.getClassNameByType(objectType) + "(" + objectType + ")";
        }

//-----------------------------------------------------------------------------------
//---- Factory methods
//-----------------------------------------------------------------------------------
        public static Reference createFromColumnDefinition(ATColumnDefinition atColumnDefinition) {

            if (atColumnDefinition.getDataType() != 8) {
                return null; // not an object reference, ignore
            }

            short objectType = atColumnDefinition.getObjectType();
            // Only AT references carry the referenced definition key. This keeps equality tied to
            // the object type alone for all other references.
            long keyOfReferencedATDefinition = objectType == 64 ? atColumnDefinition.getReferencedKey() : NO_KEY;

            return new Reference(objectType, keyOfReferencedATDefinition);
        }

        public static Reference createATReference(ATDefinition atDefinition) {
            return new Reference((short) 64, atDefinition.getKey());
        }

        public static Reference createATReference(String atDefinitionName) {
            return createATReference(PCContext.getFunctions().getATDefinition(atDefinitionName));
        }

        public static Reference createKeyedReference(Class<? extends Keyed> keyedClass) {
            // AT row references need a definition key, which a class cannot supply;
            // createATReference must be used for them.
            if (ATRowBase.class.isAssignableFrom(keyedClass)) {
                throw new IllegalArgumentException("Must be a non-ATRow class");
            }

            return new Reference(ClassUtility.toObjectType(keyedClass), NO_KEY);
        }

    } // class Reference
}
