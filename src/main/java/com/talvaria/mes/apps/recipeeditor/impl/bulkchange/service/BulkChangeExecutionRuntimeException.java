/*
 * Unchecked exception for failures during bulk change execution, so checked DatasweepException
 * errors can leave methods such as saveTarget without changing their signatures; the factory wraps
 * such a cause and keeps its message.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Unchecked exception signaling a problem during bulk change execution.
 */
public class BulkChangeExecutionRuntimeException extends MESRuntimeException {

    private static final long    serialVersionUID = 1L;

    public BulkChangeExecutionRuntimeException() {}

    public BulkChangeExecutionRuntimeException( String message, Throwable cause ) {
        super( message, cause );
    }

    public BulkChangeExecutionRuntimeException( String message ) {
        super( message );
    }

    public BulkChangeExecutionRuntimeException( Throwable cause ) {
        super( cause );
    }

    /**
     * Wraps a certain {@link DatasweepException}.
     *
     * @param cause is mandatory
     */
    public static BulkChangeExecutionRuntimeException wrapDatasweepException( DatasweepException cause ) {
        // Reuses the cause's message unchanged, whereas saveTarget builds its own text with
        // MESRuntimeException.buildMessage before wrapping.
        return new BulkChangeExecutionRuntimeException( cause.getMessage(), cause );
    }
}
