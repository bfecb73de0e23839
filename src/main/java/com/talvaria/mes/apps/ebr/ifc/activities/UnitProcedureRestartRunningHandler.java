/*
 * Handles requests to restart a unit procedure that is still running. Each request goes to the
 * server activity, synchronized on the parent procedure. There processMessage checks that a
 * restart is allowed, aborts the unit procedure through UnitProcedureAbortRequestHandler and, if
 * the abort succeeded, lowers the running count by one before either reactivating it or handing
 * the message to UnitProcedureRestartHandler. All steps report through the same message, so the
 * first failure's error text is what onMessage replies with, and success triggers the
 * reactivated-running broadcast.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnitProcedureRestartRunningHandler extends UnitProcedureBaseMessageHandler<UnitProcedureMessage> implements IEBRServerRequestHandler<UnitProcedureMessage> {

  private static final Log LOGGER = LogFactory.getLog(UnitProcedureRestartRunningHandler.class);

  UnitProcedureRestartRunningHandler(EBRDistributedExecutionActivity theEBRServerActivity) {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_RESTART_RUNNING_REQUEST.createTemplateForListener(), theEBRServerActivity);
  }

  @Override
  public void onMessage(UnitProcedureMessage message) {
    IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();

    // No permission check is made here; it happens in processMessage once the parent procedure is
    // synchronized.
    restartRunningRtUnitProcedure(rtUnitProcedure, message);

    try {
      sendReply(message);
    } catch (JMSException e) {
      LOGGER.error("Problem sending unit procedure restart running reply. " + rtUnitProcedure, e);
    }

    if (message.isReplySuccessful()) {
      try {
        UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_RUNNING_BROADCAST.createMessage(rtUnitProcedure).send();
      } catch (JMSException e) {
        LOGGER.error("Problem sending unit procedure restarted/reactivated broadcast. " + rtUnitProcedure, e);
      }
    } else {
      LOGGER.error(message.getReplyErrorMessage());
    }
  }

  protected void restartRunningRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure, UnitProcedureMessage message) {
    IMESRtProcedure parent = rtUnitProcedure.getParent();
    ebrServerActivity.processMessageSynchronized(message, parent, this);
  }

  @Override
  public void processMessage(final UnitProcedureMessage message, final DistributedASInfoForProcedure asInfoForProcedure) {
    // Same order step and duplicate check as a plain restart; a refusal leaves the unit procedure
    // unaborted.
    String errorMessage = UnitProcedureRestartHandler.checkIsRestartAllowed(message.getRtUnitProcedure());
    if (errorMessage != null) {
      message.setReplyErrorMessage(errorMessage);
      return;
    }

    // The abort handler writes its result into this message, and that result gates everything
    // below.
    new UnitProcedureAbortRequestHandler(ebrServerActivity).processMessage(message, asInfoForProcedure);

    if (message.isReplySuccessful()) {
      // The aborted unit procedure is taken off the running count by exactly one before the
      // running check in restartUnitProcedure.
      ebrServerActivity.decreaseNumberOfRunningRtUnitProcedures(1);
      restartUnitProcedure(message, asInfoForProcedure);
    }
  }

  protected void restartUnitProcedure(final UnitProcedureMessage message, final DistributedASInfoForProcedure asInfoForProcedure) {
    IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();
    // After the abort, a unit procedure not counted as running needs an order step state with
    // "orderStep.allow.UnitProcedure.reactivate" to be reactivated; one still counted as running
    // is restarted through UnitProcedureRestartHandler, which creates a new runtime unit
    // procedure.
    if (!ebrServerActivity.isRunningRtUnitProcedure(rtUnitProcedure)) {
      long orderStepKey = rtUnitProcedure.getOrderStepKey();
      if (!hasCurrentStateSemanticPropertyAssigned(orderStepKey, "orderStep.allow.UnitProcedure.reactivate")) {
        OrderStep orderStepByKey = PCContext.getFunctions().getOrderStepByKey(orderStepKey);
        message.setReplyErrorMessage("Order step of the unit procedure is not Reactivated but " + getCurrentState(orderStepByKey) + ". " +
            S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
      } else {
        new UnitProcedureReactivateHandler(ebrServerActivity).processMessage(message, asInfoForProcedure);
      }
    } else {
      new UnitProcedureRestartHandler(ebrServerActivity).processMessage(message, asInfoForProcedure);
    }
  }

  @Override
  public void handleControlRecipeNotRunning(UnitProcedureMessage message) {
    IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();
    // The error text is built from the recipe unit procedure's information rather than the runtime
    // one.
    String errorMessage = "Procedure of unit procedure not running. " + S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure());
    LOGGER.error(errorMessage);
    message.setReplyErrorMessage(errorMessage);
  }

}
