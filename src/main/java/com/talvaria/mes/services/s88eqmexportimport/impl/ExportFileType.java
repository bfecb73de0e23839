/*
 * Keeps, for each of the five kinds of equipment-model object in an import package, a file-name
 * prefix, an importer factory, an identifier lookup, a log label and a save routine, plus an
 * in-memory cache keyed by identifier. Importers put the objects they create into the caches
 * through putObjectToCache, which picks the cache by the object's interface and can lock the
 * object. The static getters then resolve cross-references by identifier. At save time each type
 * runs its queued before-save actions once, bulk-saves its cached objects and returns a count.
 * clearAllObjectCachesAndReleaseLocks resets every cache and lock and sets the locking mode, so it
 * must run before objects are cached if locking is wanted.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IBeforeSaveRunnable;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.EqmEntityImporter;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.EqmEquipmentClassImporter;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.EqmEquipmentStatusGraphImporter;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.EqmPropertyTypeImporter;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.EqmTemplateEntityImporter;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.IEqmObjectImporter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Enum to manage the cache, prefix or importer of the different object types.
 **/
public enum ExportFileType {
	EQUIPMENT_PROPERTY_TYPE("PT_") {
		@Override
		public IEqmObjectImporter createImporter(final PackedImportFile thePackedImportFile,
												 final ImportMetaFile metaFile, final String fileEntry,
												 final IEquipmentImportConfigurationBuilder importConfiguration) {
			return new EqmPropertyTypeImporter(thePackedImportFile, metaFile, fileEntry,
					importConfiguration);
		}

		@Override
		public String getIdentifierOfEqmObject(final IMESATObject eqmObject) {
			return ((IMESEquipmentPropertyType) eqmObject).getIdentifier();
		}

		@Override
		public String getI18nStringOfObjectType() {
			return EqmImportExportLogHelper.EQUIPMENT_PROPERTY_TYPE;
		}

		@Override
		public int saveCachedObjects(final EquipmentImportResult importResult) throws DatasweepException {
			// Only new property types are collected and saved, so cached ones that already exist
			// are not written. The returned count is the number of new ones, not the
			// new-or-changed count the other types return.
			executeBeforeSaveActions(importResult);

			final List<IMESEquipmentPropertyType> equipmentPropertyTypesToSave = new ArrayList<>();
			for (final IMESATObject eqmPropertyType : getObjectCache().values()) {
				if (eqmPropertyType.isNew()) {
					equipmentPropertyTypesToSave.add((IMESEquipmentPropertyType) eqmPropertyType);
				}
			}
			BulkSaveableMESATObject.saveOptimized(equipmentPropertyTypesToSave);
			return equipmentPropertyTypesToSave.size();
		}


	},
	EQUIPMENT_ENTITY("EQ_") {
		@Override
		public IEqmObjectImporter createImporter(final PackedImportFile thePackedImportFile,
												 final ImportMetaFile metaFile, final String fileEntry,
												 final IEquipmentImportConfigurationBuilder importConfiguration) {
			return new EqmEntityImporter(thePackedImportFile, metaFile, fileEntry,
					importConfiguration);
		}

		@Override
		public String getIdentifierOfEqmObject(final IMESATObject eqmObject) {
			return ((IMESS88Equipment) eqmObject).getIdentifier();
		}

		@Override
		public String getI18nStringOfObjectType() {
			return EqmImportExportLogHelper.EQUIPMENT_ENTITY;
		}

		@Override
		public int saveCachedObjects(final EquipmentImportResult importResult) throws DatasweepException {
			executeBeforeSaveActions(importResult);
			// Called only after this type's before-save actions have run and been cleared, and
			// before the objects are counted and saved.
			importResult.updateImportResultActionAfterBeforeSaveAction(this);
			final List<IMESS88Equipment> equipmentsToSave = new ArrayList(getObjectCache().values());
			// Only new or changed equipment is counted, but every cached equipment is passed to
			// the saves below.
			final int result = countObjectsToSave(equipmentsToSave);

			// save level by level: first the roots, then the children of the previously saved level
			List<IMESS88Equipment> previousLevelEquipments = Collections.emptyList();
			final List<IMESS88Equipment> equipments = new ArrayList<>(equipmentsToSave);
			// Each pass takes the equipment whose parent is null or was saved in the previous
			// pass, so in a chain of cached equipment that starts at a root, a parent is saved in
			// an earlier batch than its children. Example: A with no parent, B under A, C under B,
			// and D whose parent is not cached. Pass 1 saves [A], pass 2 saves [B], pass 3 saves
			// [C], and pass 4 finds nothing and saves the leftover [D] as one batch.
			while (true) {
				final List<IMESS88Equipment> levelEquipments = new ArrayList<>();
				for (IMESS88Equipment eqm : equipments) {
					final IMESS88Equipment parentEquipment = eqm.getParentEntity();
					// contains compares through the equipment objects' equals. A parent is matched
					// only against the level saved just before, not against earlier levels.
					if (parentEquipment == null || previousLevelEquipments.contains(parentEquipment)) {
						levelEquipments.add(eqm);
					}
				}
				// Removing this level keeps later passes from saving the same objects again. It
				// also makes the loop end, since each non-empty pass shrinks the list.
				equipments.removeAll(levelEquipments);
				// An empty level means no remaining equipment hangs under the last saved level.
				// Whatever is left, such as equipment whose parent is outside the cache, or an
				// empty list, goes out in one final batch.
				if (levelEquipments.isEmpty()) {
					BulkSaveableMESATObject.saveOptimized(equipments);
					return result;
				}
				BulkSaveableMESATObject.saveOptimized(levelEquipments);
				previousLevelEquipments = levelEquipments;
			}
		}
	},
	TEMPLATE_ENTITY("ETP_") {
		@Override
		public IEqmObjectImporter createImporter(final PackedImportFile thePackedImportFile,
												 final ImportMetaFile metaFile, final String fileEntry,
												 final IEquipmentImportConfigurationBuilder importConfiguration) {
			return new EqmTemplateEntityImporter(thePackedImportFile, metaFile, fileEntry,
					importConfiguration);
		}

		@Override
		public String getIdentifierOfEqmObject(final IMESATObject eqmObject) {
			return ((IS88TemplateEntity) eqmObject).getIdentifier();
		}

		@Override
		public String getI18nStringOfObjectType() {
			return EqmImportExportLogHelper.TEMPLATE_ENTITY;
		}

		@Override
		public int saveCachedObjects(final EquipmentImportResult importResult) throws DatasweepException {
			executeBeforeSaveActions(importResult);
			importResult.updateImportResultActionAfterBeforeSaveAction(this);
			// All cached template entities are saved in one batch, while the count covers only the
			// new or changed ones.
			final List<IS88TemplateEntity> templateEntitiesToSave = new ArrayList(getObjectCache().values());
			final int result = countObjectsToSave(templateEntitiesToSave);
			BulkSaveableMESATObject.saveOptimized(templateEntitiesToSave);
			return result;
		}
	},
	EQUIPMENT_CLASS("EC_") {
		@Override
		public IEqmObjectImporter createImporter(final PackedImportFile thePackedImportFile,
												 final ImportMetaFile metaFile, final String fileEntry,
												 final IEquipmentImportConfigurationBuilder importConfiguration) {
			return new EqmEquipmentClassImporter(thePackedImportFile, metaFile, fileEntry,
					importConfiguration);
		}

		@Override
		public String getIdentifierOfEqmObject(final IMESATObject eqmObject) {
			return ((IMESS88EquipmentClass) eqmObject).getIdentifier();
		}

		@Override
		public String getI18nStringOfObjectType() {
			return EqmImportExportLogHelper.EQUIPMENT_CLASS;
		}

		@Override
		public int saveCachedObjects(final EquipmentImportResult importResult) throws DatasweepException {
			executeBeforeSaveActions(importResult);
			importResult.updateImportResultActionAfterBeforeSaveAction(this);
			// As for template entities: one batch of all cached classes, with only the new or
			// changed ones counted.
			final List<IMESS88EquipmentClass> equipmentClassToSave = new ArrayList(getObjectCache().values());
			final int result = countObjectsToSave(equipmentClassToSave);
			BulkSaveableMESATObject.saveOptimized(equipmentClassToSave);
			return result;
		}
	},
	EQUIPMENT_STATUS_GRAPH("ESG_") {
		@Override
		public IEqmObjectImporter createImporter(final PackedImportFile thePackedImportFile,
												 final ImportMetaFile metaFile, final String fileEntry,
												 final IEquipmentImportConfigurationBuilder importConfiguration) {
			return new EqmEquipmentStatusGraphImporter(thePackedImportFile, metaFile, fileEntry,
					importConfiguration);
		}

		@Override
		public String getIdentifierOfEqmObject(final IMESATObject eqmObject) {
			return ((IMESS88StatusGraph) eqmObject).getIdentifier();
		}

		@Override
		public String getI18nStringOfObjectType() {
			return EqmImportExportLogHelper.EQUIPMENT_STATUS_GRAPH;
		}

		@Override
		public int saveCachedObjects(final EquipmentImportResult importResult) throws DatasweepException {
			executeBeforeSaveActions(importResult);
			importResult.updateImportResultActionAfterBeforeSaveAction(this);
			// Status graphs follow the same rule: one batch of everything cached, with only new or
			// changed graphs counted.
			final List<IMESS88StatusGraph> equipmentStatusGraphToSave = new ArrayList(getObjectCache().values());
			final int result = countObjectsToSave(equipmentStatusGraphToSave);
			BulkSaveableMESATObject.saveOptimized(equipmentStatusGraphToSave);
			return result;
		}
	};

