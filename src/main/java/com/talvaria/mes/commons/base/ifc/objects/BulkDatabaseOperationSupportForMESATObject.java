package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ATManager;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Methods which allow to save or delete a large number of objects via bulks.<p>
 * 
 * The inserted or updated / deleted objects are distributed over bulks
 * depending on their <tt>ATDefinition</tt>, see 
 * {@link BulkDatabaseOperationSupportForMESATObject#bulkSaveATRows} and 
 * {@link BulkDatabaseOperationSupportForMESATObject#bulkDeleteATRows}
 * for more details.<p>
 * 
 * If there are objects implementing the 
 * {@link IBulkSaveableMESATObject} or {@link IBulkDeleteableMESATObject} 
 * interfaces, then their related objects are saved or deleted as well.
 * The related objects are grouped by levels and handled level by level.
 * <p>
 * 
 * The object cache is updated after saving new objects and after deleting
 * objects.
 * <p>
 * 
 * The public save and delete methods always execute their job within a
 * transaction.
 */
public class BulkDatabaseOperationSupportForMESATObject {

    /**
     * Logger of this class.
     */
    private static final Log LOGGER = LogFactory
            .getLog(BulkDatabaseOperationSupportForMESATObject.class);

    /**
     * Chunk size of the objects which are to be bulk-saved.
     */
    private static final int CHUNK_SIZE_FOR_RAW_SAVE = 5000;

    /**
     * Classes which have already been reported as not bulk-saveable.
     */
    private static final Set<Class<?>> REPORTED_NON_BULK_SAVEABLE_CLASSES =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Classes which are configured to have a simple save method.
     */
    private static final Set<Class<?>> CLASSES_WITH_SIMPLE_SAVE =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Configuration key of the list of classes with a simple save method.
     */
    private static final String CLASSES_WITH_SIMPLE_SAVE_CONFIG_KEY = "LibraryHolder/commons-base-ifc.jar/BulkSaveableATObjectClasses";

    /**
     * Map from class to flag which indicates whether objects of this class
     * can be bulk deleted.
     */
    private static final Map<Class<?>, Boolean> CLASS_IS_BULK_DELETEABLE =
            new ConcurrentHashMap<>();

    /**
     * Map from AT Definition name to flag which indicates whether it supports
     * SQL delete.
     */
    private static final Map<String, Boolean> AT_DEFINITIONS_SUPPORTS_SQL_DELETE =
            new ConcurrentHashMap<>();

    /**
     * Saves <tt>MESATObjects</tt> using bulk save. For this the objects get
     * distributed over bulks, each bulk contains objects of a common
     * <tt>ATDefinition</tt>. <br/>
     * Writes are done within a transaction using the default access privilege.
     * @see #saveOptimized(Collection, Time, String, AccessPrivilege)
     * @throws DatasweepException in case of an error.
     */
    public static void saveOptimized(Collection<? extends IMESATObject> objects)
            throws DatasweepException {
        saveOptimized(objects, null, null, PCContext.getDefaultAccessPrivilege());
    }

    /**
     * Saves <tt>MESATObjects</tt> using bulk save. For this the objects get
     * distributed over bulks, each bulk contains objects of a common
     * <tt>ATDefinition</tt>. <br/>
     * Writes are done within a transaction.
     * 
     * @param objects to save.
     * @param time that is included in historization table
     * @param comment that is included in historization table
     * @param accessPrivilege to be used for historization table
     * 
     * @throws DatasweepException in case of an error.
     */
    public static void saveOptimized(
            final Collection<? extends IMESATObject> objects,
            Time time,
            String comment,
            AccessPrivilege accessPrivilege) throws DatasweepException {
        // An empty collection returns here, before any transaction is opened, so no transaction
        // work is done for an empty call.
        if (objects.isEmpty()) {
            // Nothing to save
            return;
        }

        final class BulkSaveOperation extends AbstractDatabaseOperation {
            BulkSaveOperation(Time aTime, String aComment,
                    AccessPrivilege aAccessPrivilege) {
                super(aTime, aComment, aAccessPrivilege);
            }

            @Override
            public Void call() throws DatasweepException {
                // Runs inside the transaction begun by executeInTransaction. It uses the time,
                // comment and privilege that were passed to the constructor and stored by the base
                // class.
                saveObjectsWithRelatedObjects(objects, this.time, this.comment,
                        this.accessPrivilege);
                return null;
            }
        }

        new BulkSaveOperation(time, comment, accessPrivilege)
                .executeInTransaction();
    }

    /**
     * Saves the objects from the collection together with their related
     * objects. Referenced objects are saved before the objects, dependent
     * objects after them; within each group the levels are saved in
     * ascending order.
     * 
     * @param objects      objects to save.
     * @param time         Is used for history in DB
     * @param comment      Is used for history in DB
     * @param accessPrivilege is used for history in DB
     * @throws DatasweepException in the case of error.
     */
    private static void saveObjectsWithRelatedObjects(
            Collection<? extends IMESATObject> objects,
            Time time, String comment, AccessPrivilege accessPrivilege)
            throws DatasweepException {
        // Do some things before bulk save
        callBeforeBulkSaveHook(objects);
        
        // Referenced objects are saved before the objects themselves.
        SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel = (collectReferencedObjectsForSaveByLevel(objects));
        // This recurses. Each level is saved through saveObjectsWithRelatedObjects, so that
        // level's own referenced and dependent objects are collected and saved as well. The
        // recursion stops only when a level adds no further related objects.
        saveObjectsByAscendingLevel(referencedObjectsByLevel, time, comment,
                accessPrivilege);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format(
                    "Number of related objects of type '%s' in bulksave %s",
                    objects.isEmpty() ? "???"
                            : objects.iterator().next().getClass().getTypeName(),
                    objects.size()));
        }
        
        // The order is: referenced objects, then the objects themselves, then dependent objects.
        // Each group is written before the next one is collected or written.
        saveObjectsWithoutRelatedObjects(objects, time, comment,
                accessPrivilege);

        // Dependent objects are saved after the objects themselves.
        SortedMultiMap<Integer, IMESATObject> dependentObjectsByLevel = (collectDependentObjectsByForSaveLevel(
                objects));
        // Dependent objects are collected only after the objects have been saved. Anything an
        // object's addDependentObjectsForBulkSave reads from its own saved state already reflects
        // that save.
        saveObjectsByAscendingLevel(dependentObjectsByLevel, time, comment,
                accessPrivilege);
        // Do some things after bulk save
        callAfterBulkSaveHook(objects);
    }

    /**
     * Make a bulk save hook to run things before bulk save of the given
     * objects.
     * @param objects to call the hook on 
     * @throws DatasweepException in the case of error.
     */
    private static void callBeforeBulkSaveHook(
            Collection<? extends IMESATObject> objects)
            throws DatasweepException {

        for (IMESATObject object : objects) {
            if (object instanceof IBulkSaveableMESATObject) {
                IBulkSaveableMESATObject bulkSaveableObject =
                        (IBulkSaveableMESATObject)object;
                bulkSaveableObject.beforeBulkSave();
            }
        }
    }

    /**
     * Collects the referenced objects of the given objects (by
     * {@link IBulkSaveableMESATObject#addReferencedObjectsForBulkSave})
     * into a {@link SortedMultiMap} grouped by level.
     * 
     * @param objects objects to save.
     *  
     * @return the collected referenced objects by level.
     * 
     * @throws DatasweepException in case of an error.
     */
    private static SortedMultiMap<Integer, IMESATObject> collectReferencedObjectsForSaveByLevel(
            Collection<? extends IMESATObject> objects)
            throws DatasweepException {
        SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel =
                new SortedMultiMap<>();
        
        for (IMESATObject object : objects) {
            if (object instanceof IBulkSaveableMESATObject) {
                IBulkSaveableMESATObject bulkSaveableObject =
                        (IBulkSaveableMESATObject)object;
                // Collect referenced objects by level
                bulkSaveableObject.addReferencedObjectsForBulkSave(
                        referencedObjectsByLevel);
            }
        }

        return referencedObjectsByLevel;
    }

    /**
     * Collects the dependent objects of the given objects (by
     * {@link IBulkSaveableMESATObject#addDependentObjectsForBulkSave})
     * into a {@link SortedMultiMap} grouped by level.
     * 
     * @param objects objects to save.
     *  
     * @return the collected dependent objects by level.
     * 
     * @throws DatasweepException in case of an error.
     */
    private static SortedMultiMap<Integer, IMESATObject> collectDependentObjectsByForSaveLevel(
            Collection<? extends IMESATObject> objects)
            throws DatasweepException {
        SortedMultiMap<Integer, IMESATObject> dependentObjectsByLevel =
                new SortedMultiMap<>();
        
        for (IMESATObject object : objects) {
            if (object instanceof IBulkSaveableMESATObject) {
                IBulkSaveableMESATObject bulkSaveableObject =
                        (IBulkSaveableMESATObject)object;
                // Collect dependent objects by level
                bulkSaveableObject.addDependentObjectsForBulkSave(
                        dependentObjectsByLevel);
            }
        }
        
        return dependentObjectsByLevel;
    }

    /**
     * Saves the objects level by level in ascending level order, each level
     * together with its related objects.
     * 
     * @param objectsByLevel objects grouped by level
     * @param time                    Is used for history in database.
     * @param comment                 Is used for history in database.
     * @param accessPrivilege         Is used for history in database.
     * 
     * @throws DatasweepException in case of an error.
     */
    private static void saveObjectsByAscendingLevel(
            SortedMultiMap<Integer, IMESATObject> objectsByLevel,
            Time time,
            String comment,
            AccessPrivilege accessPrivilege) throws DatasweepException {

        // The keys come from a SortedMultiMap, so levels run lowest first. For example, levels 0,
        // 1 and 2 are saved in that order, and each level fully completes, including its own
        // related objects, before the next starts.
        for (Integer level : objectsByLevel.keySet()) {
            saveObjectsWithRelatedObjects(objectsByLevel.get(level), time, comment,
                    accessPrivilege);
        }
    }

    /**
     * Make a bulk save hook to run things after bulk save.
     * @param objects to call the hook on 
     */
    private static void callAfterBulkSaveHook(
            Collection<? extends IMESATObject> objects) {

        for (IMESATObject object : objects) {
            if (object instanceof IBulkSaveableMESATObject) {
                IBulkSaveableMESATObject bulkSaveableObject =
                        (IBulkSaveableMESATObject)object;
                bulkSaveableObject.afterBulkSave();
            }
        }
    }

    /**
     * Saves <tt>MESATObjects</tt> using bulk save.  Writes are done within
     * the current transaction. <br/>
     * Bulk-saveable objects and objects configured to have a simple save
     * method are saved in bulks, each bulk contains objects of a common
     * <tt>ATDefinition</tt>. All other objects are saved one by one via
     * {@link IMESATObject#Save}.<br/>
     * 
     * @param objects to save
     * @param time Is used for history in database.
     * @param comment String Is used for history in database.
     * @param accessPrivilege Is used for history in database.
     * 
     * @throws DatasweepException in the case of error.
     */
    private static void saveObjectsWithoutRelatedObjects(
            Collection<? extends IMESATObject> objects, Time time,
            String comment, AccessPrivilege accessPrivilege)
            throws DatasweepException {

        List<Pair<IMESATObject, Long>> newObjects = new ArrayList<>();
        
        MultiMap<ATDefinition, ATRow> wrappedATRowsForATDef = new MultiMap<>();
        for (IMESATObject object : objects) {
            if (object instanceof IBulkSaveableMESATObject) {
                IBulkSaveableMESATObject bulkSaveableObject =
                        (IBulkSaveableMESATObject)object;
                // Preparing must happen before scheduling. The isChanged/isNew check in
                // scheduleWrappedATRowForBulkSave has to see the row as it is after preparation.
                prepareWrappedATRowForSave(bulkSaveableObject);
                scheduleWrappedATRowForBulkSave(bulkSaveableObject,
                        wrappedATRowsForATDef, newObjects);
            }
            else {
                // If object is not bulk saveable, check for a configured simple save method.
                if (hasSimpleSaveMethod(object)) {
                    // Simple save method: the ATRow can be bulk saved.
                    scheduleWrappedATRowForBulkSave(object, wrappedATRowsForATDef,
                            newObjects);
                }
                else {
                    // Otherwise just save the object itself.
                    reportNonBulkSaveableObject(object);
                    // Objects that cannot be bulk-saved are written here, one at a time and in
                    // iteration order. This is before any of the bulked rows of this call, which
                    // are only sent after the loop.
                    object.Save(time, comment, accessPrivilege);
                }
            }
        }

        // Each ATDefinition gets its own bulkSaveATRows call, because that method takes the
        // manager from the first row and expects all rows to share its definition.
        for (ATDefinition atDef : wrappedATRowsForATDef.keySet()) {
            bulkSaveATRows(wrappedATRowsForATDef.getValuesAsList(atDef),
                    time, comment, accessPrivilege);
        }

        // The cache is updated only after every bulk of this call has been saved. If a bulk
        // throws, no cached entry is changed.
        updateObjectCacheAfterSave(newObjects);
    }

    /**
     * Prepares the wrapped ATRow of a bulk-saveable object for a combined
     * save.
     * 
     * @param bulkSaveableObject the object whose ATRow is prepared
     * 
     * @throws DatasweepException if the preparation returned an error.
     */
    private static void prepareWrappedATRowForSave(
            IBulkSaveableMESATObject bulkSaveableObject)
            throws DatasweepException {
        boolean forCombinedSave = true;
        Response response =
                bulkSaveableObject.prepareATRowForSave(forCombinedSave);
        if (response.isError()) {
            throw new DatasweepException(response);
        }
    }

    /**
     * Adds the wrapped ATRow of the object to the bucket of its
     * <tt>ATDefinition</tt> for the subsequent {@link #bulkSaveATRows}, if
     * the ATRow is new or changed.
     * 
     * @param object object to check if to be added to the bucket
     * @param wrappedATRowsForATDef bucket stored ATRows by
     *        <tt>ATDefinition</tt>
     * @param newObjects list of new objects for the object cache update
     */
    private static void scheduleWrappedATRowForBulkSave(IMESATObject object,
            MultiMap<ATDefinition, ATRow> wrappedATRowsForATDef,
            List<Pair<IMESATObject, Long>> newObjects) {

        ATRow atRow = object.getATRow();
        // A row that is neither new nor changed is skipped completely. It is not sent to the
        // database and gets no cache update.
        boolean atRowHasChanged = atRow.isChanged() || atRow.isNew();
        if (atRowHasChanged) {
            wrappedATRowsForATDef.add(object.getATDefinition(), atRow);
            rememberObjectForObjectCacheUpdateIfNew(object, newObjects);
        }
    }

    /**
     * Remember newly added object for object cache update after the bulk save
     * if in fact the object cache is enabled for this class.
     * @param object to be updated
     * @param newObjects list of new objects together with their key before
     * saving.
     */
    private static void rememberObjectForObjectCacheUpdateIfNew(
            IMESATObject object, List<Pair<IMESATObject, Long>> newObjects) {
        // Only new objects whose class has an enabled object cache are remembered. Changed but
        // existing objects, and classes with a disabled cache, produce no entry.
        boolean newObject = object.isNew();
        if (newObject
                && MESATObjectManager
                        .getObjectCache(object.getClass())
                        .isEnabled()) {
            // The key is read here, before the bulk save. After the save, modifyAfterSave receives
            // this pre-save key together with the saved object.
            newObjects.add(new Pair<IMESATObject, Long>(object,
                    object.getKey()));
        }
    }

    /**
     * Updates the object cache after bulk save.  
     * 
     * @param newObjects List of new objects together with their key before
     * saving.
     */
    private static void updateObjectCacheAfterSave(List<Pair<IMESATObject, Long>> newObjects) {
        for (Pair<IMESATObject, Long> updatedObject : newObjects) {
            IMESATObject object = updatedObject.getFirst();
            // The second element is the key stored before the save, not the object's current key.
            long oldPrimaryKey = updatedObject.getSecond();
            ((MESATObjectCache) MESATObjectManager.getObjectCache(object.getClass())).modifyAfterSave(oldPrimaryKey, object);
        }
    }

    /**
     * Saves all given <tt>ATRow</tt> instances belonging to common
     * <tt>ATDefinition</tt> in "bulks". To achieve this the given list of
     * <tt>ATRow</tt> is sent to DB in chunks, each chunk contains up to
     * {@link #CHUNK_SIZE_FOR_RAW_SAVE} objects. <br/>
     * 
     * @param atRowsWithCommonATDef list to be saved. No single object list is
     *            allowed to contain instances belonging to different
     *            <tt>ATDefinition</tt>s. The caller should prepare the
     *            list accordingly.
     *            To guarantee performance the list should be of
     *            {@link RandomAccess} type, e.g. {@link ArrayList}.
     * @param time to be used in historization of the save.
     * @param comment to be used in historization of the save.
     * @param accessPrivilege to be used in historization of the save.
     * 
     * @throws DatasweepException if the save failed.
     */
    public static void bulkSaveATRows(List<ATRow> atRowsWithCommonATDef,
            Time time, String comment, AccessPrivilege accessPrivilege)
            throws DatasweepException {

        // An empty list returns early. Otherwise get(0) below would throw.
        if (atRowsWithCommonATDef.isEmpty()) {
            return;
        }

        if (!(atRowsWithCommonATDef instanceof RandomAccess)) {
            LOGGER.warn(
                    "atRowsWithCommonATDef should be RandomAccess, performance may be impacted");
        }

        // The definition, and with it the ATManager, is taken from the first row only. Every row
        // in the list must belong to that same definition.
        ATDefinition atDefinition = atRowsWithCommonATDef.get(0).getATDefinition();
        ATManager atManager =
                PCContext.getServerImpl().getATManager(atDefinition);

        // A null time gives a null calendar to saveATRows.
        Calendar calendar = (time == null) ? null : time.getCalendar();

        try {
            // The list is sent in slices of at most CHUNK_SIZE_FOR_RAW_SAVE rows. For example,
            // 12,001 rows are sent as [0,5000), [5000,10000) and [10000,12001), which is three
            // saveATRows calls.
            for (int fromIndex = 0; fromIndex < atRowsWithCommonATDef
                    .size(); fromIndex += CHUNK_SIZE_FOR_RAW_SAVE) {
                int toIndex =
                        Math.min(fromIndex + CHUNK_SIZE_FOR_RAW_SAVE,
                                atRowsWithCommonATDef.size());
                // subList is a view over the caller's list. A list without RandomAccess makes each
                // slice costly, which is why a warning is logged above.
                atManager.saveATRows(calendar,
                        atRowsWithCommonATDef.subList(fromIndex, toIndex),
                        null, comment, accessPrivilege);
            }
        }
        catch (DatasweepException e) {
            // If one chunk fails, the error is logged with the definition name and rethrown
            // unchanged. Chunks that were already sent are not undone here.
            ATDefinition failedATDefinition = atRowsWithCommonATDef.get(0)
                    .getATDefinition();

            String message = MESRuntimeException.buildMessage(
                    "Could not save objects with ATDefinition "
                            + failedATDefinition.getName(),
                    e);
            LOGGER.error(message, e);
            throw e;
        }
    }

    /**
     * Checks if the class of the given <tt>IMESATObject</tt> has a simple
     * save method, i.e. is configured to do so using 
     * {@value #CLASSES_WITH_SIMPLE_SAVE_CONFIG_KEY} config has the class name
     * @param object to check
     * @return <code>true</code> if class has a simple save method, else
     * <code>false</code>
     */
    private static boolean hasSimpleSaveMethod(IMESATObject object) {
        
        Class<?> clazz = object.getClass();
        // Known simple-save classes are answered from the static set without reading the
        // configuration again.
        if (CLASSES_WITH_SIMPLE_SAVE.contains(clazz)) {
            return true;
        }
        // A class that was already reported as not bulk-saveable returns false without reading the
        // configuration again. Together with the set above, this means the configuration is read
        // at most until the class is classified.
        if (REPORTED_NON_BULK_SAVEABLE_CLASSES.contains(clazz)) {
            return false;
        }

        // The list defaults to empty when the key is not configured, so no class counts as
        // simple-save by default.
        List<?> bulkSaveableATRowClasses = 
                MESConfiguration.getMESConfiguration().getList(
                        CLASSES_WITH_SIMPLE_SAVE_CONFIG_KEY,
                        Collections.emptyList(),
                        "list of fully qualified Java class names of MESATObject derived wrapper classes whose Save method is simple, so that bulk save can be applied");
        // The match is on the exact fully qualified class name. A subclass of a listed class does
        // not match unless its own name is listed too.
        boolean simpleSaveAvailable =
                bulkSaveableATRowClasses
                        .contains(object.getClass().getName());
        // Only positive results are stored here. A negative result is stored by
        // reportNonBulkSaveableObject, which the only caller runs right after a false result.
        if (simpleSaveAvailable) {
            CLASSES_WITH_SIMPLE_SAVE.add(clazz);
            String atDefinitionName = object.getATDefinition().getName();
            LOGGER.info(object.getClass().getName() + " [" + atDefinitionName
                    + "] considered bulk-saveable by app config");
        }
        return simpleSaveAvailable;
    }

    /**
     * Reports once per class that an object doesn't support bulk save.
     * 
     * @param object added
     *
     */
    private static void reportNonBulkSaveableObject(IMESATObject object) {
        Class<?> clazz = object.getClass();
        // Set.add returns true only for the first insertion. The backing ConcurrentHashMap keeps
        // that to once per class, even across threads.
        if (REPORTED_NON_BULK_SAVEABLE_CLASSES.add(clazz)) {
            String atDefinitionName = object.getATDefinition().getName();
            LOGGER.info(object.getClass().getName() + " [" + atDefinitionName
                    + "] is not bulk-saveable");
        }        
    }

    /**
     * Deletes <tt>MESATObjects</tt> using bulk save. For this the objects get
     * distributed over bulks, each bulk contains objects of a common
     * <tt>ATDefinition</tt>.<br/>
     * Writes are done within a transaction using the default access privilege.
     * @see #deleteOptimized(Collection, Time, String, AccessPrivilege)
     * @throws DatasweepException in the case of error.
     */
    public static void deleteOptimized(Collection<? extends IMESATObject> objects)
            throws DatasweepException {
        deleteOptimized(objects, null, null,
                PCContext.getDefaultAccessPrivilege());
    }

    /**
     * Deletes <tt>MESATObjects</tt> using bulk save. For this the objects get
     * distributed over bulks, each bulk contains objects of a common
     * <tt>ATDefinition</tt>.<br/>
     * Writes are done within a transaction.
     * 
     * @param objects to be deleted.
     * @param time that is included in historization table
     * @param comment that is included in historization table
     * @param accessPrivilege to be used for historization table
     * 
     * @throws DatasweepException in the case of error.
     */
    public static void deleteOptimized(
            final Collection<? extends IMESATObject> objects,
            Time time,
            String comment,
            AccessPrivilege accessPrivilege) throws DatasweepException {
        // The public overloads without a viaSQL argument always delete through the AT Manager
        // save, never through SQL.
        deleteOptimized(objects, time, comment, accessPrivilege, false);
    }

    /**
     * Deletes <tt>MESATObjects</tt> using optimized delete mechanism
     * which can use the delete via raw SQL.<p>
     * Writes are done within a transaction using the default access privilege.
     * @see #deleteOptimized(Collection, Time, String, AccessPrivilege)
     * @param objects to be deleted.
     * @param viaSQL If true the ATRows will be deleted via SQL, if possible,
     * else via AT Manager save.
     * @throws DatasweepException in the case of error.
     */
    public static void deleteOptimized(
            final Collection<? extends IMESATObject> objects,
            boolean viaSQL)
            throws DatasweepException {
        deleteOptimized(objects, null, null,
                PCContext.getDefaultAccessPrivilege(), viaSQL);
    }

    /**
     * Deletes <tt>MESATObjects</tt> using optimized delete mechanism which
     * includes related objects. Bulk-deleteable objects are deleted in bulks,
     * all other objects via their own <tt>Delete</tt> method.<p>
     * Writes are done within a transaction.
     * 
     * @param objects to be deleted.
     * @param time that is included in historization table
     * @param comment that is included in historization table
     * @param accessPrivilege to be used for historization table
     * 
     * @param viaSQL If true the ATRows will be deleted via SQL, if possible,
     * else via AT Manager save.
     * @throws DatasweepException in the case of error.
     */
    private static void deleteOptimized(
            final Collection<? extends IMESATObject> objects,
            Time time,
            String comment,
            AccessPrivilege accessPrivilege,
            boolean viaSQL
            ) throws DatasweepException {
        // An empty collection returns before any transaction is opened.
        if (objects.isEmpty()) {
            // Nothing to delete
            return;
        }

        final class BulkDeleteOperation extends AbstractDatabaseOperation {
            BulkDeleteOperation(Time aTime, String aComment,
                    AccessPrivilege aAccessPrivilege) {
                super(aTime, aComment, aAccessPrivilege);
            }

            @Override
            public Void call() throws DatasweepException {
                // viaSQL is captured by the local class from the enclosing method's parameter.
                deleteObjectsWithRelatedObjects(objects, this.time, this.comment,
                        this.accessPrivilege, viaSQL);
                return null;
            }
        }

        new BulkDeleteOperation(time, comment, accessPrivilege)
                .executeInTransaction();
    }

    /**
     * Delete the objects from the given collection together with their
     * related objects.
     * 
     * @param objects collection of objects to delete
     * @param time to be used in history
     * @param comment to be used in history
     * @param accessPrivilege to be used in history
     * @param viaSQL If true the ATRows will be deleted via SQL, if possible,
     * else via AT Manager save.
     * 
     * @throws DatasweepException in case of error.
     */
    private static void deleteObjectsWithRelatedObjects(
            Collection<? extends IMESATObject> objects,
            Time time,
            String comment,
            AccessPrivilege accessPrivilege,
            boolean viaSQL) throws DatasweepException {
        // Do some things before bulk delete.
        callBeforeBulkDeleteHook(objects);

        // Both maps are filled in a single pass over the objects by
        // collectDependentAndReferencedObjectsForDeletionByLevel. The maps are the real output.
        final SortedMultiMap<Integer, IMESATObject> dependentObjectsByLevel =
                new SortedMultiMap<>();
        final SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel =
                new SortedMultiMap<>();
        collectDependentAndReferencedObjectsForDeletionByLevel(
                objects, dependentObjectsByLevel, referencedObjectsByLevel);

        // -dep. objects are deleted before collection objects
        // -collection objects are deleted before referenced objects
        deleteObjectsByDescendingLevel(dependentObjectsByLevel, time, comment,
                accessPrivilege, viaSQL);

        deleteObjectsWithoutRelatedObjects(objects, time, comment,
                accessPrivilege, viaSQL);

        // Referenced objects are removed only after the objects that refer to them.
        deleteObjectsByDescendingLevel(referencedObjectsByLevel, time, comment,
                accessPrivilege, viaSQL);

        // Do some things after bulk delete.
        callAfterBulkDeleteHook(objects);
    }

    /**
     * Collect the dependent and referenced objects of the given objects by
     * level.
     * 
     * @param objects to collect related objects for
     * @param dependentObjectsByLevel output parameter for collected
     * dependent objects.
     * @param referencedObjectsByLevel output parameter for collected objects,
     *  i.e. they are referenced by the main objects.
     * 
     * @return the collected dependent objects.
     * @throws DatasweepException in the case of error.
     */
    private static SortedMultiMap<Integer, IMESATObject> collectDependentAndReferencedObjectsForDeletionByLevel(
            Collection<? extends IMESATObject> objects,
            SortedMultiMap<Integer, IMESATObject> dependentObjectsByLevel,
            SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
            throws DatasweepException {

        // Only objects implementing IBulkDeleteableMESATObject contribute related objects.
        // Simple-delete and other objects contribute none.
        for (IMESATObject object : objects) {
            if (object instanceof IBulkDeleteableMESATObject) {
                IBulkDeleteableMESATObject bulkDeleteableObject =
                        (IBulkDeleteableMESATObject)object;
                bulkDeleteableObject
                        .addDependentObjectsForBulkDelete(dependentObjectsByLevel);
                bulkDeleteableObject
                        .addReferencedObjectsForBulkDelete(referencedObjectsByLevel);
            }
        }
        return dependentObjectsByLevel;
    }

    /**
     * Make a bulk delete hook to run things before bulk delete of the given
     * objects.
     * @param objects to call the hook on 
     * @throws DatasweepException in the case of error.
     */
    private static void callBeforeBulkDeleteHook(
            Collection<? extends IMESATObject> objects)
            throws DatasweepException {
        for (IMESATObject object : objects) {
            if (object instanceof IBulkDeleteableMESATObject) {
                IBulkDeleteableMESATObject bulkDeleteableObject =
                        (IBulkDeleteableMESATObject)object;
                bulkDeleteableObject.beforeBulkDelete();
            }
        }
    }

    /**
     * Make a bulk delete hook to run things after bulk delete of the given
     * objects.
     * @param objects to call the hook on 
     * @throws DatasweepException in the case of error.
     */
    private static void callAfterBulkDeleteHook(
            Collection<? extends IMESATObject> objects)
            throws DatasweepException {
        for (IMESATObject object : objects) {
            if (object instanceof IBulkDeleteableMESATObject) {
                IBulkDeleteableMESATObject bulkDeleteableObject =
                        (IBulkDeleteableMESATObject)object;
                bulkDeleteableObject.afterBulkDelete();
            }
        }
    }

    /**
     * Deletes the objects level by level in descending level order, each
     * level together with its related objects. <br>
     * 
     * @param objectsByLevel objects grouped by level
     * @param time to be used in history
     * @param comment to be used in history
     * @param accessPrivilege to be used in history
     * @param viaSQL If true the ATRows will be deleted via SQL, if possible,
     * else via AT Manager save.
     * 
     * @throws DatasweepException in the case of error.
     */
    private static void deleteObjectsByDescendingLevel(
            SortedMultiMap<Integer, IMESATObject> objectsByLevel,
            Time time,
            String comment,
            AccessPrivilege accessPrivilege,
            boolean viaSQL) 
                throws DatasweepException {

        // Returning early avoids building and reversing an empty key list.
        if (objectsByLevel.isEmpty()) {
            return;
        }
        // Deletes are carried out in reversed level order.
        List<Integer> levels = new ArrayList<>(objectsByLevel.keySet());
        // SortedMultiMap gives the levels in ascending order, and reversing them gives descending
        // order. For example, levels 1, 2, 3 are deleted as 3, 2, 1. Each level is deleted
        // together with its own related objects, recursively.
        Collections.reverse(levels);

        for (Integer level : levels) {
            deleteObjectsWithRelatedObjects(
                    objectsByLevel.get(level), time, comment, accessPrivilege, viaSQL);
        }
    }

    /**
     * Delete objects from the given collection.
     * 
     * @param objects to delete. Objects which implement the
     *         {@link IBulkDeleteableMESATObject} interface or
     *         have the simple <tt>Delete</tt> method (from {@link MESATObject}
     *         superclass) are deleted in bulks.
     *         Other objects are deleted by calling their
     *         <tt>Delete</tt> method.
     * @param time to be used in history
     * @param comment to be used in history
     * @param accessPrivilege to be used in history
     * @param viaSQL If true the ATRows will be deleted via SQL, if possible,
     * else via AT Manager save.
     * 
     * @throws DatasweepException in the case of an error.
     */
    private static void deleteObjectsWithoutRelatedObjects(
            Collection<? extends IMESATObject> objects, 
            Time time,
            String comment,
            AccessPrivilege accessPrivilege,
            boolean viaSQL
            ) throws DatasweepException {

        List<IMESATObject> deletedObjects = new ArrayList<>();
        MultiMap<String, ATRow> wrappedATRowsForATDef = new MultiMap<>();
        for (IMESATObject object : objects) {
            // Bulk-deleteable objects are only collected in this loop. Non-bulk objects are
            // deleted immediately in the else branch, so all of them are written before any bulk
            // of this call.
            if (isBulkDeleteable(object)) {
                scheduleWrappedATRowForBulkDelete(object,
                        wrappedATRowsForATDef, deletedObjects);
            }
            else {
                // Not bulk deleteable: delete the instance via its own
                // Delete method.
                object.Delete(time, comment, accessPrivilege);
            }
        }
        
        // Delete objects via bulks "raw", possibly via SQL
        for (String atDefinitionName : wrappedATRowsForATDef.keySet()) {
            // One bulk per ATDefinition name. With viaSQL, each name is checked on its own, so
            // some definitions can go through SQL and others through AT Manager save in the same
            // call.
            bulkDeleteATRows(
                    wrappedATRowsForATDef.getValuesAsList(atDefinitionName),
                    atDefinitionName,
                    time, comment,
                    accessPrivilege,
                    viaSQL);
        }
        // The cache is updated only after every bulk has run, and only for objects that were
        // actually scheduled, which excludes new rows.
        updateObjectCacheAfterDelete(deletedObjects);
    }

    /**
     * Check if a given object can be bulk deleted, i.e. the class 
     * implements the {@link IBulkDeleteableMESATObject} interface or 
     * its <tt>Delete</tt> method is the one from {@link MESATObject}.
     * The result is cached per class.
     * 
     * @param object to check class for
     *  @return <code>true</code> if the object implements {@link IBulkDeleteableMESATObject} 
     *  interface or has the <tt>Delete</tt> method from 
     *  {@link MESATObject}, else <code>false</code>.
     */
    private static boolean isBulkDeleteable(IMESATObject object) {
        Class<? extends IMESATObject> clazz = object.getClass();
        // Entries are only ever added and never removed, so the get after containsKey always finds
        // a value. After the first check, the result for a class is fixed for the lifetime of the
        // class loader.
        if (CLASS_IS_BULK_DELETEABLE.containsKey(clazz)) {
            return CLASS_IS_BULK_DELETEABLE.get(clazz)
                    .booleanValue();
        }
        // The definition name is read only to make the one-time log line readable.
        String atDefinitionName = object.getATDefinition().getName();
        boolean result = false;
        // The interface check comes first. An object implementing IBulkDeleteableMESATObject is
        // bulk-deleteable even if it overrides Delete.
        if (object instanceof IBulkDeleteableMESATObject) {
            result = true;
            LOGGER.info(clazz.getName() + " [" + atDefinitionName
                    + "] is bulk-deleteable (interface)");
        }
        else if (hasSimpleDeleteMethod(clazz)) {
            result = true;
            LOGGER.info(clazz.getName() + " [" + atDefinitionName
                    + "] is bulk-deleteable (simple delete)");
        }
        else {
            result = false;
            LOGGER.info(clazz.getName() + " [" + atDefinitionName
                    + "] is not bulk-deleteable");
        }
        // Two threads may compute the same class at the same time. Both get the same result, so
        // the second put only repeats the first.
        CLASS_IS_BULK_DELETEABLE.put(clazz, Boolean.valueOf(result));
        return result;
    }

    /**
     * Check if the <tt>Delete</tt> method of a given class is the simple one
     * declared in {@link MESATObject}.
     * 
     * @param clazz to check class for
     * @return <code>true</code> if the <tt>Delete</tt> method is declared in
     * {@link MESATObject}. <code>false</code>  otherwise.
     */
    private static boolean hasSimpleDeleteMethod(
            Class<? extends IMESATObject> clazz) {
        Method beforeDeleteMethod;
        try {
            // getMethod finds public methods, inherited ones included, and reports the
            // most-derived declaration. Any subclass override of Delete(Time, String,
            // AccessPrivilege) makes the result false, even one that only calls super.
            beforeDeleteMethod = clazz.getMethod("Delete", Time.class,
                    String.class, AccessPrivilege.class);
        }
        catch (NoSuchMethodException | SecurityException e) {
            // If no such method is found, the class is treated as not bulk-deleteable. Its objects
            // then go through their own Delete.
            LOGGER.error("No Delete method found in class " + clazz, e);
            return false;
        }
        // Is Delete handled solely in MESATObject? Then return true.
        return beforeDeleteMethod.getDeclaringClass() == MESATObject.class;
    }

    /**
     * Prepare the <tt>ATRow</tt> of an object for bulk delete. The
     * <tt>ATRow</tt> is marked for delete. The object is stored in
     * provided {@link MultiMap} by ATDefinition name.
     * 
     * @param object to take <tt>ATRow</tt> for
     * @param wrappedATRowsForATDef output parameter for collected objects by <tt>ATDefinition</tt>
     * @param deletedObjects output parameter for collected deleted objects
     */
    private static void scheduleWrappedATRowForBulkDelete(
            IMESATObject object,
            MultiMap<String, ATRow> wrappedATRowsForATDef,
            List<IMESATObject> deletedObjects) {
        ATRow atRow = object.getATRow();
        // A new row has no database record, so it is neither marked, bulked nor added to the cache
        // update. It is also not deleted individually.
        if (!atRow.isNew()) {
            // Mark for deletion
            atRow.delete();
            wrappedATRowsForATDef
                    .add(object.getATDefinition().getName(), atRow);
            // The same object list drives the cache update after all bulks have run.
            deletedObjects.add(object);
        }
    }

    /**
     * Delete from bulks <tt>ATRow</tt>s from one common <tt>ATDefinition</tt>.
     * This method is private as it does <b>no</b> entry parameter checking.
     * The <tt>ATRow</tt> is deleted via AT Manager or SQL, depending
     * if raw SQL delete is enabled and supported for this <tt>ATDefinition</tt>.
     * 
     * @param atRowsWithCommonATDef to delete (already marked for delete)
     * @param atDefinitionName of the<tt>ATRow</tt> in collection
     * @param time is supplied to AT Manager if deletion is done via save
     * @param comment is supplied to AT Manager if deletion is done via save 
     * @param accessPrivilege is supplied to AT Manager if deletion is done 
     * via save.
     * @param viaSQL If true the ATRows will be deleted via SQL, if possible,
     * else via AT Manager save.
     * 
     * @throws DatasweepException in case of DB error.
     */
    private static void bulkDeleteATRows(
            List<ATRow> atRowsWithCommonATDef,
            String atDefinitionName,
            Time time,
            String comment,
            AccessPrivilege accessPrivilege,
            boolean viaSQL) throws DatasweepException {
        // SQL is used only when the caller asked for it and the definition passes
        // supportsSQLDelete. On the SQL path, time, comment and accessPrivilege are not used.
        if (viaSQL && supportsSQLDelete(atDefinitionName)) {
            bulkDeleteATRowsViaSQL(atRowsWithCommonATDef, atDefinitionName);
        }
        else {
            // On the save path, the rows were already marked with delete(), so saving them
            // performs the deletion.
            bulkSaveATRows(atRowsWithCommonATDef, time, comment,
                    accessPrivilege);
        }
    }

    /**
     * Check if a given AT Definition supports delete via raw SQL, i.e. none
     * of its columns has data type 7. The result is cached per AT Definition.
     * 
     * @param atDefinitionName to check
     * 
     * @return <tt>true</tt> if AT class supports delete via SQL, else
     * <tt>false</tt>.
     */
    private static boolean supportsSQLDelete(String atDefinitionName) {
        // The result is computed once per definition name and kept in a static map that nothing
        // removes from.
        if (AT_DEFINITIONS_SUPPORTS_SQL_DELETE.containsKey(atDefinitionName)) {
            return AT_DEFINITIONS_SUPPORTS_SQL_DELETE.get(atDefinitionName)
                    .booleanValue();
        }
        boolean result = true;

        // The raw cast adapts the untyped column list so the loop can use ATColumnDefinition.
        for (ATColumnDefinition columnDefinition : (List<ATColumnDefinition>) (List) PCContext.getFunctions()
                .getATDefinition(atDefinitionName).getATColumnDefinitions()) {
            // A single column of data type 7 is enough to exclude the definition from SQL delete.
            // The loop stops at the first one.
            if (columnDefinition.getDataType() == 7) {
                result = false;
                break;
            }
        }
        AT_DEFINITIONS_SUPPORTS_SQL_DELETE.put(atDefinitionName, result);
        LOGGER.info("ATDefinition " + atDefinitionName
                + " supports SQL delete " + result);
        return result;
    }

    /**
     * Delete from bulks {@linkplain ATRow}s from one common
     * {@linkplain ATDefinition}.
     * This method is private as it does no entry parameter checking.
     * 
     * @param atRowsWithCommonATDef to delete
     * @param atDefinitionName of the ATRow in collection
     */
    private static void bulkDeleteATRowsViaSQL(List<ATRow> atRowsWithCommonATDef,
            String atDefinitionName) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Deleting " + atRowsWithCommonATDef.size() + " "
                    + atDefinitionName + " via SQL");
        }

        // The keys are split into batches by DataBaseUtility. The statements and the count check
        // below follow this batch order.
        List<List<Long>> batchesOfATKeys = DataBaseUtility.splitUpElementList(
                atRowsWithCommonATDef.stream().map(ATRow::getKey)
                        .collect(Collectors.toList()));

        List<String> sqlStatements = new ArrayList<>();
        for (List<Long> atKeys : batchesOfATKeys) {
            String atKeyParameter = DataBaseUtility.getElementListForInClause(atKeys);

            StringBuilder sbStatement = new StringBuilder();
            sbStatement.append("DELETE FROM ");
            // The table name is built from the definition name. For example, definition Foo gives
            // "DELETE FROM AT_Foo WHERE atr_key IN " followed by the key list of one batch.
            sbStatement.append("AT_")
                   .append(atDefinitionName);
            sbStatement.append(" WHERE ").append("atr_key")
                   .append(" IN ")
                   .append(atKeyParameter);
            sqlStatements.add(sbStatement.toString());
        }
        String[] sqlStatementsArray =
                sqlStatements.toArray(new String[sqlStatements.size()]);
        // All batch statements are passed to executeStatements in one call. The i-th count
        // corresponds to the i-th statement, because statements were added in batch order.
        int[] numChangedRowsArray =
                PCContext.getFunctions().executeStatements(sqlStatementsArray);
        for (int i = 0; i < batchesOfATKeys.size(); i++) {
            int numChangedRows = numChangedRowsArray[i];
            int numAtKeysInBatch = batchesOfATKeys.get(i).size();
            // Each batch must remove exactly as many rows as it has keys. For example, 1000 keys
            // with 999 removed rows ends the delete with an unchecked MESRuntimeException.
            if (numChangedRows != numAtKeysInBatch) {
                throw new MESRuntimeException(
                        "number of deletions not as expected");
            }
            if (LOGGER.isDebugEnabled()) {
                String sql = sqlStatements.get(i);
                LOGGER.debug("statement " + sql + " " + numChangedRows + " / "
                        + numAtKeysInBatch);
            }
        }
    }

    /**
     * Update cache after deletions.
     * 
     * @param deletedObjects to clear in cache.
     */
    private static void updateObjectCacheAfterDelete(
            List<IMESATObject> deletedObjects) {
        for (IMESATObject object : deletedObjects) {
            // The object's current key is used. Only existing rows reach this list, so no key
            // change is involved.
            ((MESATObjectCache) MESATObjectManager.getObjectCache(object.getClass()))
                    .modifyAfterDelete(/* primaryKey */object.getKey(),
                            object);
        }
    }

    /**
     * Private constructor to prevent instantiation of the class. 
     */
    private BulkDatabaseOperationSupportForMESATObject() {
        // nothing to do
    }

}
