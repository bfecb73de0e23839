package com.talvaria.mes.apps.ebr.ifc.activities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Exception handler that logs uncaught exceptions of threads used for the EBR server activity. */
class EBRServerUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
    /** Logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(EBRServerUncaughtExceptionHandler.class);

    @Override
    public void uncaughtException(final Thread t, final Throwable e)
    {
        // This runs when thread t terminates because of e. It only logs and does not restart the
        // thread.
        LOGGER.error("Unexpected uncaught exception in EBRDistributedExecutionActivity. Thread was: " + t, e);
    }
}
