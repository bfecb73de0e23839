package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.S88ExceptionRecordingHelper;
import com.talvaria.mes.services.s88.ifc.execution.AbstractOperationASStepActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.List;
import java.util.concurrent.Callable;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler for messages to hold a unit procedure.
 * 
 */
class UnitProcedureHoldHandler extends
UnitProcedureBaseMessageHandler<UnitProcedureMessage> implements IEBRServerRequestHandler<UnitProcedureMessage>
{
   private static final Log LOGGER = LogFactory
      .getLog(UnitProcedureHoldHandler.class);

   /**
    * Create a message handler as part of an EBR server activity.
    * 
    * @param theEBRServerActivity
    *           The EBR server activity the handler belongs to.
    */
   UnitProcedureHoldHandler(
      final EBRDistributedExecutionActivity theEBRServerActivity)
   {
      super(
         UnitProcedureMessageFactory.UNIT_PROCEDURE_HOLD_REQUEST
            .createTemplateForListener(),
         theEBRServerActivity);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onMessage(final UnitProcedureMessage unitProcedureHoldRequest)
   {
      final IMESRtUnitProcedure rtUnitProcedure =
         unitProcedureHoldRequest.getRtUnitProcedure();
      // The work center for the broadcast is read from the request up front, because the hold
      // clears the work center on the runtime unit procedure.
      WorkCenter workCenter = unitProcedureHoldRequest.getWorkCenter();
      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("Got hold request for "
            + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
      }

      // Guard against duplicate unit procedure held requests.
      if (rtUnitProcedure.getRuntimeState() == S88RuntimeEntityState.HELD)
      {
         unitProcedureHoldRequest.setReplyErrorMessage(
            "Duplicate request. The unit procedure is already held. "
               + rtUnitProcedure);
      }
      else
      {
         // Process the hold message synchronized on the parent procedure.
         final IMESRtProcedure rtProcedure =
            rtUnitProcedure.getParent();
         ebrServerActivity.processMessageSynchronized(unitProcedureHoldRequest,
            rtProcedure, this);
      }

      // The reply goes out before the broadcast, and a failed reply does not stop the broadcast.
      try
      {
         sendReply(unitProcedureHoldRequest);
      }
      catch (final JMSException e)
      {
         LOGGER.error("Problem sending unit procedure hold reply. "
            + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure), e);
      }

      try
      {
         // The held broadcast is sent only when the reply reports success. On failure the error is
         // only logged.
         if (unitProcedureHoldRequest.isReplySuccessful())
         {
            UnitProcedureMessageFactory.UNIT_PROCEDURE_HELD_BROADCAST
               .createMessage(rtUnitProcedure, workCenter).send();
         }
         else
         {
            LOGGER.error(unitProcedureHoldRequest.getReplyErrorMessage());
         }
      }
      catch (final JMSException e)
      {
         LOGGER.error(
            "Problem sending unit procedure held broadcast. "
               + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure),
            e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void processMessage(
      UnitProcedureMessage unitProcedureHoldRequest,
      final DistributedASInfoForProcedure asInfoForProcedure)
   {
      final IMESRtUnitProcedure rtUnitProcedure =
         unitProcedureHoldRequest.getRtUnitProcedure();

      // The activity set is terminated first, outside the transaction. If that fails, the order
      // step keeps its state and only the error is put into the reply.
      String errorMessage =
         holdUnitProcedureRAS(rtUnitProcedure, asInfoForProcedure, false);
      if (errorMessage != null)
      {
         LOGGER.error(errorMessage);
         unitProcedureHoldRequest.setReplyErrorMessage(errorMessage);
         // Do not hold the order step, report the error and return
         return;
      }

      try
      {
         // The "hold" transition on the order step and the save of the held runtime unit procedure
         // run in one transaction, so both are committed together or not at all.
         TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
         {
            @Override
            public Void call() throws DatasweepException,
               MESTransitionFailedException
            {
               // apply hold transition on order step
               final OrderStep orderStepByKey =
                  PCContext.getFunctions().getOrderStepByKey(
                     rtUnitProcedure.getOrderStepKey());
               IMESOrderStepService orderStepService =
                  ServiceFactory
                     .getService(IMESOrderStepService.class);
               orderStepService.applyOrderStepStatusTransitionExc(
                  "hold", orderStepByKey, false);
               // hold unitProcedure
               holdUnitProcedureInsideTransaction(rtUnitProcedure);
               return null;
            }

         });
      }
      catch (MESTransitionFailedException e)
      {
         String result = e.getMessage();
         LOGGER.error(
            "An error occurred on applying hold transition for order step "
               + rtUnitProcedure.getOrderStepName(),
            e);
         unitProcedureHoldRequest.setReplyErrorMessage(result);
      }
      catch (Exception e)
      {
         String result = "Unexpected problem holding Orderstep "
            + rtUnitProcedure.getOrderStepName();
         LOGGER.error(
            result,
            e);
         unitProcedureHoldRequest.setReplyErrorMessage(result);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void handleControlRecipeNotRunning(UnitProcedureMessage unitProcedureHoldRequest)
   {
      final IMESRtUnitProcedure rtUnitProcedure =
         unitProcedureHoldRequest.getRtUnitProcedure();

      final String errorMessage =
         "Procedure of unit procedure not running. "
            + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure);
      unitProcedureHoldRequest.setReplyErrorMessage(errorMessage);
      LOGGER.error(errorMessage);
   }

   /**
    * Holds RAS for specified unit procedure.
    * 
    * @param rtUnitProcedure
    *           The runtime unit procedure to hold.
    * @param asInfoProcedure
    *           The information about the active RuntimeActivitySet, or null if
    *           there is none yet.
    * @param duringEBRServerRestart
    *           True if called during restart of the EBR server, so that the
    *           running steps are not notified.
    * @return The error message in case of error, null otherwise
    */
   static String holdUnitProcedureRAS(
      final IMESRtUnitProcedure rtUnitProcedure,
      final DistributedASInfoForProcedure asInfoProcedure,
      boolean duringEBRServerRestart)
   {
      LOGGER.debug("hold RAS of " + rtUnitProcedure);

      // With no active procedure info nothing is notified or terminated; the error is returned to
      // the caller instead of thrown.
      if (asInfoProcedure == null)
      {
         String errorMessage =
            "Procedure for Unit procedure is not active."
               + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure);
         LOGGER.error(errorMessage);
         return errorMessage;
      }

      final RuntimeActivitySet runtimeActivitySetForActiveRtUnitProcedure =
         asInfoProcedure
            .getRuntimeActivitySetForActiveRtUnitProcedure(rtUnitProcedure);
      if (runtimeActivitySetForActiveRtUnitProcedure == null)
      {
         String errorMessage =
            "Unit procedure is not active. "
               + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure);
         LOGGER.error(
            errorMessage);
         return errorMessage;
      }

      // During an EBR server restart the running steps are not notified. Every running step's
      // activity must be an AbstractOperationASStepActivity, or the cast below throws
      // ClassCastException.
      if (!duringEBRServerRestart)
      {
         // notify the running operation steps that the unit procedure is held
         List<RuntimeActivitySetStep> runningSteps =
            ActivitySetHelper
               .getRunningSteps(runtimeActivitySetForActiveRtUnitProcedure);
         for (final RuntimeActivitySetStep nextRunningStep : runningSteps)
         {
            final AbstractOperationASStepActivity nextRunningOperationStep =
               (AbstractOperationASStepActivity) ((ActivityContainer) nextRunningStep
                  .getActivityContainer()).getActivity();

            nextRunningOperationStep.onUnitProcedureHeld(rtUnitProcedure);
         }

      }
      ActivitySetContainer activitySetContainer =
         ActivitySetUtility
            .getActivitySetContainer(runtimeActivitySetForActiveRtUnitProcedure);
      // If no container is registered for the activity set, the one kept for a reactivated unit
      // procedure is used. Resume does the same lookup, so keep both in sync.
      if (activitySetContainer == null)
      {
         // get the container directly from the reactivated unit procedure
         // info
         activitySetContainer =
            asInfoProcedure
               .getReactivatedUnitProcedureInfo(rtUnitProcedure).getContainer();
      }
      // The target state 4 is HELD. Resume accepts only state 4, so both values must stay the
      // same.
      try
      {
         // terminate all the unit procedure activities into state HELD (4)

         ActivitySetHelper.terminateActivitySetSynchronous(
            activitySetContainer, 4);

      }
      catch (MESException e)
      {
         // Only MESException is turned into a returned message; other exceptions reach the caller.
         String errorMessage =
            "Failed to hold RuntimeActivitySet of unit procedure. "
               + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure)
               + " ; Exception was: " + e.getLocalizedMessage();
         LOGGER.error(errorMessage, e);
         return errorMessage;
      }
      return null;
   }

   /**
    * Holds the order step and the runtime unit procedure of the specified
    * runtime unit procedure and detaches all its operations.
    * 
    * Must be run inside a transaction.
    * 
    * @param rtUnitProcedure
    *           The runtime unit procedure to hold.
    * @throws DatasweepException
    *            If saving fails.
    */
   private static void holdUnitProcedureInsideTransaction(
      final IMESRtUnitProcedure rtUnitProcedure) throws DatasweepException
   {

      final OrderStep orderStepByKey =
         PCContext.getFunctions()
            .getOrderStepByKey(rtUnitProcedure.getOrderStepKey());

      // refresh the Runtime Unit Procedure before updating it
      rtUnitProcedure.refresh();

      LOGGER.debug("orderstep <"
         + MESNamedUDAOrderStep.getNumber(orderStepByKey) + "> held.");

      // Clear the reference to the last work center (in the Orderstep!) on which the
      // Runtime Unit Procedure was processed.
      MESNamedUDAOrderStep.setWorkCenter(orderStepByKey, null);

      // The order step is saved with its work center cleared before the unit procedure changes.
      // Both saves belong to the caller's transaction.
      orderStepByKey.Save(null, null,
         PCContext.getDefaultAccessPrivilege());

      // Work center and station are cleared and the start state is reset to startable, so a later
      // start is not tied to the work center used before the hold.
      rtUnitProcedure.setWorkCenter(null);
      rtUnitProcedure.setStation(null);
      rtUnitProcedure.setState(S88RuntimeEntityState.HELD);
      // mark the runtime unit procedure as startable again
      UnitProcedureStartState.setStartStateForRtUnitProcedure(
         rtUnitProcedure,
         UnitProcedureStartState.STARTABLE);
      rtUnitProcedure
         .Save(null, null, PCContext.getDefaultAccessPrivilege());

      // detach all operations
      (ServiceFactory
         .getService(IS88RtOperationAttachmentService.class))
         .detachAllOperationsForHeldOrderStep(orderStepByKey);
      // Outstanding start triggers are cleared after the operations are detached, so no earlier
      // trigger starts the held unit procedure.
      UnitProcedureStartHandler
         .clearOutstandingUPStartTriggers(rtUnitProcedure);

      // remove the operation steps waiting for completion
      EBRASStepControlActivity
         .removeOperationStepsWaitingForCompletion(rtUnitProcedure);
   }

   /**
    * Resume the RuntimeActivitySet after a held unit procedure. Attaches the
    * operations to the work center and restarts the active operation steps.
    * 
    * @param rtUnitProcedure
    *           The unit procedure to resume working on.
    * @param asInfoProcedure
    *           The {@link DistributedASInfoForProcedure} for controlling
    *           activity sets.
    * @param workCenter
    *           The workCenter to resume working on.
    * @throws MESException
    *            if failed to restart the operations.
    */
   static void resumeActivitySetAfterUnitProcedureHeld(
      final IMESRtUnitProcedure rtUnitProcedure,
      final DistributedASInfoForProcedure asInfoProcedure,
      final WorkCenter workCenter) throws MESException
   {
      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("Resume held unit procedure. "
            + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
      }

      // Unlike hold, resume reports a missing active unit procedure by throwing MESException.
      final RuntimeActivitySet runtimeActivitySetForActiveRtUnitProcedure =
         asInfoProcedure
            .getRuntimeActivitySetForActiveRtUnitProcedure(rtUnitProcedure);
      if (runtimeActivitySetForActiveRtUnitProcedure == null)
      {
         throw new MESException("Unit procedure is not active. "
            + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
      }
      ActivitySetContainer activitySetContainer =
         ActivitySetUtility
            .getActivitySetContainer(runtimeActivitySetForActiveRtUnitProcedure);
      if (activitySetContainer == null)
      {
         // get the container directly from the reactivated unit procedure
         // info
         activitySetContainer =
            asInfoProcedure
               .getReactivatedUnitProcedureInfo(rtUnitProcedure).getContainer();
      }

      // check the state of the RAS. Must be held!
      final int rasState = activitySetContainer.getState();

      // check the state.
      if (rasState != 4)
      {
         // The check uses the container state, while the message shows the persistent state of the
         // activity set.
         throw new MESException("Cannot resume Unit procedure RAS"
            + " because of wrong state: "
            + runtimeActivitySetForActiveRtUnitProcedure.getPersistentState()
            + " (Expected HELD=4). "
            + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
      }
      // The order is: restart the held activity set, then attach the operations and link the
      // resume comment, then restart the active operation steps.
      ActivitySetHelper.startActivitySetSynchronous(activitySetContainer);

      try
      {
         // Attaching to the new work center and linking the resume comment share one transaction.
         // Any failure is rethrown as MESException naming that work center.
         TransactionInterceptor.callInTransactionImpl(new Callable()
         {

            @Override
            public Object call() throws DatasweepException
            {
               // Attach operations to resume OrderStep
               (ServiceFactory
                  .getService(IS88RtOperationAttachmentService.class))
                  .attachAllOperationsForResumedOrderStep(
                     rtUnitProcedure.getOrderStepKey(), workCenter);

               // Link a resume comment to the hold exception
               S88ExceptionRecordingHelper
                  .createAndLinkResumeCommentToHoldException(
                     rtUnitProcedure,
                     workCenter);
               return null;
            }
         });
      }
      catch (Exception e)
      {
         throw new MESException(
            "Failed attach the operations to the new work center. "
               + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure)
               + " ; New work center was: " + workCenter, e);
      }

      // Restart the active operation steps.
      asInfoProcedure
         .restartActiveOperationSteps(activitySetContainer.getRuntimeActivitySet());
   }
}
