/*
 * Checked exception for the workflow starter that carries a WorkflowError naming the step that
 * failed, optionally wrapping the underlying cause.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class WorkflowStarterException extends MESException {

  private static final long serialVersionUID = 1L;

  /**
   * Never reassigned after construction; callers branch on it through getError.
   */
  private final WorkflowError error;

  public WorkflowStarterException(WorkflowError theError, Throwable cause) {
    super(cause);
    error = theError;
  }

  public WorkflowStarterException(WorkflowError theError) {
    super();
    error = theError;
  }

  public WorkflowError getError() {
    return error;
  }

  @Override
  public String toString() {
    // Appends the error constant's name, so the failing step appears in logs next to the cause.
    return super.toString() + " " + error.toString();
  }

  public enum WorkflowError {
    ERROR_ON_RELEASE, ERROR_ON_EXPLODE, TIMEOUT_ON_WAIT_OF_UP_STARTABLE_MESSAGE, TIMEOUT_ON_WAIT_OF_UP_STARTED_MESSAGE, ERROR_ON_START, APPEND_NOT_ALLOWED, ERROR_ON_APPEND;
  }
}
