package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionHandle;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureHeaderComparison;
import com.talvaria.mes.services.s88.ifc.bulkchange.listener.BulkChangeRequestChecker;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executes the processing of a Bulk Change request within a separate thread.
 *
 */
public class BulkChangeExecutor implements Runnable {
	private static final Log LOGGER = LogFactory.getLog(BulkChangeExecutor.class);

	private static final String MSG_PACK_NAME = "srv_s88.BulkChange";

	static final boolean USE_MOCK = false;
	
	private IMESBulkChangeRequest bulkChangeRequest;
	private final BulkChangeExecutionHandle bulkChangeExecutionHandle;
	/** Comment that shall be used for CheckOut, CheckIn, Master-Promote,... */
	private final String commentForStatusTransitions;
	private List<IMESBulkChangeTarget> targetsRequiringPostProcessing;
	private BulkChangeLockManager lockManager = new BulkChangeLockManager();
	private List<IRecipeStructureModel> structureModelsOfNewBBsOfBCR = new ArrayList<IRecipeStructureModel>();
	private BulkChangeReplacementMapping replacementMapping;
	private BulkChangeHasExternalReferencesCache hasExternalReferencesCache;

	public BulkChangeExecutor(IMESBulkChangeRequest bulkChangeRequest, String commentForStatusTransitions) {
		this.bulkChangeRequest = bulkChangeRequest;
		this.commentForStatusTransitions = commentForStatusTransitions;
		bulkChangeExecutionHandle = new BulkChangeExecutionHandle();
		targetsRequiringPostProcessing = new ArrayList<IMESBulkChangeTarget>();
		replacementMapping = new BulkChangeReplacementMapping(bulkChangeRequest);
		hasExternalReferencesCache = new BulkChangeHasExternalReferencesCache();
	}

	public IMESBulkChangeRequest getBulkChangeRequest() {
		return bulkChangeRequest;
	}

	public IBulkChangeExecutionHandle getBulkChangeExecutionHandle() {
		return bulkChangeExecutionHandle;
	}

	/**
	 * Prepares the processing of this Bulk Change request by loading the new building blocks into {@link IRecipeStructureModel}s
	 * and doing other things that are required for processing (such as constructing a mapping between old and new S88 structure
	 * headers).
	 * Note that the overall model hierarchy for this Bulk Change request will be constructed when the IMESBulkChangeTarget are
	 * processed one-by-one.
	 * @throws MESException if the new building blocks could not be locked or are not in status APPROVED
	 */
	public void prepareProcessing() throws MESException {
		// Locking happens before the try, so a lock failure here is not handled by the release
		// below. Once locking succeeds, any failure while loading or checking the new building
		// blocks releases all locks.
		lockNewBBsOfBCRIfNecessary();
		try {
			loadNewBBsOfBCR();
			checkStatusOfNewBBOfBCR();
		} catch (MESException | RuntimeException ex) {
			// Release before rethrowing so a failed preparation keeps no building block locked;
			// the original exception propagates unchanged.
			releaseAllUnreleasedLocks();
			throw ex;
		}
	}

	private void lockNewBBsOfBCRIfNecessary() throws MESException {
		//For a "System BB replacement" the new BBs of the BCR are not locked
		if (bulkChangeRequest.isSystemBBReplacement()) {
			return;
		}
		for (IMESBulkChangeDefinition bulkChangeDefinition : bulkChangeRequest.getBulkChangeDefinitions()) {
			IBBStructureHeader headerOfNewBB = bulkChangeDefinition.getStructureHeaderForNewBB();
			IMESObjectLockResult result = lockManager.lockStructureWithResult(headerOfNewBB);
			// A lock held by another session becomes a checked exception whose message names the
			// request and the new building block. Any other lock failure is a runtime exception.
			if (!result.isSuccessful()) {
				if (result.isLockedByOtherSession()) {
					String[] messageArguments = BulkChangeRequestChecker.getMessageArgumentsForNewCBBLocked(bulkChangeRequest.getIdentifier(),
							bulkChangeDefinition.getNewBBName(), result.getCurrentLock());
					throw new BulkChangeNewBBLockedException(MSG_PACK_NAME, "NewBuildingBlockLocked_ErrorMsg", messageArguments);
				} else {
					throw new MESRuntimeException("Lock failed for unexpected reason");
				}
			}
		}
	}