	/** filname prefix for export (without extension) **/
	private final String prefixFile;
	/** Cache of eqm objects that maps their identifier to the object */
	private final transient Map<String, IMESATObject> objectMap = new HashMap<>();
	/**
	 * A locking switch shared by all constants. It is set only by
	 * clearAllObjectCachesAndReleaseLocks and read only by putObjectToCache, and both are
	 * synchronized on the enum class.
	 */
	private static boolean lockObjectWhenCaching = false;

	/** These actions will be run, after the importer created (all) objects and before they are saved. */
	private final transient List<IBeforeSaveRunnable> beforeSaveActions = new ArrayList<>();

	/** These actions will be run after the save transaction. */
	private static final List<Runnable> AFTER_SAVE_TRANSACTION_CLEANUP_ACTIONS = new ArrayList<>();

	ExportFileType(final String thePrefixFile) {
		prefixFile = thePrefixFile;
	}

	/**
	 * Gets the file name prefix of the object type
	 *
	 * @return file name prefix
	 */
	public String getPrefixFile() {
		return prefixFile;
	}

	/**
	 * Return the cached objects of the specific object type, but not yet written to db.
	 *
	 * @return objectCache cache of the object type
	 */
	public Map<String, IMESATObject> getObjectCache() {
		// Returns the live map, not a copy. Callers that put or remove entries change the same
		// cache that the save methods read.
		return objectMap;
	}

