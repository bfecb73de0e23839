package com.talvaria.mes.apps.bulkchanges.ifc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The type is intended to be the default uncaught exception handler for the given thread.
 */
class BCRUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
  private static final Log LOGGER = LogFactory.getLog(BCRUncaughtExceptionHandler.class);

  /**{@inheritDoc}
   */
  @Override
  public void uncaughtException(final Thread t, final Throwable e) {
    // Only logs the failure; it does not restart the thread or schedule another poll.
    LOGGER.error("Unexpected uncaught exception in BulkChangeRequestExecutionEngine. Thread was: " + t, e);
  }
}
