/*
 * Starts a bulk change run through a BulkChangeExecutor, either on a new thread or on the caller's
 * thread, and returns the executor's handle for pausing, cancelling and reading progress. Both
 * paths call prepareProcessing on the caller's thread before any processing, so its exceptions
 * reach the caller. The overloads without a comment derive one from the request's approval
 * signature.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionHandle;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;

import java.util.List;

/**
 * Implementation of the {@link IBulkChangeExecutionService}.
 */
public class BulkChangeExecutionService implements IBulkChangeExecutionService {

    public IBulkChangeExecutionHandle executeBulkChange( IMESBulkChangeRequest bulkChangeRequest, String commentForStatusTransitions ) throws MESException {
        BulkChangeExecutor executor = new BulkChangeExecutor( bulkChangeRequest, commentForStatusTransitions );
        Thread thread = new Thread( executor );
        thread.setName( executor.toString() );
        // Called before start, so if preparation throws, the new thread is never started and the
        // caller gets the exception.
        executor.prepareProcessing();
        thread.start();
        // Returns at once while processing continues on the other thread; callers poll or await
        // the handle.
        return executor.getBulkChangeExecutionHandle();
    }

    @Override
    public IBulkChangeExecutionHandle executeBulkChange( IMESBulkChangeRequest bulkChangeRequest ) throws MESException {
        return executeBulkChange( bulkChangeRequest, BulkChangeHelper.createCommentForStatusTransitionFromApprovalSignature( bulkChangeRequest ) );
    }

    public IBulkChangeExecutionHandle executeBulkChangeSynchronuous( IMESBulkChangeRequest bulkChangeRequest, String commentForStatusTransitions ) throws MESException {
        BulkChangeExecutor executor = new BulkChangeExecutor( bulkChangeRequest, commentForStatusTransitions );
        try {
            executor.prepareProcessing();
        }
        catch ( BulkChangeNewBBLockedException e ) {
            // The cast through a raw List treats the request's targets as IMESBulkChangeTarget
            // elements without a checked conversion.
            for ( IMESBulkChangeTarget target : (List<IMESBulkChangeTarget>) (List) bulkChangeRequest.getTargets() ) {
                target.setError( BulkChangeExecutionError.NEW_BB_LOCKED );
                target.setReplacementStatus( ReplacementStatus.FAILED ); // indicating that nothing was processed
                try {
                    target.save();
                }
                catch ( DatasweepException e1 ) {
                    // A failed save is attached to the original exception instead of thrown, so
                    // the loop still reaches the remaining targets.
                    e.addSuppressed( e1 );
                }
            }
            throw e;
        }
        // Runs on the calling thread, so the handle is returned only after run finishes.
        executor.run();
        return executor.getBulkChangeExecutionHandle();
    }

    public IBulkChangeExecutionHandle executeBulkChangeSynchronuous( IMESBulkChangeRequest bulkChangeRequest ) throws MESException {
        return executeBulkChangeSynchronuous( bulkChangeRequest, BulkChangeHelper.createCommentForStatusTransitionFromApprovalSignature( bulkChangeRequest ) );
    }
}
