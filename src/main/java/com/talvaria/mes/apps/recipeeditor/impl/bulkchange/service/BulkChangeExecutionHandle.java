package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionHandle;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionProgressForStructure;
import com.talvaria.mes.commons.base.ifc.concurrent.StateMonitor;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Class which provides the ability to control/cancel a running BulkChange
 * execution while reporting its results.
 */
public class BulkChangeExecutionHandle implements IBulkChangeExecutionHandle {

    /**
     * Pause state only. Cancel is tracked separately in cancelRequested.
     */
    private static enum RunningState {
        RUNNING, PAUSED
    }

    /**
     * Count of 1 makes completion one-way. Calling setCompleted again is harmless, since countDown
     * at zero does nothing.
     */
    private final CountDownLatch                                                  completedLatch                         = new CountDownLatch( 1 );

    /**
     * Volatile so that a result set by the executing thread is visible to callers. It stays null
     * until setResult is called.
     */
    private volatile BulkChangeExecutionResult                                    result;

    private final StateMonitor<RunningState>                                      runningState                           = new StateMonitor<>( RunningState.RUNNING );

    /**
     * Volatile because it is set by the caller and read by the processing thread.
     */
    private volatile boolean                                                      cancelRequested                        = false;

    /**
     * Keyed by the old header of the original structure. A newer report for the same structure
     * replaces the older one.
     */
    private final ConcurrentMap<IS88StructureHeader, IBulkChangeExecutionProgressForStructure> progressForStructuresBeingProcessed = new ConcurrentHashMap<>();

    /**
     * Unbounded. Each completed target is handed out exactly once, by getNewlyCompletedTargets.
     */
    private final BlockingQueue<IMESBulkChangeTarget>                             completedTargets                       = new LinkedBlockingQueue<>();

    @Override
    public boolean isCompleted() {
        return completedLatch.getCount() == 0;
    }

    /**
     * Signals that the underlying BulkChange execution has completed
     * (successfully or unsuccessfully, including cancel).
     */
    public void setCompleted() {
        completedLatch.countDown();
    }

    @Override
    public BulkChangeExecutionResult getResult() {
        return result;
    }

    public void setResult( BulkChangeExecutionResult result ) {
        this.result = result;
    }

    @Override
    public void pause() {
        runningState.setState( RunningState.PAUSED );
    }

    @Override
    public void resume() {
        runningState.setState( RunningState.RUNNING );
    }

    /**
     * On interrupt, the flag is restored and the method returns without reaching RUNNING. Callers
     * must check the cancel and interrupt state themselves.
     */
    public void waitForRunning() {
        try {
            runningState.waitForState( RunningState.RUNNING );
        }
        catch ( InterruptedException e ) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void cancel() {
        // The flag is set before resuming, so the loop that wakes up already sees the cancel
        // request.
        cancelRequested = true;
        resume(); // to free a potentially waiting main loop...
    }

    @Override
    public boolean isCancelRequested() {
        return cancelRequested;
    }

    public void await() throws InterruptedException {
        completedLatch.await();
    }

    public boolean await( long timeout, TimeUnit unit ) throws InterruptedException {
        return completedLatch.await( timeout, unit );
    }

    @Override
    public Collection<IBulkChangeExecutionProgressForStructure> getProgessForStructuresBeingProcessed() {
        // not implemented fully atomic, as at least two threads using this
        // method would yield the same result anyway...
        return new ArrayList<>( progressForStructuresBeingProcessed.values() );
    }

    /**
     * Reports the specified progress for the structure being processed. This
     * is typically triggered by
     * {@link #reportProgressForTarget(IMESBulkChangeTarget, BulkChangeExecutionProgressForTarget)}.
     */
    public void reportProgress( IBulkChangeExecutionProgressForStructure progress ) {
        // The key is the structure being processed. For snapshots made from a target, that is the
        // old header, which matches the removal in reportCompletionOfTarget.
        progressForStructuresBeingProcessed.put( progress.getS88StructureBeingProcessed(), progress );
    }

    /**
     * Reports the currently reached progress for a specific bulkChangeTarget.
     * It also triggers
     * {@link #reportProgress(IBulkChangeExecutionProgressForStructure)} on the
     * latter interface.
     *
     * @param bulkChangeTarget
     * @param currentProgress
     */
    public void reportProgressForTarget( IMESBulkChangeTarget bulkChangeTarget, BulkChangeExecutionProgressForTarget currentProgress ) {
        reportProgress( BulkChangeExecutionProgressForStructure.createForProcessingProgress( bulkChangeTarget, currentProgress ) );
    }

    @Override
    public Collection<IMESBulkChangeTarget> getNewlyCompletedTargets() {
        Collection<IMESBulkChangeTarget> result = new ArrayList<>();
        // drainTo moves the elements, so the next call returns only targets completed after this
        // one.
        completedTargets.drainTo( result );
        return result;
    }

    /**
     * Reports completion of a certain {@link IMESBulkChangeTarget}.
     * @param completedTarget is mandatory
     */
    public void reportCompletionOfTarget( IMESBulkChangeTarget completedTarget ) {
        // Removed before queuing, so a target seen as completed no longer shows up among the
        // structures in progress.
        progressForStructuresBeingProcessed.remove( completedTarget.getOldHeaderOfOriginalStructure() );
        completedTargets.add( completedTarget );
    }
}
