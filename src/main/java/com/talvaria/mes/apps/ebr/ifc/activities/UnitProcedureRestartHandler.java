/*
 * Handles restart requests for a runtime unit procedure that arrive as messages. onMessage first
 * checks that the order step's current state allows a restart and that the request is not a
 * duplicate. If the unit procedure is not running it is reactivated; otherwise the message goes to
 * the server activity, synchronized on the parent procedure. There processMessage creates and
 * starts a new runtime unit procedure in a transaction, restarts the old aborted activity set for
 * it, marks it startable, saves it and broadcasts that it can be started. Every outcome ends up as
 * the message's reply error, which onMessage replies with and uses to decide whether to broadcast
 * the reactivation.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.concurrent.Callable;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class UnitProcedureRestartHandler extends UnitProcedureBaseMessageHandler<UnitProcedureMessage> implements IEBRServerRequestHandler<UnitProcedureMessage> {

  private static final Log LOGGER = LogFactory.getLog(UnitProcedureRestartHandler.class);

  /**
   * Filled by String.format with the restarted activity set's key, then the unit procedure step's
   * key, both inserted into the SQL as formatted text.
   */
  private static final String UPDATE_RASS_SQL = "UPDATE RT_ACTIVITY_SET_STEP SET ref_rt_activity_set_key = %s WHERE rt_activity_set_step_key = %s";

  UnitProcedureRestartHandler(EBRDistributedExecutionActivity theEBRServerActivity) {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_RESTART_REQUEST.createTemplateForListener(), theEBRServerActivity);
  }

  @Override
  public void onMessage(UnitProcedureMessage message) {
    IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();

    // A null result means the restart may go ahead; any text is the reason it may not and is
    // returned as the reply error without touching the procedure.
    String errorMessage = checkIsRestartAllowed(rtUnitProcedure);
    if (errorMessage == null) {
      restartUnitProcedure(rtUnitProcedure, ebrServerActivity, message);
    } else {
      message.setReplyErrorMessage(errorMessage);
    }

    // A reply is sent for every request, success or failure; a send failure is only logged, so the
    // broadcast decision below still runs.
    try {
      sendReply(message);
    } catch (JMSException e) {
      LOGGER.error("Problem sending unit procedure restart reply. " + rtUnitProcedure, e);
    }

    // The reactivated broadcast is sent only when the reply reports success; otherwise the reply
    // error is logged.
    if (message.isReplySuccessful()) {
      try {
        UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_BROADCAST.createMessage(rtUnitProcedure).send();
      } catch (JMSException e) {
        LOGGER.error("Problem sending unit procedure restarted/reactivated broadcast. " + rtUnitProcedure, e);
      }
    } else {
      LOGGER.error(message.getReplyErrorMessage());
    }
  }

  protected void restartUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure, final EBRDistributedExecutionActivity ebrServerActivity, final UnitProcedureMessage message) {
    // A unit procedure the server activity does not count as running is reactivated directly with
    // the same message; a running one is processed while synchronized on its parent procedure,
    // with this handler passed along.
    if (!ebrServerActivity.isRunningRtUnitProcedure(rtUnitProcedure)) {
      new UnitProcedureReactivateHandler(ebrServerActivity).reactivateUnitProcedure(rtUnitProcedure, message);
    } else {
      ebrServerActivity.processMessageSynchronized(message, rtUnitProcedure.getParent(), this);
    }
  }

  @Override
  public void processMessage(final UnitProcedureMessage message, final DistributedASInfoForProcedure asInfoForProcedure) {
    final IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();
    // The whole create, restart, save and broadcast sequence runs as one task inside
    // TransactionInterceptor.callInTransactionImpl below.
    Callable saveTask = new Callable<Void>() {
      @Override
      public Void call() {
        try {
          IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
          IMESRtProcedure parent = rtUnitProcedure.getParent();
          // The new runtime unit procedure is built from the same recipe unit procedure under the
          // same parent as the one in the message, and the restart below works on this new object.
          IMESRtUnitProcedure procedure = service.createAndStartRtUnitProcedure(rtUnitProcedure.getUnitProcedure(), parent, null, null);

          // Returns null on success or the error text; that result is applied to the reply only
          // after the save and broadcast below.
          String restartError = restartUnitProcedure(procedure, asInfoForProcedure);

          procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());

          ((AfterCommitRunnable) new AfterCommitUnitProcedureStartableBroadcast(procedure)).execute();

          message.setReplyErrorMessage(restartError);
        } catch (DatasweepException e) {
          // A DatasweepException is handled inside the task, so it becomes a detailed reply error
          // instead of reaching the generic catch below.
          String buildError = MESRuntimeException.buildMessage("Backend issue saving the runtime unit procedure. " + rtUnitProcedure, e);
          LOGGER.error(buildError, e);
          message.setReplyErrorMessage(buildError);
        }
        return null;
      }
    };

    // enterTransaction is paired with leaveTransaction in the finally block, so the procedure's
    // transaction bookkeeping is released even when the task throws.
    asInfoForProcedure.enterTransaction();
    try {
      TransactionInterceptor.callInTransactionImpl(saveTask);
    } catch (Exception e) {
      String errorText = "Backend issue processing restart message of runtime unit procedure: " + rtUnitProcedure;
      LOGGER.error(errorText, e);
      message.setReplyErrorMessage(errorText);
    } finally {
      asInfoForProcedure.leaveTransaction();
    }
  }

  @Override
  public void handleControlRecipeNotRunning(UnitProcedureMessage message) {
    IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();
    String errorMessage = "Procedure of unit procedure not running. " + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure);
    LOGGER.error(errorMessage);
    message.setReplyErrorMessage(errorMessage);
  }

  /**
   * Restart is allowed only when the order step's current state carries the semantic property
   * "orderStep.allow.UnitProcedure.restart"; otherwise the error names that state. When it is
   * allowed, the result is the duplicate-request check from UnitProcedureReactivateHandler, which
   * is null when the request may proceed. UnitProcedureRestartRunningHandler reuses this check.
   */
  protected static String checkIsRestartAllowed(final IMESRtUnitProcedure rtUnitProcedure) {
    long orderStepKey = rtUnitProcedure.getOrderStepKey();
    if (!hasCurrentStateSemanticPropertyAssigned(orderStepKey, "orderStep.allow.UnitProcedure.restart")) {
      return
          "Order step of the unit procedure is in status " + getCurrentState(PCContext.getFunctions().getOrderStepByKey(orderStepKey)) + " and cannot be restarted. " +
              rtUnitProcedure;
    } else {
      return UnitProcedureReactivateHandler.checkIfDuplicateRequest(rtUnitProcedure);
    }
  }


  /**
   * Restarts the given rtUnitProcedure. Therefore a new activity set is generated. The procedure is marked as startable again.
   * <strong>This method also saves the rtUnitProcedure!</strong>
   *
   * @param rtUnitProcedure newly persisted and already loaded to the restarted rtUnitProcedure
   * @param asInfoProcedure activity set information of the procedure
   * @return an error message, or null on success
   */
  private static String restartUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure, final DistributedASInfoForProcedure asInfoProcedure) {
    IMESUnitProcedure unitProcedure = rtUnitProcedure.getUnitProcedure();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Runtime Unit procedure restartable again " + rtUnitProcedure);
    }

    // The activity set that is restarted is the one the procedure information currently holds as
    // active for this unit procedure; without one, nothing is changed and an error is returned.
    RuntimeActivitySet runtimeActivitySetForActiveRtUnitProcedure = asInfoProcedure.getRuntimeActivitySetForActiveRtUnitProcedure(rtUnitProcedure);
    if (runtimeActivitySetForActiveRtUnitProcedure == null) {
      return "Unit procedure " + rtUnitProcedure + " is not active.";
    }

    try {
      restartActivitySet(runtimeActivitySetForActiveRtUnitProcedure, rtUnitProcedure, asInfoProcedure);
    } catch (MESException e) {
      // On a failed activity set restart the procedure is refreshed, and the exception's localized
      // message is returned as the error, so the startable flag is never set.
      rtUnitProcedure.refresh();
      LOGGER.error(e.getLocalizedMessage(), e);
      return e.getLocalizedMessage();
    }

    try {
      // Setting the start state to STARTABLE, clearing the station and saving run in a separate
      // transactional call; any exception there becomes an error message after the procedure is
      // refreshed.
      TransactionInterceptor.callInTransactionImpl(new Callable<String>() {
        @Override
        public String call() throws DatasweepException {
          UnitProcedureStartState.setStartStateForRtUnitProcedure(rtUnitProcedure, UnitProcedureStartState.STARTABLE);
          rtUnitProcedure.setStation(null);
          rtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
          return null;
        }
      });
    } catch (Exception e) {
      String errorMessage = "Could not set startable flag for the runtime unit procecure. " + S88ContextLogger.getUnitProcedureInfos(unitProcedure);
      LOGGER.error(errorMessage, e);
      rtUnitProcedure.refresh();
      return errorMessage;
    }
    return null;
  }

  /**
   * Restarts an aborted activity set.
   */
  private static void restartActivitySet(final RuntimeActivitySet oldAbortedRuntimeActivitySet, final IMESRtUnitProcedure rtUnitProcedure, final DistributedASInfoForProcedure asInfoProcedure) throws MESException {
    // The old aborted set is reset through its container, and the container's runtime activity set
    // is then the one started again.
    ActivitySetContainer activitySetContainer = ActivitySetUtility.getActivitySetContainer(oldAbortedRuntimeActivitySet);
    ActivitySetHelper.resetActivitySet(activitySetContainer);

    RuntimeActivitySet runtimeActivitySet = activitySetContainer.getRuntimeActivitySet();
    RuntimeActivitySetStep runtimeActivitySetStepForActiveRtUnitProcedure = asInfoProcedure.getRuntimeActivitySetStepForActiveRtUnitProcedure(rtUnitProcedure);
    if (runtimeActivitySetStepForActiveRtUnitProcedure != null) {
      // The step's state is reset and its listener registered before activityStart, so the step is
      // prepared before the set runs again.
      runtimeActivitySetStepForActiveRtUnitProcedure.setPersistentState(0);
      runtimeActivitySetStepForActiveRtUnitProcedure.registerActivityStateChangeEventListener();
    }

    // The procedure's key is injected into the reset set before it starts, using the procedure's
    // activity set information.
    AbstractDistributedASInformation.injectRtProcedureKeyIntoRuntimeActivitySet(activitySetContainer, asInfoProcedure);

    // A false start throws MESException, which restartUnitProcedure turns into the returned error;
    // the step reference below is then left unchanged.
    if (!activitySetContainer.activityStart()) {
      throw new MESException("Activity set could not be started. Activity set: " + runtimeActivitySet.getActivitySet().getName() + ". Entity: " + rtUnitProcedure);
    }
    // Point the unit procedure's step at the restarted activity set
    if (runtimeActivitySetStepForActiveRtUnitProcedure != null) {
      updateRefRASInRuntimeActivitySetStep(runtimeActivitySet, runtimeActivitySetStepForActiveRtUnitProcedure);
    }
  }

  static void updateRefRASInRuntimeActivitySetStep(RuntimeActivitySet newIdleRuntimeActivitySet, RuntimeActivitySetStep upMacroStep) {
    // The step's reference to its activity set is rewritten with a direct SQL UPDATE through
    // FastLaneReader, using the keys of both objects.
    new FastLaneReader().executeStatement(String.format(UPDATE_RASS_SQL, newIdleRuntimeActivitySet.getKey(), upMacroStep.getKey()));
  }
}
