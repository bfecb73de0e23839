/*
 * Keeps a database usage index of master recipes and library building blocks up to date. A refresh
 * first asks UsageSQLHelper which index headers are obsolete and which master recipes and library
 * entities changed, keeping those keys in instance fields. Then, under a session-wide lock on the
 * index, it deletes the obsolete entries and re-analyzes each changed structure with
 * UsageAnalyzer, saving a new header for each. Each structure is also locked on its own while it
 * is indexed, and structures that cannot be locked or analyzed are returned as failures instead of
 * stopping the run. An optional progress tracker counts the items handled and can cancel the run,
 * which surfaces as a CancellationException.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.impl.library.MESOperationLib;
import com.talvaria.mes.services.s88.impl.library.MESPhaseLib;
import com.talvaria.mes.services.s88.impl.library.MESProcedureLib;
import com.talvaria.mes.services.s88.impl.library.MESUnitProcedureLib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills and updates structure usage indexes.
 */
public class UsageIndexer {

	private static final Log LOGGER = LogFactory.getLog(UsageIndexer.class);

	/**
	 * Nesting depth of lockIndex calls. The object lock is only acquired when the count goes from
	 * 0 to 1 and only released when it goes from 1 to 0, so clearIndex or a refresh can run inside
	 * an outer lockIndex/unlockIndex pair.
	 */
	private int indexLockCount;

	/**
	 * Header keys of obsolete indexes, filled by determineWhichRefreshesAreNecessary or
	 * refreshIndexForStructure, then consumed and set to null by deleteObsoleteIndexes.
	 */
	private List<Long> obsoleteIndexHeaderKeys;

	/**
	 * Keys of changed master recipes to re-index; set to null once refreshIndexForMasterRecipes
	 * has handled them.
	 */
	private long[] masterRecipesToRefreshKeys;

	/**
	 * Changed library entity keys per hierarchy level; fetchLibraryEntityOnHierarchyLevelToIndex
	 * reads one list per level, and the map is cleared after the building blocks are indexed.
	 */
	private final Map<HierarchyLevel, List<Long>> customBuildingBlocksToRefreshKeys = new EnumMap<>(HierarchyLevel.class);

	/**
	 * Set only while refreshIndex(ITaskProgressTrackerHandle) runs; null means no progress
	 * reporting and no cancellation checks.
	 */
	private ITaskProgressTrackerHandle progressTracker;

	/**
	 * Running count of handled items, reset to 0 when the task size is reported.
	 */
	private int progress;

	/**
	 * lock the whole index, if not already locked by this session.<br>
	 * @throws MESException 
	 * 
	 * @see #unlockIndex()
	 */
	public void lockIndex() throws MESException {
		// The post-increment compares the old value. For example, the first call sees 0, takes the
		// lock and leaves the count at 1; a nested call sees 1, leaves 2 and returns at once.
		if (indexLockCount++ != 0) {
			return;
		}
		final IMESObjectLockService olService = ServiceFactory.getService(IMESObjectLockService.class);
		IMESObjectLockResult lockResult = olService.acquireLock(getKeyedForIndexLock(), true, false);
		if (lockResult.isSuccessful() == false) {
			// the lock is not held, so the nesting count must not stay raised
			indexLockCount--;
			// Another session holding the lock gives a checked exception with a message key and
			// arguments that can be shown to a user. Any other failure is a runtime error.
			if (lockResult.isLockedByOtherSession()) {
				Object[] argumentsForFailureMessage = ObjectLockFailureHelper.getArgumentsForFailureMessage(lockResult);
				throw new MESException("srv_s88.BulkChange", "usageIndexLockedByOtherSession_ErrorMsg", argumentsForFailureMessage);
			}
			throw new MESRuntimeException("locking failed");
		}
	}
	
