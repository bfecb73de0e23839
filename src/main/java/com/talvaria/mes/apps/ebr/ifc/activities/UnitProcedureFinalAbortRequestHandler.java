/*
 * Handles unit procedure final abort requests with the same gate, reply and broadcast flow as the
 * plain abort handler, but with the final abort semantic property and broadcast. In
 * processMessage, the ABORTED state, the completion time, the cleanup and the activity set
 * termination all happen inside one transaction. Any exception there becomes a reply error instead
 * of being thrown. Reactivated unit procedure info is not shut down directly; it is handed to a
 * processor submitted to the distributed execution event scheduler.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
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
 * ISA-88 unit procedure final abort request message listener.
 */
class UnitProcedureFinalAbortRequestHandler extends UnitProcedureBaseMessageHandler<UnitProcedureMessage> implements IEBRServerRequestHandler<UnitProcedureMessage>
{
   private static final Log LOGGER = LogFactory.getLog(UnitProcedureFinalAbortRequestHandler.class);

   UnitProcedureFinalAbortRequestHandler(final EBRDistributedExecutionActivity theEBRServerActivity)
   {
      // The template from the final abort request type limits this listener to final abort
      // messages.
      super(UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORT_REQUEST.createTemplateForListener(), theEBRServerActivity);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onMessage(final UnitProcedureMessage message)
   {
      final IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();
      final long orderStepKey = rtUnitProcedure.getOrderStepKey();
      
      // Final abort needs its own semantic property on the order step's current state, separate
      // from the plain abort property.
      if (hasCurrentStateSemanticPropertyAssigned(orderStepKey, "orderStep.allow.UnitProcedure.finalAbort"))
      {
         finalAbortUnitProcedure(rtUnitProcedure, message);
      }
      else
      {
         // Names the blocking order step state in the rejection.
         String errorMessage = "The unit procedure cannot be final aborted in the current state '" //
               + getCurrentState(PCContext.getFunctions().getOrderStepByKey(orderStepKey)) //
               + "' of the order step. " + rtUnitProcedure;

           LOGGER.error(errorMessage);
           message.setReplyErrorMessage(errorMessage);
      }

      try
      {
         // Sent whether processing succeeded or was rejected; a send failure is only logged.
         sendReply(message);
      }
      catch (JMSException e)
      {
         LOGGER.error("Problem sending unit procedure final abort reply. " + rtUnitProcedure, e);
      }

      // The final aborted broadcast follows only a successful reply; otherwise the stored error is
      // logged.
      if (message.isReplySuccessful())
      {
         try
         {
            ebrServerActivity.sendUnitProcedureRelatedBroadcast(UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORTED_BROADCAST,
                                                                rtUnitProcedure);
         }
         catch (JMSException e)
         {
            LOGGER.error("Problem sending unit procedure final aborted broadcast. " + rtUnitProcedure, e);
         }
      }
      else
      {
         LOGGER.error(message.getReplyErrorMessage());
      }
   }

   /**
    * Routes the request through the shared activity for the parent procedure, which calls back
    * processMessage on this handler.
    */
   private void finalAbortUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure, final UnitProcedureMessage message)
   {
      EBRDistributedExecutionActivity.getInstance().processMessageSynchronized(message, rtUnitProcedure.getParent(), this);
   }

   /**
    * Early returns set a reply error and change nothing when the procedure or the unit procedure
    * is not active.
    */
   @Override
   public void processMessage(final UnitProcedureMessage upFinalAbortRequest, final DistributedASInfoForProcedure asInfoForProcedure)
   {
      final IMESRtUnitProcedure rtUnitProcedure = upFinalAbortRequest.getRtUnitProcedure();
      if (asInfoForProcedure == null)
      {
         upFinalAbortRequest.setReplyErrorMessage("Runtime procedure for runtime unit procedure " + rtUnitProcedure + " is not active.");
         return;
      }

      final RuntimeActivitySet runtimeActivitySetForActiveRtUnitProcedure =
            asInfoForProcedure.getRuntimeActivitySetForActiveRtUnitProcedure(rtUnitProcedure);

      if (runtimeActivitySetForActiveRtUnitProcedure == null)
      {
         upFinalAbortRequest.setReplyErrorMessage("Unit procedure is not active. " + rtUnitProcedure);
         return;
      }

      final ActivitySetContainer activitySetContainer =
            ActivitySetUtility.getActivitySetContainer(runtimeActivitySetForActiveRtUnitProcedure);

      // Captured before the transaction so the reactivation info can still be handed on
      // afterwards.
      final DistributedASInfoForUnitProcedure reactivatedUnitProcedureInfo =
            asInfoForProcedure.getReactivatedUnitProcedureInfo(rtUnitProcedure);

      try
      {
         // The state change, the cleanup and the activity set termination run together in one
         // transaction. A failure at any step ends the lambda and is reported through the reply.
         TransactionInterceptor.callInTransactionImpl(() -> {
            rtUnitProcedure.refresh();

            if (LOGGER.isDebugEnabled())
            {
               LOGGER.debug("runtime unit procedure <" + rtUnitProcedure + "> final aborted.");
            }
            rtUnitProcedure.setState(S88RuntimeEntityState.ABORTED);
            // Unlike the plain abort, final abort also stamps the completion time from the server
            // clock.
            rtUnitProcedure.setCompleted(PCContext.getCurrentServerTime());
            EBRDistributedExecutionActivity.cleanUpTerminatedRtUnitProcedure(rtUnitProcedure);
            // Termination happens here, after the state and cleanup changes, whereas the plain
            // abort terminates before its transaction.
            ActivitySetHelper.terminateActivitySetSynchronous(activitySetContainer, 2);

            UnitProcedureStartHandler.clearOutstandingUPStartTriggers(rtUnitProcedure);

            EBRASStepControlActivity.removeOperationStepsWaitingForCompletion(rtUnitProcedure);

            return null;
         });
      }
      catch (Exception e)
      {
         // The failure text includes the exception's localized message and is returned as the
         // reply error.
         final String errorMessage = "Failed to complete RuntimeActivitySet of unit procedure. " + rtUnitProcedure + " ; Exception was: "
               + e.getLocalizedMessage();

         LOGGER.error(errorMessage, e);
         upFinalAbortRequest.setReplyErrorMessage(errorMessage);
         return;
      }

      if (reactivatedUnitProcedureInfo != null)
      {
         // Completing the reactivated unit procedure is queued on the event scheduler rather than
         // run on this thread.
         final EBRCompleteReactivatedRtUnitProcedureProcessor processor =
               new EBRCompleteReactivatedRtUnitProcedureProcessor(ebrServerActivity, reactivatedUnitProcedureInfo);

         EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(processor);
      }
   }

   @Override
   public void handleControlRecipeNotRunning(final UnitProcedureMessage request)
   {
      // Only sets the reply error; onMessage sends it.
      final IMESRtUnitProcedure rtUnitProcedure = request.getRtUnitProcedure();

      request.setReplyErrorMessage("Procedure of Unit Procedure is not active. " + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
   }

}
