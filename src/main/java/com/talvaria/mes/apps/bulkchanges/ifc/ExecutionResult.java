/*
 * Mutable outcome of one bulk change run. BulkChangeRequestExecutor fills it in step by step, and
 * the execution engine reads it for logging and failure statistics. Status starts as FAILURE and
 * changes only through setStatus, messages build up as line-separated text, and the throwable
 * holds whichever was set last.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionHandle;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class ExecutionResult {

  public enum Status {
    SUCCESS, FAILURE
  }

  private Status status;

  /**
   * Null until setoHandle is called, so getoHandle can return null rather than an empty Optional.
   */
  private Optional<IBulkChangeExecutionHandle> oHandle;

  private String message;

  private Throwable throwable;

  public ExecutionResult() {
    // Set Failure as default and change to Success just before completion
    status = Status.FAILURE;
  }

  public boolean isSuccess() {
    return Status.SUCCESS.equals(status);
  }

  public boolean isFailure() {
    return Status.FAILURE.equals(status);
  }

  public boolean hasMessage() {
    return StringUtils.isNotBlank(message);
  }

  public boolean hasThrowable() {
    return throwable != null;
  }

  public Optional<IBulkChangeExecutionHandle> getoHandle() {
    return oHandle;
  }

  public void setoHandle(final Optional<IBulkChangeExecutionHandle> oHandle) {
    this.oHandle = oHandle;
  }

  public Throwable getThrowable() {
    return throwable;
  }

  public void setThrowable(final Throwable throwable) {
    this.throwable = throwable;
  }

  public void setStatus(final Status status) {
    this.status = status;
  }

  /**
   * The first non-empty message is stored as it is, and later ones follow a line break: 'A' then
   * 'B' gives 'A', a line break, then 'B'. A null first message leaves the field empty for the
   * next call, while null added after text appends the word null.
   */
  public void addMessage(final String message) {
    if (StringUtils.isEmpty(this.message)) {
      this.message = message;
    } else {
      this.message += StringConstants.LINE_BREAK;
      this.message += message;
    }
  }

  public Status getStatus() {
    return status;
  }

  /**
   * Returns 'n/a' when there are no messages, so callers never get null; hasMessage also treats
   * whitespace-only text as absent, while this method returns it unchanged.
   */
  public String getMessage() {
    if (StringUtils.isEmpty(message)) {
      return "n/a";
    }
    return message;
  }

  @Override
  public String toString() {
    return "ExecutionResult [status=" + status + ", message=" + (message == null ? "nonne" : message) //
        + ", throwable=" + (throwable == null ? "none" : throwable) + "]";
  }
}
