/*
 * Carries a BulkChangeExecutionError with an exception so that catchers can read what kind of
 * failure occurred; AbstractBulkChangeSingleTargetProcessor.handleExecutionIssue uses that error
 * instead of falling back to INTERNAL_ERROR.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;

/**
 * Used internally to signal an execution error.
 */
@SuppressExceptionLog
public class BulkChangeExecutionException extends MESException {

    private static final long    serialVersionUID = 1L;

    private final BulkChangeExecutionError  executionError;

    /**
     * @param error is mandatory
     */
    public BulkChangeExecutionException( BulkChangeExecutionError error ) {
        this.executionError = error;
    }

    /**
     * @param error is mandatory
     * @param cause
     */
    public BulkChangeExecutionException( BulkChangeExecutionError error, Throwable cause ) {
        super( cause );
        this.executionError = error;
    }

    /**
     * Read by handleExecutionIssue to choose WARNING or FAILED replacement status and whether to
     * log at warn or info.
     */
    public BulkChangeExecutionError getError() {
        return executionError;
    }
}