	private void loadNewBBsOfBCR() {
		for (IMESBulkChangeDefinition bulkChangeDefinition : bulkChangeRequest.getBulkChangeDefinitions()) {
			IBBStructureHeader headerOfNewBB = bulkChangeDefinition.getStructureHeaderForNewBB();
			IRecipeStructureModel loadedModelOfNewBB = BulkChangeHelper.loadRecipeStructure(headerOfNewBB);
			// A new building block that cannot be loaded aborts preparation. Later targets rely on
			// a model existing for every definition.
			if (loadedModelOfNewBB == null) {
				throw new MESRuntimeException("New CBB of BCR could not be loaded: " + headerOfNewBB);
			}
			structureModelsOfNewBBsOfBCR.add(loadedModelOfNewBB);
			// The mapping and the reference cache are filled per definition here. The per-target
			// processors created later only read them.
			replacementMapping.setReplacingNewBBForOldBBOfDefinition(bulkChangeDefinition, loadedModelOfNewBB);
			hasExternalReferencesCache.examineForReferencesAndCache(bulkChangeDefinition, loadedModelOfNewBB);
		}
	}

	private void checkStatusOfNewBBOfBCR() throws MESException {
		for (IRecipeStructureModel modelOfNewBB : structureModelsOfNewBBsOfBCR) {
			// Every new building block must be APPROVED. The first one that is not aborts
			// preparation.
			boolean newBBIsInStatusApproved = modelOfNewBB.getStatus().getBuildingBlockStatus() == BuildingBlockStatus.APPROVED;
			if (!newBBIsInStatusApproved) {
				throw new MESException(MSG_PACK_NAME, "NewBuildingBlockNotApproved_ErrorMsg");
			}
		}
	}

	@Override
	public void run() {
		try {
			processTargets();
			//if processTargets() did not set the execution result explicitly we will set the result "FINISHED":
			boolean isBulkChangeRequestFullyProcessed = (bulkChangeExecutionHandle.getResult() == null);
			if (isBulkChangeRequestFullyProcessed) {
				bulkChangeExecutionHandle.setResult(IBulkChangeExecutionHandle.BulkChangeExecutionResult.FINISHED);
			}
		} catch (Throwable e) {
			// if processing of targets was aborted, we will set the execution result ABORTED
			bulkChangeExecutionHandle.setResult(IBulkChangeExecutionHandle.BulkChangeExecutionResult.ABORTED);
		} finally {
			//the state of bulkChangeExecutionHandle must always be set to "completed", even if processing threw
			bulkChangeExecutionHandle.setCompleted();
			// Cleanup nulls the request, lock manager, mapping and target list, so an executor
			// runs only once. After this getBulkChangeRequest returns null.
			cleanUpAfterProcessing();
		}
	}

	private void cleanUpAfterProcessing() {
		bulkChangeRequest = null;
		lockManager = null;
		for (IRecipeStructureModel modelOfReplacingBuildingBlock : structureModelsOfNewBBsOfBCR) {
			modelOfReplacingBuildingBlock.destruct();
		}
		structureModelsOfNewBBsOfBCR.clear();
		replacementMapping.destruct();
		replacementMapping = null;
		targetsRequiringPostProcessing.clear();
		targetsRequiringPostProcessing = null;
	}

	private void processTargets() {
		// Sort a copy so the request's own target list keeps its order.
		List<IMESBulkChangeTarget> sortedTargets = new ArrayList<IMESBulkChangeTarget>(bulkChangeRequest.getTargets());
		Collections.sort(sortedTargets, BulkChangeTargetComparator.INSTANCE);

		try {
			// For all targets of the Bulk Change request
			for (IMESBulkChangeTarget target : sortedTargets) {
				// Perform the core work for a target
				processTarget(target);
			}
		} finally {
			// Post-processing and lock release run even if the target loop throws. processTarget
			// only catches RuntimeException.
			finishProcessing();
		}
	}

	private void processTarget(IMESBulkChangeTarget bulkChangeTarget) {
		// Wait if the executor should suspend/pause execution
		bulkChangeExecutionHandle.waitForRunning();

		// The flag stays false if doProcessTarget throws, so the finally block still reports
		// completion for that target.
		boolean targetRequiresPostProcessing = false;
		try {
			targetRequiresPostProcessing = doProcessTarget(bulkChangeTarget);
			if (targetRequiresPostProcessing) {
				targetsRequiringPostProcessing.add(bulkChangeTarget);
			}
		} catch (RuntimeException ex) {
			// The flag can only be true here if adding to the list threw. Removing the target
			// keeps it out of post-processing, and completion is then reported below.
			if (targetRequiresPostProcessing) {
				//the target will not be post-processed -> it gets completed here
				targetRequiresPostProcessing = false;
				targetsRequiringPostProcessing.remove(bulkChangeTarget);
			}
			LOGGER.error("Unexpected exception during processing of Bulk change target " + bulkChangeTarget, ex);
			persistInternalErrorForTarget(bulkChangeTarget);
		} finally {
			// targets requiring post-processing are completed after their post-processing
			if (!targetRequiresPostProcessing) {
				// Completion is reported once per target, either here or after its post-processing
				// in postProcessTargets.
				reportCompletionOfTarget(bulkChangeTarget);
			}
		}
	}
	