	/**
	 * Just call one of the save methods of BulkSaveableMESObject.
	 *
	 * @param importResult equipment import result
	 * @return number of new or changed objects
	 */
	public abstract int saveCachedObjects(EquipmentImportResult importResult) throws DatasweepException;

	/**
	 * Put the given object to the cache and lock it if necessary
	 *
	 * @param object to cached
	 * @throws EquipmentImportException
	 */
	public static synchronized void putObjectToCache(final IMESATObject object) throws EquipmentImportException {
		// A null object is ignored without error.
		if (object != null) {
			IMESATObject alreadyCachedObject = null;
			// The first matching interface decides the cache, so an object that implements several
			// of these types lands only in the earliest one checked. Map.put replaces any entry
			// with the same identifier and returns it, or null if there was none.
			if (object instanceof IMESEquipmentPropertyType) {
				alreadyCachedObject = EQUIPMENT_PROPERTY_TYPE.getObjectCache().put(EQUIPMENT_PROPERTY_TYPE.getIdentifierOfEqmObject(object), object);
			} else if (object instanceof IMESS88Equipment) {
				alreadyCachedObject = EQUIPMENT_ENTITY.getObjectCache().put(EQUIPMENT_ENTITY.getIdentifierOfEqmObject(object), object);
			} else if (object instanceof IS88TemplateEntity) {
				alreadyCachedObject = TEMPLATE_ENTITY.getObjectCache().put(TEMPLATE_ENTITY.getIdentifierOfEqmObject(object), object);
			} else if (object instanceof IMESS88EquipmentClass) {
				alreadyCachedObject = EQUIPMENT_CLASS.getObjectCache().put(EQUIPMENT_CLASS.getIdentifierOfEqmObject(object), object);
			} else if (object instanceof IMESS88StatusGraph) {
				alreadyCachedObject = EQUIPMENT_STATUS_GRAPH.getObjectCache().put(EQUIPMENT_STATUS_GRAPH.getIdentifierOfEqmObject(object), object);
			} else {
				// should not happen
				throw new IllegalArgumentException("Unsupported class: " + object.getClass());
			}
			// The object is already cached when it is locked. Passing alreadyCachedObject == null
			// tells the lock manager whether this identifier is new to the cache.
			if (lockObjectWhenCaching) {
				if (!(object instanceof IMESEquipmentPropertyType)) {
					/* Property types are not locked. The first argument tells whether no object with
					 * the same identifier was cached before. */
					EqmObjectLockManager.INSTANCE.acquireLock(alreadyCachedObject == null, object);
				}
			}
		}
	}

