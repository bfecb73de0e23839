/*
 * Runs one bulk change request from start to end. It applies the 'execute' transition and saves,
 * runs the change synchronously through the execution service, then checks the returned handle and
 * each newly completed target. Only a completed, non-cancelled handle with a FINISHED result and
 * no target errors leads to the 'finish' transition and SUCCESS. Any other outcome throws one of
 * the two bulk change exceptions, which executeBulkChange catches and turns into the 'failAutorun'
 * transition. Messages and the last throwable build up in one ExecutionResult that starts as
 * FAILURE, so a second call on the same instance would append to the same result.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionHandle;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BulkChangeRequestExecutor {

  private static final Log LOGGER = LogFactory.getLog(BulkChangeRequestExecutor.class);

  private IMESBulkChangeRequest bulkChangeRequest;

  private ExecutionResult executionResult;

  public BulkChangeRequestExecutor(IMESBulkChangeRequest pBulkChangeRequest) {
    bulkChangeRequest = pBulkChangeRequest;
    executionResult = new ExecutionResult();
  }

  /**
   * <pre>
   * Transfers the change request to execution, executes it and evaluates the result. On success the change request
   * is transferred to finished, otherwise to failed.
   *
   * Messages and the throwable of a failure are collected in the returned execution result.
   * </pre>
   */
  public ExecutionResult executeBulkChange() {
    // Starts empty so the finally block records an empty handle when the transition or the service
    // call fails.
    Optional<IBulkChangeExecutionHandle> oHandle = Optional.empty();
    try {
      // Runs first so the service is only called once the request is in execution; if it fails,
      // nothing is executed and the request still goes to failAutorun.
      transferChangeRequestToExecution();
      oHandle = executeChangeRequest();
      evaluateExecutionResult(oHandle);
    } catch (BCRStatusTransitionException | BulkChangeExecutionException e) {
      // The message is appended after any added during execution or target evaluation, and the
      // throwable replaces any stored earlier.
      executionResult.addMessage(e.getMessage());
      executionResult.setThrowable(e);
      LOGGER.error(e.getMessage());
      // If this transition fails as well, its own message is appended and its exception becomes
      // the throwable; status stays FAILURE.
      transferChangeRequestToFailed();
    } finally {
      // Runs for success and for caught failures, so a returned result carries the handle, or
      // empty when none was obtained.
      executionResult.setoHandle(oHandle);
    }
    return executionResult;
  }

  private void evaluateExecutionResult(Optional<IBulkChangeExecutionHandle> oHandle) throws BulkChangeExecutionException, BCRStatusTransitionException {
    // An empty Optional, which comes from the service returning null, is reported as an execution
    // error instead of causing a null pointer.
    IBulkChangeExecutionHandle handle =
        oHandle.orElseThrow(() -> new BulkChangeExecutionException("Unknown error: execution did not return a handle."));
    // Checks run in this order: cancel request, completion, target errors, then result value; the
    // first one that fails decides the message.
    if (handle.isCancelRequested()) {
      throw new BulkChangeExecutionException("Unexpected execution result: Cancel Requested");
    }
    if (!handle.isCompleted()) {
      throw new BulkChangeExecutionException("Unexpected execution result: Not Completed");
    }
    evaluateTargetsForErrors(handle);
    // SUCCESS is set only after the finish transition and save succeed; if that transition throws,
    // status stays FAILURE and the request goes to failAutorun.
    if (IBulkChangeExecutionHandle.BulkChangeExecutionResult.FINISHED.equals(handle.getResult())) {
      transferChangeRequestToFinished();
      executionResult.setStatus(ExecutionResult.Status.SUCCESS);
    } else {
      throw new BulkChangeExecutionException(String.format("Unexpected execution result: %s", handle.getResult()
                                                                                                   .toString()));
    }
  }

  /**
   * Each newly completed target is evaluated for an error. The evaluation results in a failure in case there was at
   * least one target which finished with an error.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void evaluateTargetsForErrors(IBulkChangeExecutionHandle handle) throws BulkChangeExecutionException {
    boolean errorFound = false;
    // The raw double cast is an unchecked reinterpretation of the handle's collection. Every
    // target is checked before throwing, so every error name is collected: two failing targets add
    // two message lines.
    for (IMESBulkChangeTarget target : (Collection<IMESBulkChangeTarget>) (Collection) handle.getNewlyCompletedTargets()) {
      BulkChangeExecutionError error = target.getError();
      if (error != null) {
        errorFound = true;
        executionResult.addMessage(error.nameCamelCase());
      }
    }
    if (errorFound) {
      throw new BulkChangeExecutionException("Replacements finished with falure.");
    }
  }

  private void transferChangeRequestToFinished() throws BCRStatusTransitionException {
    applyTransition("finish");
  }

  private void transferChangeRequestToExecution() throws BCRStatusTransitionException {
    applyTransition("execute");
  }

  private void applyTransition(final String transition) throws BCRStatusTransitionException {
    // No signature executor is supplied; the transition is applied with null.
    IESignatureExecutor executor = null;
    try {
      bulkChangeRequest.applyStatusTransition(transition, executor);
      // Save is part of the transition, so a database failure while saving is reported the same
      // way as a rejected transition.
      bulkChangeRequest.save();
    } catch (MESTransitionFailedException | DatasweepException e) {
      throw new BCRStatusTransitionException(String.format("Status transition of Bulk Change Request %s failed with %s.",
                                                           bulkChangeRequest.getIdentifier(), e.getMessage()), e);
    }
  }

  /**
   * Catches its own failure so executeBulkChange still returns a result; the failure is only
   * logged and recorded there.
   */
  private void transferChangeRequestToFailed() {
    try {
      applyTransition("failAutorun");
    } catch (BCRStatusTransitionException e) {
      // The status stays unchanged in the database when this fails, so the result message is the
      // only record of it here.
      String message = String.format("Could not apply transition '%s' on bulk change request %s.", "failAutorun", bulkChangeRequest.getIdentifier());
      LOGGER.error(message);
      executionResult.addMessage(message);
      executionResult.setThrowable(e);
    }
  }

  private Optional<IBulkChangeExecutionHandle> executeChangeRequest() throws BulkChangeExecutionException {
    LOGGER.info(String.format("Starting execution of bulk change request %s.", bulkChangeRequest.getIdentifier()));
    Optional<IBulkChangeExecutionHandle> oHandle = Optional.empty();
    IBulkChangeExecutionHandle handle = null;
    try {
      // execute() is protected, so a subclass can replace the service call; a null return becomes
      // an empty Optional that is rejected later.
      handle = execute();
      oHandle = Optional.ofNullable(handle);
    } catch (MESException e) {
      // The original MESException and two messages are stored first; the catch in
      // executeBulkChange then appends the wrapper's message again and replaces the throwable with
      // the wrapper, which keeps the original as cause.
      executionResult.setThrowable(e);
      String message = String.format("Execution of bulk change request %s failed.", bulkChangeRequest.getIdentifier());
      executionResult.addMessage(message);
      executionResult.addMessage(e.getMessage());
      LOGGER.error(e);
      throw new BulkChangeExecutionException(message, e);
    } finally {
      // In finally so both outcomes log a status line; handle is still null after an exception,
      // which gives 'error'.
      LOGGER.info(String.format("Processing of bulk change request %s finished with %s.", bulkChangeRequest.getIdentifier(),
                                executionStatus(handle)));
    }
    return oHandle;
  }

  protected IBulkChangeExecutionHandle execute() throws MESException {
    return ServiceFactory.getService(IBulkChangeExecutionService.class)
        .executeBulkChangeSynchronuous(bulkChangeRequest);
  }

  /**
   * Completion is tested before cancel request, so a completed handle with a cancel request is
   * reported as completed.
   */
  private String executionStatus(IBulkChangeExecutionHandle handle) {
    if (handle == null) {
      return "error";
    } else if (handle.isCompleted()) {
      return "completed";
    } else if (handle.isCancelRequested()) {
      return "cancel requested";
    } else {
      return handle.toString();
    }
  }
}