	/**
	 * unlock the whole index by this session.
	 * 
	 * @see #lockIndex()
	 */
	public void unlockIndex() {
		// The pre-decrement compares the new value. After two lockIndex calls, the first unlock
		// leaves 1 and returns; the second reaches 0 and releases the object lock.
		if (--indexLockCount != 0) {
			return;
		}
		final IMESObjectLockService olService = ServiceFactory.getService(IMESObjectLockService.class);
		if (olService.releaseLock(getKeyedForIndexLock()) == false) {
			throw new MESRuntimeException("unlocking failed");
		}
	}
	

	/**
	 * The lock is taken on the definition object of X_UsageIdxHeader and not on any single index
	 * row, so one lock covers the whole index.
	 */
	private static Keyed getKeyedForIndexLock() {
		return PCContext.getFunctions().getATDefinition("X_UsageIdxHeader");
	}

	/**
	 * Releases the index lock through forceReleaseLock whatever indexLockCount holds. The counter
	 * itself is left unchanged.
	 */
	public void forceUnlockIndex() {
		final IMESObjectLockService olService = ServiceFactory.getService(IMESObjectLockService.class);
		if (olService.forceReleaseLock(getKeyedForIndexLock()) == false) {
			throw new MESRuntimeException("unlocking failed");
		}
	}

	/**
	 * clears all existing indexes (recipe and library).
	 * @throws MESException 
	 */
	public void clearIndex() throws MESException {
		// Deleting under the index lock means no other session can hold that lock while the
		// deletion runs.
		lockIndex();
		try {
			UsageSQLHelper.deleteAll();
		} finally {
			unlockIndex();
		}
	}

	/**
	 * refresh outdated indexes, if necessary.<br>
	 * <br>
	 * obtains a lock for the whole index while refreshing<br>
	 * <br>
	 * Note: if the analysis of a specific structure fails, the faulty {@link IS88StructureHeader} is added to the
	 * returned {@link List}.
	 * 
	 * @return faulty {@link IS88StructureHeader}s which could not get indexed (not <code>null</code>)
	 * @throws MESException 
	 */
	public final List<IS88StructureHeader> refreshIndex() throws MESException, DatasweepException {
		// The determination queries run before any lock is taken; the index lock is only acquired
		// once they report work.
		if (determineWhichRefreshesAreNecessary() == false) {
			LOGGER.info("refresh not necessary");
			return Collections.emptyList();
		}
		return performNecessaryRefreshes();
	}
	
	public List<IS88StructureHeader> refreshIndex(ITaskProgressTrackerHandle taskProgressTracker) throws MESException, DatasweepException {
		// The tracker is attached for this call only and cleared in finally, also when the run is
		// cancelled or fails.
		progressTracker = taskProgressTracker;
		try {
			return refreshIndex();
		} finally {
			progressTracker = null;
		}
	}

	/**
	 * Returns true if any of the three categories has keys. As a side effect it fills
	 * obsoleteIndexHeaderKeys, masterRecipesToRefreshKeys and customBuildingBlocksToRefreshKeys,
	 * which the refresh steps consume.
	 */
	private boolean determineWhichRefreshesAreNecessary() {
		boolean necessary = false;
		int nConfiguredInvalidationTimeSpans = 0;
		// 1. are there obsolete indexes?
		obsoleteIndexHeaderKeys = UsageSQLHelper.determineHeaderKeysOfObsoleteIndexes();
		necessary |= nConfiguredInvalidationTimeSpans != 0 || obsoleteIndexHeaderKeys.isEmpty() == false;

		// 2. are there MR indexes to be updated? 
		masterRecipesToRefreshKeys = UsageSQLHelper.determineKeysOfChangedMasterRecipesToIndex();
		necessary |= masterRecipesToRefreshKeys.length > 0;

		// 3. is there any library indexes to be refreshed?
		customBuildingBlocksToRefreshKeys.clear();
		HierarchyLevel hierarchyLevel = HierarchyLevel.PROCEDURE;
		// Walks the levels from PROCEDURE downward through getLevelBelow and stops after PHASE or
		// when no lower level exists. These are the same levels that
		// fetchCustomBuildingBlocksToIndex reads back.
		while (hierarchyLevel != null && hierarchyLevel.isAboveOrEqual(HierarchyLevel.PHASE)) {
			List<Long> keysOnLevelToIndex = CollectionUtility.toLongList(UsageSQLHelper.determineKeysOfChangedLibsToIndex(hierarchyLevel));
			customBuildingBlocksToRefreshKeys.put(hierarchyLevel, keysOnLevelToIndex);
			necessary |= keysOnLevelToIndex.isEmpty() == false;
			hierarchyLevel = hierarchyLevel.getLevelBelow();
		}
		
		//to track progress
		trackProgressTaskSizeKnown();
		
		return necessary;
	}

