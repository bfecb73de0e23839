/*
 * Handles unit procedure abort requests. onMessage checks whether the order step's current status
 * state carries the abort semantic property. If it does, the request goes through
 * EBRDistributedExecutionActivity.processMessageSynchronized for the parent procedure, which calls
 * back processMessage on this handler; if not, the reason is written into the reply.
 * processMessage terminates the unit procedure's runtime activity set, then, in a transaction,
 * marks the runtime unit procedure ABORTED and clears its pending start triggers and waiting
 * operation steps. onMessage then sends the reply in every case and broadcasts the aborted event
 * only when the reply is successful.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements IEBRServerRequestHandler so that it can pass itself as the callback to
 * processMessageSynchronized.
 */
class UnitProcedureAbortRequestHandler extends UnitProcedureBaseMessageHandler<UnitProcedureMessage> implements IEBRServerRequestHandler<UnitProcedureMessage>
{
   private static final Log LOGGER = LogFactory.getLog(UnitProcedureAbortRequestHandler.class);

   UnitProcedureAbortRequestHandler(final EBRDistributedExecutionActivity theEBRServerActivity)
   {
      // The listener template comes from the abort request message type, so this listener receives
      // only that message kind.
      super(UnitProcedureMessageFactory.UNIT_PROCEDURE_ABORT_REQUEST.createTemplateForListener(), theEBRServerActivity);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onMessage(final UnitProcedureMessage message)
   {
      final IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();
      final long orderStepKey = rtUnitProcedure.getOrderStepKey();

      // The order step's state machine decides whether an abort is allowed; nothing is terminated
      // unless this property is set on the current state.
      if (hasCurrentStateSemanticPropertyAssigned(orderStepKey, "orderStep.allow.UnitProcedure.abort"))
      {
         abortUnitProcedure(rtUnitProcedure, message);
      }
      else
      {
         // The current state name is included so the rejection explains which order step state
         // blocked the abort.
         String errorMessage = "The unit procedure cannot be aborted in the current state '" //
               + getCurrentState(PCContext.getFunctions().getOrderStepByKey(orderStepKey)) //
               + "' of the order step. " + rtUnitProcedure;

         LOGGER.error(errorMessage);
         message.setReplyErrorMessage(errorMessage);
      }

      try
      {
         // The reply is sent on both the success and the rejection path; a JMS failure is only
         // logged, so the broadcast check below still runs.
         sendReply(message);
      }
      catch (JMSException e)
      {
         LOGGER.error("Problem sending unit procedure abort reply. " + rtUnitProcedure, e);
      }

      // The aborted broadcast goes out only after a successful reply; otherwise the reply's error
      // text is logged again here.
      if (message.isReplySuccessful())
      {
         try
         {
            ebrServerActivity.sendUnitProcedureRelatedBroadcast(UnitProcedureMessageFactory.UNIT_PROCEDURE_ABORTED_BROADCAST,
                                                                rtUnitProcedure);
         }
         catch (JMSException e)
         {
            LOGGER.error("Problem sending unit procedure aborted broadcast. " + rtUnitProcedure, e);
         }
      }
      else
      {
         LOGGER.error(message.getReplyErrorMessage());
      }
   }

   /**
    * Passes this handler and the parent procedure to the shared activity, which then calls
    * processMessage with that procedure's distributed activity set info.
    */
   protected void abortUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure, final UnitProcedureMessage message)
   {
      EBRDistributedExecutionActivity.getInstance().processMessageSynchronized(message, rtUnitProcedure.getParent(), this);
   }

   /**
    * Must run inside the transaction opened by onUnitProcedureAborted. The unit procedure is
    * refreshed before its state is set, and the cleanup calls follow the state change.
    */
   private void abortRtUnitProcedureInsideTransaction(final IMESRtUnitProcedure rtUnitProcedure)
   {
      rtUnitProcedure.refresh();

      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("runtime unit procedure <" + rtUnitProcedure + "> aborted.");
      }
      rtUnitProcedure.setState(S88RuntimeEntityState.ABORTED);

