package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for the parts which do the actual execution of bulk change
 * for single targets.
 */
abstract public class AbstractBulkChangeSingleTargetProcessor implements IDestructible {

    private final static Log        LOGGER = LogFactory.getLog( AbstractBulkChangeSingleTargetProcessor.class );

    /**
     * Target being processed. Set to null by destruct, after which every method that reads it
     * fails.
     */
    protected IMESBulkChangeTarget        bulkChangeTarget;
    private BulkChangeExecutionHandle bulkChangeExecutionResult;
    /**
     * Passed in as the shared mapping. destruct only drops this reference and leaves the mapping
     * itself unchanged.
     */
    protected BulkChangeReplacementMapping    replacementMapping;

    public AbstractBulkChangeSingleTargetProcessor( IMESBulkChangeTarget bcTarget, BulkChangeExecutionHandle bcExecutionResult,
                                                    BulkChangeReplacementMapping sharedReplacementMapping ) {
        this.bulkChangeTarget = bcTarget;
        this.bulkChangeExecutionResult = bcExecutionResult;
        this.replacementMapping = sharedReplacementMapping;
    }

    /**
     * Execute the process for bulk change. Results are reported
     * into the bulkChangeExecutionResult specified in the constructor.
     *
     * @return the processing result for the target
     */
    abstract public boolean process();

    /**
     * @return returns true if
     *         {@link #performPostProcessing()} must be called
     */
    abstract public boolean needsPostProcessing();

    /**
     * Helper method for sub-classes. Indicates, whether an archive status
     * transition needs to be performed for the old header of the original
     * structure.
     */
    protected boolean needsStatusTransitionToArchivedDuringPostProcessing() {
        IS88StructureHeader oldHeaderOfOriginalStructure = bulkChangeTarget.getOldHeaderOfOriginalStructure();
        // Archiving is needed only when the old header is a custom building block and is already
        // ARCHIVED. Any other combination needs no transition.
        return BulkChangeHelper.isCustomBuildingBlock( oldHeaderOfOriginalStructure ) && oldHeaderOfOriginalStructure.getBuildingBlockStatus() == BuildingBlockStatus.ARCHIVED;
    }

    /**
     * Perform any necessary post-processing (this method is called when
     * {@link #needsPostProcessing()} returns 'true'). Results are reported
     * into the bulkChangeExecutionResult specified in the constructor.
     */
    abstract public void performPostProcessing();

    /**
     * Cancels the processing for the target object.
     */
    public void cancel() {
        // The status change is written at once. saveTarget wraps a failed save in
        // BulkChangeExecutionRuntimeException, so cancel can throw unchecked.
        bulkChangeTarget.setReplacementStatus( ReplacementStatus.CANCELED );
        saveTarget();
    }

    /**
     * Helper method for sub-classes indicating progress.
     *
     * @param progress
     */
    protected void reportProgress( BulkChangeExecutionProgressForTarget progress ) {
        // The target is updated before the handle is notified, so the target and the handle hold
        // the same step. The progress is not saved here; it is persisted only on the next
        // saveTarget.
        bulkChangeTarget.setProgressOfExecution( progress );
        bulkChangeExecutionResult.reportProgressForTarget( bulkChangeTarget, progress );
    }

    /**
     * Helper method for sub-classes: saves the bulkChangeTarget (i.e., saves
     * "step" results, current error, ...).
     */
    protected void saveTarget() {
        try {
            // DatasweepException is wrapped as unchecked, so callers of saveTarget declare
            // nothing. A failure ends the caller's flow unless it is caught.
            bulkChangeTarget.Save( null, null, PCContext.getDefaultAccessPrivilege() );
        }
        catch ( DatasweepException e ) {
            String s = MESRuntimeException.buildMessage( "Could not save target", e );
            throw new BulkChangeExecutionRuntimeException( s, e );
        }
    }

    @Override
    public void destruct() {
        // Idempotent: a second call finds bulkChangeTarget null and does nothing.
        if ( !wasDestructed() ) {
            this.bulkChangeTarget = null;
            this.bulkChangeExecutionResult = null;
            this.replacementMapping = null;
        }
    }

    public boolean wasDestructed() {
        // The destructed state depends only on bulkChangeTarget, so a processor built with a null
        // target counts as destructed from the start.
        return this.bulkChangeTarget == null;
    }

    /**
     * Handles an execution issue (re-thrown exception) by adjusting the
     * replacement status accordingly and reporting the execution error on the
     * target (the latter is performed via
     * {@link #handleExecutionIssue(BulkChangeExecutionError, Throwable)}).
     *
     * @param e
     */
    protected void handleExecutionIssue( Exception e ) {
        // Only a BulkChangeExecutionException carries its own error code. Every other exception
        // counts as INTERNAL_ERROR.
        if ( e instanceof BulkChangeExecutionException ) {
            handleExecutionIssue( ( (BulkChangeExecutionException) e ).getError(), e );
        }
        else {
            handleExecutionIssue( BulkChangeExecutionError.INTERNAL_ERROR, e );
        }
    }

    /**
     * Handles an execution issue by adjusting the replacement status
     * accordingly and reporting the execution error on the target.
     *
     * @param error is mandatory
     * @param e
     */
    private void handleExecutionIssue( BulkChangeExecutionError error, Throwable e ) {
        // The error decides, per target, whether this ends as WARNING or FAILED. The method
        // finishes by saving the target, which can throw BulkChangeExecutionRuntimeException.
        if ( error.isWarning( bulkChangeTarget ) ) {
            bulkChangeTarget.setReplacementStatus( ReplacementStatus.WARNING );
        }
        else {
            bulkChangeTarget.setReplacementStatus( ReplacementStatus.FAILED );
        }
        // Set before the message is built, because the message reads the error back from the
        // target.
        bulkChangeTarget.setError( error );

        String s = "An error occurred during execution of " + bulkChangeTarget + StringConstants.LINE_BREAK + "   (Error='" + bulkChangeTarget.getError() + "' "
                + StringConstants.LINE_BREAK + "    Step ='" + bulkChangeTarget.getProgressOfExecution() + "')";
        // Unexpected internal errors are logged at warn. Known execution errors are logged only at
        // info.
        if ( error == BulkChangeExecutionError.INTERNAL_ERROR ) {
            LOGGER.warn( s, e );
        }
        else {
            LOGGER.info( s, e );
        }

        // log error on target
        saveTarget();
    }
}