	private List<IS88StructureHeader> performNecessaryRefreshes() throws MESException, DatasweepException {
		lockIndex();
		try {
			final TimeMeasurementUtility timing;
			if (LOGGER.isInfoEnabled()) {
				timing = new TimeMeasurementUtility();
			} else {
				timing = null;
			}
			List<IS88StructureHeader> failingHeaders = refreshLockedIndex();
			if (timing != null) {
				timing.end();
				LOGGER.info("refresh indexes took " + timing.deltaAsMilliSeconds() + " ms in total");
			}
			return failingHeaders;
		} finally {
			unlockIndex();
		}
	}

	/**
	 * Obsolete headers are deleted first, then master recipes and building blocks are indexed.
	 * Both indexing steps add to the same failure list.
	 */
	private List<IS88StructureHeader> refreshLockedIndex() throws DatasweepException {
		deleteObsoleteIndexes();
		final List<IS88StructureHeader> failingHeaders = new ArrayList<>();
		refreshIndexForMasterRecipes(failingHeaders);
		refreshIndexForCustomBuildingBlocks(failingHeaders);
		return failingHeaders;
	}

	private void deleteObsoleteIndexes() {
		final TimeMeasurementUtility timing;
		if (LOGGER.isInfoEnabled()) {
			timing = new TimeMeasurementUtility();
		} else {
			timing = null;
		}
		
		UsageSQLHelper.deleteIndexesByKey(obsoleteIndexHeaderKeys);
		
		if (timing != null) {
			timing.end();
			LOGGER.info("delete obsolete indexes took " + timing.deltaAsMilliSeconds() + " ms / #deletions = " + obsoleteIndexHeaderKeys.size());
		}
		// Advances progress by the number of deleted headers. For example, 5 obsolete keys add 5,
		// matching the 5 counted in the task size.
		trackProgress(obsoleteIndexHeaderKeys.size());
		obsoleteIndexHeaderKeys = null;
	}

	private void refreshIndexForMasterRecipes(final Collection<IS88StructureHeader> failingStructures) throws DatasweepException {

		final long startTime = System.currentTimeMillis();
		IMESObjectLockService olService = ServiceFactory.getService(IMESObjectLockService.class);

		List<MasterRecipe> masterRecipes = fetchMasterRecipesToIndex();
		// Each recipe is locked on its own while it is indexed, so the index of a recipe being
		// edited elsewhere is not rebuilt.
		for (MasterRecipe mr : masterRecipes) {
			IMESObjectLockResult lockResult = acquireLockAndRefresh(mr);
			// A null result (exception while locking or refreshing) and an unsuccessful lock are
			// both reported as failing, without being indexed.
			if (lockResult != null && lockResult.isSuccessful()) {
				try {
					IS88StructureHeader recipeHeader = S88StructureHeader.createForMasterRecipe(mr);
					index(recipeHeader, failingStructures);
				} finally {
					// Only a lock acquired here is released. A lock this session already held
					// before stays in place.
					if (lockResult.isLockNew()) {
						olService.releaseLock(lockResult.getCurrentLock());
					}
					// Progress counts in finally, so a structure whose indexing throws still
					// advances the count.
					trackProgress(1);
				}
			} else {
				IS88StructureHeader recipeHeader = S88StructureHeader.createForMasterRecipe(mr);
				failingStructures.add(recipeHeader);
				LOGGER.info("Could not get lock for indexing " + recipeHeader);
				trackProgress(1);
			}
		}

		final long stopTime = System.currentTimeMillis();
		// The logged count includes recipes that failed or could not be locked.
		logRefreshStatistics(S88StructureType.MASTER_RECIPE, startTime, stopTime, masterRecipes.size());
		masterRecipesToRefreshKeys = null;
	}

