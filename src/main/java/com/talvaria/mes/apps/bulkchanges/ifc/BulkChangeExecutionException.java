/*
 * Signals that a bulk change run did not end as finished: the executor throws it for a failed
 * service call, a missing handle, a cancel request, an incomplete run, target errors or any result
 * other than FINISHED.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class BulkChangeExecutionException extends MESException {
  private static final long serialVersionUID = 1L;

  public BulkChangeExecutionException() {
  }

  /**
   * Used to wrap the MESException from the execution service while keeping it as the cause.
   */
  public BulkChangeExecutionException(final String unlocalizedDetailMessage, final Throwable cause) {
    super(unlocalizedDetailMessage, cause);
  }

  public BulkChangeExecutionException(final String unlocalizedDetailMessage) {
    super(unlocalizedDetailMessage);
  }

  public BulkChangeExecutionException(final Throwable cause) {
    super(cause);
  }
}