	private void persistInternalErrorForTarget(IMESBulkChangeTarget bulkChangeTarget) {
		bulkChangeTarget.setReplacementStatus(ReplacementStatus.FAILED);
		bulkChangeTarget.setError(BulkChangeExecutionError.INTERNAL_ERROR);
		//note: message of error information will not be saved into the database
		try {
			// A failed save is only logged, so one target cannot stop the processing of the rest.
			bulkChangeTarget.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException duringSave) {
			String messageSave = MESRuntimeException.buildMessage("Could not save Bulk change target ", duringSave);
			LOGGER.error(messageSave, duringSave);
		}
	}

	private boolean doProcessTarget(IMESBulkChangeTarget bulkChangeTarget) {
		AbstractBulkChangeSingleTargetProcessor singleTargetProcessor = getSingleTargetProcessor(bulkChangeTarget);
		try {
			// Cancellation is checked per target, so a target that reaches this point after a
			// cancel request is canceled, not processed.
			if (bulkChangeExecutionHandle.isCancelRequested()) {
				//Bulk change request has been canceled -> set result canceled and cancel this target
				bulkChangeExecutionHandle.setResult(IBulkChangeExecutionHandle.BulkChangeExecutionResult.CANCELED);
				singleTargetProcessor.cancel();
				return false;
			}
			// needsPostProcessing is only consulted when process returned true.
			return singleTargetProcessor.process() && singleTargetProcessor.needsPostProcessing();
		} finally {
			// Each call gets a fresh processor, which is destructed even when processing throws.
			singleTargetProcessor.destruct();
		}
	}

	private AbstractBulkChangeSingleTargetProcessor getSingleTargetProcessor(IMESBulkChangeTarget bulkChangeTarget) {
		return new BulkChangeSingleTargetProcessor(bulkChangeTarget, this.bulkChangeExecutionHandle, this.replacementMapping,
				this.hasExternalReferencesCache, this.commentForStatusTransitions, this.lockManager);
	}

	private void reportCompletionOfTarget(final IMESBulkChangeTarget bulkChangeTarget) {
		bulkChangeExecutionHandle.reportCompletionOfTarget(bulkChangeTarget);
	}

	private void finishProcessing() {
		try {
			postProcessTargets();
		} finally {
			// Locks are released even if post-processing throws.
			releaseAllUnreleasedLocks();
		}
	}

	private void postProcessTargets() {
		// A failure is isolated to its own target: it is marked FAILED, and completion is still
		// reported.
		for (IMESBulkChangeTarget bulkChangeTarget : targetsRequiringPostProcessing) {
			try {
				postProcessTarget(bulkChangeTarget);
			} catch (RuntimeException ex) {
				LOGGER.error("Unexpected exception during post-processing of bulk change target " + bulkChangeTarget, ex);
				persistInternalErrorForTarget(bulkChangeTarget);
			} finally {
				reportCompletionOfTarget(bulkChangeTarget);
			}
		}
		targetsRequiringPostProcessing.clear();
	}

	private void postProcessTarget(IMESBulkChangeTarget bulkChangeTarget) {
		AbstractBulkChangeSingleTargetProcessor singleTargetProcessor = getSingleTargetProcessor(bulkChangeTarget);
		try {
			singleTargetProcessor.performPostProcessing();
		}finally{
			singleTargetProcessor.destruct();
		}
	}

	private void releaseAllUnreleasedLocks() {
		lockManager.releaseAllUnreleasedLocks();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": " + bulkChangeRequest.getIdentifier();
	}

	/**
	 * Orders targets by root level (HierarchyLevel.compare), then by higher execution priority
	 * first, then by level, name and version descending.
	 */
	public static enum BulkChangeTargetComparator implements Comparator<IMESBulkChangeTarget> {
	    INSTANCE;
	 
	    @Override
	    public int compare(IMESBulkChangeTarget bulkChangeTarget1, IMESBulkChangeTarget bulkChangeTarget2) {
	    	
	    	IS88StructureHeader oldHeader1 = bulkChangeTarget1.getOldHeaderOfOriginalStructure();
	    	IS88StructureHeader oldHeader2 = bulkChangeTarget2.getOldHeaderOfOriginalStructure();
	    	
	    	// By root level first
	    	int comparison = HierarchyLevel.compare(oldHeader1.getRootLevel(), oldHeader2.getRootLevel());
	    	if (comparison != 0) {
	    		return comparison;
	    	}
	    	
	    	// then by execution priority, descending
	    	comparison = Long.compare(bulkChangeTarget2.getExecutionPriority(), bulkChangeTarget1.getExecutionPriority());
	    	if (comparison != 0) {
	    		return comparison;
	    	}
	    	
	    	// then by level, name and version, descending
	    	return S88StructureHeaderComparison.compareByLevelNameAndVersion(oldHeader2, oldHeader1);  
	    }
	}
}