	private List<MasterRecipe> fetchMasterRecipesToIndex() throws DatasweepException {
		final TimeMeasurementUtility timing;
		if (LOGGER.isTraceEnabled()) {
			timing = new TimeMeasurementUtility();
		} else {
			timing = null;
		}

		// Loads all recipes to index in one call from the key array.
		List<MasterRecipe> masterRecipes = MESObjectManagerSupport.getObjects(PCContext.getServerImpl().getMasterRecipeManager(),
				masterRecipesToRefreshKeys);

		if (timing != null) {
			timing.end();
			LOGGER.trace("fetch MRs to index took " + timing.deltaAsMilliSeconds() + " ms.");
		}

		return masterRecipes;
	}

	/**
	 * @return <code>null</code> if exception occurred during lockand refresh.
	 * @throws DatasweepException 
	 */
	private static IMESObjectLockResult acquireLockAndRefresh(final MasterRecipe mr) throws DatasweepException {
		final IMESObjectLockService olService = ServiceFactory.getService(IMESObjectLockService.class);
		try {
			IMESObjectLockResult lockResult = olService.acquireLock(mr, true);
			if (lockResult.isSuccessful() && lockResult.isLockNew()) {
				// newly acquired lock: no refresh necessary here!
				return lockResult;
			}
			mr.refresh();
			return lockResult;
		} catch (RuntimeException ex) {
			return null; // acquireLockAndRefresh failed!
		}
	}

	/**
	 * Deletes the old index for the structure before analyzing it, so a failed analysis leaves the
	 * structure without an index and in the failure list. A failed save is rethrown and ends the
	 * whole refresh; the index lock is still released in performNecessaryRefreshes.
	 */
	private void index(IS88StructureHeader structureToIndex, final Collection<IS88StructureHeader> failingStructures) throws DatasweepException {
		// note: this method runs for every indexed structure, so keep its logging at trace level
		final Time indexStartTime = PCContext.getCurrentServerTime();
		final TimeMeasurementUtility timing = new TimeMeasurementUtility();

		UsageSQLHelper.deleteIndexForStructure(structureToIndex);

		final IMESUsageIdxHeader createdIndex;
		try {
			createdIndex = new UsageAnalyzer().analyze(structureToIndex);
		} catch (DatasweepException|RuntimeException ex) {
			// if something goes wrong during the analysis just log an error!
			String msg = MESRuntimeException.buildMessage("Could not analyze " + structureToIndex, ex);
			LOGGER.error(msg, ex);
			failingStructures.add(structureToIndex);
			return;
		}
		createdIndex.setLastUpdateTime(indexStartTime);
		
		try {
			createdIndex.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException | RuntimeException e) {
			String msg = MESRuntimeException.buildMessage("Could not save index for " + structureToIndex, e);
			LOGGER.error(msg, e);
			throw e;
		}
		if (LOGGER.isTraceEnabled()) {
			timing.end();
			LOGGER.trace(structureToIndex + ": index time " + timing.deltaAsMilliSeconds() + " ms");
		}
	}


	private static void logRefreshStatistics(S88StructureType structureType, long startTime, long stopTime, int nStructures) {
		if (LOGGER.isInfoEnabled() == false) {
			return;
		}
		String structureName = structureType.nameCamelCase();

		long totalTime = stopTime - startTime;
		// Guards against division by zero when nothing was indexed. Integer division applies, so
		// 1000 ms over 3 structures logs 333 ms.
		long timePerStructure = nStructures != 0 ? totalTime / nStructures : 0;
		LOGGER.info("refresh " + structureName + "s took " + totalTime + " ms / #" + structureName + "s: " + nStructures + " / per structure: "
				+ timePerStructure + " ms");
	}