      EBRDistributedExecutionActivity.cleanUpTerminatedRtUnitProcedure(rtUnitProcedure);

      UnitProcedureStartHandler.clearOutstandingUPStartTriggers(rtUnitProcedure);

      EBRASStepControlActivity.removeOperationStepsWaitingForCompletion(rtUnitProcedure);
   }

   /**
    * Any exception from the transactional work is rethrown as MESRuntimeException, so it leaves
    * processMessage instead of becoming a reply error.
    */
   private void onUnitProcedureAborted(final IMESRtUnitProcedure rtUnitProcedure)
   {
      try
      {
         TransactionInterceptor.callInTransactionImpl(() -> {
            abortRtUnitProcedureInsideTransaction(rtUnitProcedure);
            return null;
         });
      }
      catch (Exception e)
      {
         throw new MESRuntimeException("Unexpected problem aborting runtime unit procedure " + rtUnitProcedure, e);
      }
   }

   /**
    * Each failed precondition sets a reply error and returns early, leaving the runtime unit
    * procedure's state untouched.
    */
   @Override
   public void processMessage(final UnitProcedureMessage upAbortRequest, final DistributedASInfoForProcedure asInfoForProcedure)
   {
      final IMESRtUnitProcedure rtUnitProcedure = upAbortRequest.getRtUnitProcedure();

      // A null info means the parent procedure has no active distributed execution.
      if (asInfoForProcedure == null)
      {
         upAbortRequest.setReplyErrorMessage("Runtime procedure for runtime unit procedure " + rtUnitProcedure + " is not active.");
         return;
      }

      final RuntimeActivitySet runtimeActivitySetForActiveRtUnitProcedure =
            asInfoForProcedure.getRuntimeActivitySetForActiveRtUnitProcedure(rtUnitProcedure);

      if (runtimeActivitySetForActiveRtUnitProcedure == null)
      {
         upAbortRequest.setReplyErrorMessage("Unit procedure is not active. " + rtUnitProcedure);
         return;
      }

      final ActivitySetContainer activitySetContainer =
            ActivitySetUtility.getActivitySetContainer(runtimeActivitySetForActiveRtUnitProcedure);

      // Read before termination, so the reactivation info is still available for shutdown after
      // the abort.
      final DistributedASInfoForUnitProcedure reactivatedUnitProcedureInfo =
            asInfoForProcedure.getReactivatedUnitProcedureInfo(rtUnitProcedure);
      try
      {
         // The activity set is terminated before the state change; if this fails, the unit
         // procedure is not marked ABORTED.
         ActivitySetHelper.terminateActivitySetSynchronous(activitySetContainer, 9);
      }
      catch (MESException e)
      {
         final String errorMessage = "Failed to abort RuntimeActivitySet of unit procedure. " + rtUnitProcedure + " ; Exception was: "
               + e.getLocalizedMessage();

         LOGGER.error(errorMessage, e);
         upAbortRequest.setReplyErrorMessage(errorMessage);
         return;
      }

      // Reached only after the activity set was terminated.
      onUnitProcedureAborted(rtUnitProcedure);

      if (reactivatedUnitProcedureInfo != null)
      {
         EBRDistributedExecutionActivity.getInstance().removeAndShutdownUnitProcedureInfo(reactivatedUnitProcedureInfo);
      }
   }

   /**
    * Only sets the reply error; onMessage sends the reply and logs it, because the reply is then
    * unsuccessful.
    */
   @Override
   public void handleControlRecipeNotRunning(final UnitProcedureMessage request)
   {
      final IMESRtUnitProcedure rtUnitProcedure = request.getRtUnitProcedure();

      request.setReplyErrorMessage("Procedure of Unit Procedure is not active. " + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
   }
}