	/**
	 * This getter and the four below return null when nothing with that identifier is cached.
	 * Otherwise they return the object last put under it.
	 */
	public static IMESEquipmentPropertyType getPropertyTypeFromCache(final String identifierPropertyType) {
		return (IMESEquipmentPropertyType) EQUIPMENT_PROPERTY_TYPE.getObjectCache().get(identifierPropertyType);
	}

	public static IMESS88Equipment getEquipmentFromCache(final String identifierEquipment) {
		return (IMESS88Equipment) EQUIPMENT_ENTITY.getObjectCache().get(identifierEquipment);
	}

	public static IS88TemplateEntity getTemplateEntityFromCache(final String identifierTemplateEntity) {
		return (IS88TemplateEntity) TEMPLATE_ENTITY.getObjectCache().get(identifierTemplateEntity);
	}

	public static IMESS88EquipmentClass getEquipmentClassFromCache(final String identifierEquipmentClass) {
		return (IMESS88EquipmentClass) EQUIPMENT_CLASS.getObjectCache().get(identifierEquipmentClass);
	}

	public static IMESS88StatusGraph getEquipmentStatusGraphFromCache(final String identifierEquipmentStatusGraph) {
		return (IMESS88StatusGraph) EQUIPMENT_STATUS_GRAPH.getObjectCache().get(identifierEquipmentStatusGraph);
	}

	/**
	 * Clear all object caches and and release all locks
	 *
	 * @param lockObjects true, if the objects are to be locked when they are put to the cache
	 */
	public static synchronized void clearAllObjectCachesAndReleaseLocks(final boolean lockObjects) {
		// All five caches are emptied before the locks are released. The new locking mode applies
		// only to objects cached after this call.
		EQUIPMENT_PROPERTY_TYPE.getObjectCache().clear();
		EQUIPMENT_STATUS_GRAPH.getObjectCache().clear();
		EQUIPMENT_ENTITY.getObjectCache().clear();
		TEMPLATE_ENTITY.getObjectCache().clear();
		EQUIPMENT_CLASS.getObjectCache().clear();

		EqmObjectLockManager.INSTANCE.releaseObjectLocks();

		lockObjectWhenCaching = lockObjects;
	}

	/**
	 * Create the importer of the object type
	 *
	 * @param importConfiguration import configuration for the importer
	 * @return importer
	 */
	public abstract IEqmObjectImporter createImporter(PackedImportFile thePackedImportFile, ImportMetaFile metaFile, String fileEntry, IEquipmentImportConfigurationBuilder importConfiguration);

	/**
	 * Get the unique identifier of the IMESATObject. Use it anywhere to get the unique key.
	 *
	 * @return identifier of object
	 */
	public abstract String getIdentifierOfEqmObject(final IMESATObject eqmObject);