	/**
	 * @return <code>null</code> if exception occurred during lockand refresh.
	 */
	private static IMESObjectLockResult acquireLockAndRefresh(final IMESLockable objectToLockAndRefresh) {
		final IMESObjectLockService olService = ServiceFactory.getService(IMESObjectLockService.class);
		try {
			IMESObjectLockResult lockResult = olService.acquireLock(objectToLockAndRefresh, true);
			if (lockResult.isSuccessful() == false || lockResult.isLockNew() == false) {
				if (objectToLockAndRefresh.refresh() == false) {
					throw new MESRuntimeException("refresh failed");
				}
			}
			return lockResult;
		} catch (RuntimeException ex) {
			return null; // acquireLockAndRefresh failed!
		}
	}


	private void refreshIndexForCustomBuildingBlocks(final Collection<IS88StructureHeader> failingStructures) throws DatasweepException {
		final long startTime = System.currentTimeMillis();
		IMESObjectLockService olService = ServiceFactory.getService(IMESObjectLockService.class);

		List<ILibraryEntity> bbs = fetchCustomBuildingBlocksToIndex();
		for (ILibraryEntity bb : bbs) {
			// Skipped entities still advance progress, so the count stays in step with the task
			// size, which includes their keys.
			if (StringUtils.isEmpty(bb.getRevision())) {
				// building blocks without revision are not indexed
				trackProgress(1);
				continue;
			}
			final IMESObjectLockResult lockResult = acquireLockAndRefresh(bb);
			if (lockResult != null && lockResult.isSuccessful()) {
				try {
					// Library entities supply their own structure header, unlike recipes, which
					// are wrapped through S88StructureHeader.createForMasterRecipe.
					final IBBStructureHeader bbHeader = bb.getStructureHeader();
					index(bbHeader, failingStructures);
				} finally {
					if (lockResult.isLockNew()) {
						olService.releaseLock(lockResult.getCurrentLock());
					}
					trackProgress(1);
				}
			} else {
				IBBStructureHeader bbHeader = bb.getStructureHeader();
				failingStructures.add(bbHeader);
				LOGGER.info("Could not get lock for indexing " + bbHeader);
				trackProgress(1);
			}
		}
		long stopTime = System.currentTimeMillis();
		logRefreshStatistics(S88StructureType.CUSTOM_BUILDING_BLOCK, startTime, stopTime, bbs.size());
		// Clearing the map marks the library keys as consumed, in the same way the other key
		// fields are set to null.
		customBuildingBlocksToRefreshKeys.clear();
	}

	private List<ILibraryEntity> fetchCustomBuildingBlocksToIndex() {
		final TimeMeasurementUtility timing;
		if (LOGGER.isTraceEnabled()) {
			timing = new TimeMeasurementUtility();
		} else {
			timing = null;
		}

		List<ILibraryEntity> bbs = new ArrayList<>();

		// Collected from procedure level down to phase level, so the indexing loop runs in that
		// order.
		bbs.addAll(fetchLibraryEntityOnHierarchyLevelToIndex(HierarchyLevel.PROCEDURE, MESProcedureLib.class));
		bbs.addAll(fetchLibraryEntityOnHierarchyLevelToIndex(HierarchyLevel.UNIT_PROCEDURE, MESUnitProcedureLib.class));
		bbs.addAll(fetchLibraryEntityOnHierarchyLevelToIndex(HierarchyLevel.OPERATION, MESOperationLib.class));
		bbs.addAll(fetchLibraryEntityOnHierarchyLevelToIndex(HierarchyLevel.PHASE, MESPhaseLib.class));

		if (timing != null) {
			timing.end();
			LOGGER.trace("fetch CBBs to index took " + timing.deltaAsMilliSeconds() + " ms.");
		}

		return bbs;
	}