	/**
	 * Get the string of an object type
	 *
	 * @return i18n string of the object type
	 */
	public abstract String getI18nStringOfObjectType();

	/**
	 * The finally block empties the queue even when an action throws, so each queued action runs
	 * at most once. Actions after a failing one are dropped and never run.
	 */
	protected void executeBeforeSaveActions(final IEqmImportBuilderResult importResult) {
		try {
			for (final IBeforeSaveRunnable beforeSaveAction : beforeSaveActions) {
				beforeSaveAction.run(importResult);
			}
		} finally {
			beforeSaveActions.clear();
		}
	}

	/**
	 * Actions are queued per type and wait until that type's saveCachedObjects runs and clears
	 * them.
	 */
	public void addBeforeSaveAction(final IBeforeSaveRunnable beforeSaveAction) {
		this.beforeSaveActions.add(beforeSaveAction);
	}

	/**
	 * Unlike the before-save queues, this single list is shared by all types and run only through
	 * executeAfterSaveTransactionCleanupActions.
	 */
	public static void addAfterSaveTransactionCleanupAction(final Runnable cleanupAction) {
		AFTER_SAVE_TRANSACTION_CLEANUP_ACTIONS.add(cleanupAction);
	}

	public static void executeAfterSaveTransactionCleanupActions() {
		try {
			// The list is cleared in finally, so cleanup actions do not carry over to the next run
			// even if one of them throws.
			for (final Runnable cleanupAction : AFTER_SAVE_TRANSACTION_CLEANUP_ACTIONS) {
				cleanupAction.run();
			}
		} finally {
			AFTER_SAVE_TRANSACTION_CLEANUP_ACTIONS.clear();
		}
	}

	/**
	 * getFilenameWOExtension gets the filename without extension: the prefix (i.e. EQ_) of the object type followed by
	 * the name, in which '.', '/' and '\' are replaced by '_'
	 *
	 * @param name of the object
	 * @return filenameWOExtension
	 */
	public String getFilenameWOExtension(final String name) {
		// Example: "Area.Line/1" with prefix "EQ_" gives "EQ_Area_Line_1". Different names can
		// collapse to the same result, since "A.B" and "A/B" both give "EQ_A_B", and
		// ExportMetaFile.getUniqueFilename separates such clashes with a numeric postfix.
		final String name1 = name.replace('.', '_').replace('/', '_').replace('\\', '_');
		final StringBuilder sb = new StringBuilder();
		sb.append(prefixFile).append(name1);
		return sb.toString();
	}

	/**
	 * Each object counts once if it is new, changed or both. Unchanged existing objects are not
	 * counted.
	 */
	private static int countObjectsToSave(final Collection<? extends IMESATObject> objectsToSave) {
		int numberOfChangedObjects = 0;
		for (final IMESATObject objectToSave : objectsToSave) {
			if (objectToSave.isChanged() || objectToSave.isNew()) {
				numberOfChangedObjects++;
			}
		}
		return numberOfChangedObjects;
	}

	public static ExportFileType getExportFileType(final String fileName) {
		// Prefixes are tested in declaration order, and none of the five is a prefix of another,
		// so the order does not change the result. Example: "ESG_Main" yields
		// EQUIPMENT_STATUS_GRAPH. A name with no known prefix yields null, and a null name throws
		// NullPointerException.
		if (fileName.startsWith(EQUIPMENT_PROPERTY_TYPE.getPrefixFile())) {
			return EQUIPMENT_PROPERTY_TYPE;
		}
		if (fileName.startsWith(EQUIPMENT_ENTITY.getPrefixFile())) {
			return EQUIPMENT_ENTITY;
		}
		if (fileName.startsWith(TEMPLATE_ENTITY.getPrefixFile())) {
			return TEMPLATE_ENTITY;
		}
		if (fileName.startsWith(EQUIPMENT_CLASS.getPrefixFile())) {
			return EQUIPMENT_CLASS;
		}
		if (fileName.startsWith(EQUIPMENT_STATUS_GRAPH.getPrefixFile())) {
			return EQUIPMENT_STATUS_GRAPH;
		}
		return null;
	}
}