	private <T extends IMESATObject & ILibraryEntity> List<T> fetchLibraryEntityOnHierarchyLevelToIndex(HierarchyLevel hierarchyLevel,
			Class<T> targetClass) {
		// Loads the entities for this level's keys; each level needs an entry in the map, which
		// both determination paths put in.
		List<T> instances = MESATObjectManager.getRefreshedInstances(targetClass, customBuildingBlocksToRefreshKeys.get(hierarchyLevel));
		return instances;
	}

	/**
	 * Task size is the sum of all pending keys. For example, 2 obsolete headers, 3 recipes and 4
	 * library keys give 9.
	 */
	private void trackProgressTaskSizeKnown() {
		if (progressTracker == null) {
			return;
		}
		progress = 0;
		int taskSize = 0;
		taskSize += obsoleteIndexHeaderKeys.size();
		taskSize += masterRecipesToRefreshKeys.length;
		for (List<Long> keysOnLevel : customBuildingBlocksToRefreshKeys.values()) {
			taskSize += keysOnLevel.size();
		}
		progressTracker.setTaskSize(taskSize);
		progressTracker.setTaskProgress(progress);
	}

	/**
	 * Checks for cancellation after every step. The CancellationException unwinds through the
	 * finally blocks, which release the per-structure lock and the index lock.
	 */
	private void trackProgress(int nSuccessfullyIndexed) {
		if (progressTracker == null) {
			return;
		}
		progress += nSuccessfullyIndexed;
		progressTracker.setTaskProgress(progress);
		if (progressTracker.isCancelRequested()) {
			throw new CancellationException("Usage indexing cancelled apon request!");
		}
	}

	/**
	 * Indexes one recipe or building block through the same path as a full refresh, also deleting
	 * all obsolete headers, and returns true only if nothing failed. The progress task size is not
	 * set here.
	 */
	public boolean refreshIndexForStructure(IS88StructureDescriptor structureDescriptor) throws MESException, DatasweepException {
		obsoleteIndexHeaderKeys = UsageSQLHelper.determineHeaderKeysOfObsoleteIndexes();
		masterRecipesToRefreshKeys = ArrayUtils.EMPTY_LONG_ARRAY;
		HierarchyLevel level = HierarchyLevel.PROCEDURE;
		while (level != null && level.isAboveOrEqual(HierarchyLevel.PHASE)) {
			// Every level gets an empty list so that the per-level fetch finds an entry; the
			// branch below then replaces the list for the structure's root level.
			customBuildingBlocksToRefreshKeys.put(level, Collections.EMPTY_LIST);
			level = level.getLevelBelow();
		}
		long structureKey = structureDescriptor.getKey();
		switch (structureDescriptor.getStructureType()) {
		case MASTER_RECIPE:
			masterRecipesToRefreshKeys = new long[] { structureKey };
			break;
		case CUSTOM_BUILDING_BLOCK:
			// The descriptor's root level picks the list that receives the single key.
			customBuildingBlocksToRefreshKeys.put(structureDescriptor.getRootLevel(), Collections.singletonList(structureKey));
			break;
		default:
			throw new MESRuntimeException("unsupported structure type");
		}
		List<IS88StructureHeader> result = performNecessaryRefreshes();
		return result.isEmpty();
	}

	/**
	 * Runs the same queries as the determination step but keeps nothing, so the figure can differ
	 * from what a later refresh actually processes.
	 */
	public static int estimateNumberOfHeadersToIndex() {
		int result = 0;
		result += UsageSQLHelper.determineHeaderKeysOfObsoleteIndexes().size();
		result += UsageSQLHelper.determineKeysOfChangedMasterRecipesToIndex().length;
		HierarchyLevel level = HierarchyLevel.PROCEDURE;
		while (level != null && level.isAboveOrEqual(HierarchyLevel.PHASE)) {
			result += UsageSQLHelper.determineKeysOfChangedLibsToIndex(level).length;
			level = level.getLevelBelow();
		}
		return result;
	}

}
