package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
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

/**
 * Handler for messages to reactivate a unit procedure. On success a
 * reactivated broadcast is sent.
 * 
 */
class UnitProcedureReactivateHandler extends
UnitProcedureBaseMessageHandler<UnitProcedureMessage> implements IEBRServerRequestHandler<UnitProcedureMessage>
{
   private static final Log LOGGER = LogFactory
      .getLog(UnitProcedureReactivateHandler.class);

   /**
    * Create a message handler as part of an EBR server activity.
    * 
    * @param theEBRServerActivity
    *           The EBR server activity the handler belongs to.
    */
   UnitProcedureReactivateHandler(
      final EBRDistributedExecutionActivity theEBRServerActivity)
   {
      super(
         UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATE_REQUEST
            .createTemplateForListener(),
         theEBRServerActivity);
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onMessage(final UnitProcedureMessage message)
   {
      final IMESRtUnitProcedure rtUnitProcedure =
         message.getRtUnitProcedure();

      reactivateUnitProcedure(rtUnitProcedure, message);

      // ----- send the reply message with result of the reactivation operation
      try
      {
         sendReply(message);
      }
      catch (final JMSException e)
      {
         LOGGER.error("Problem sending unit procedure reactivate reply. "
            + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure,
               message.getWorkCenter()), e);
      }
      // The reactivated broadcast is sent only when the reply reports success, and only after the
      // reply was attempted.
      if (message.isReplySuccessful())
      {
         try
         {
            UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_BROADCAST
               .createMessage(rtUnitProcedure).send();
         }
         catch (final JMSException e)
         {
            LOGGER
               .error("Problem sending unit procedure reactivated broadcast. "
                  + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure,
                     message.getWorkCenter()), e);
         }
      }
      else
      {
         LOGGER.error(message.getReplyErrorMessage());
      }
   }

   /**
    * This method checks the order step state before processing an unit
    * procedure reactivation. If the check fails, then the replyErrorMessage is
    * set, and the method returns directly. Otherwise processMessage is called
    * synchronized, that will effectively try to reactivate the unit procedure.
    * @param rtUnitProcedure
    *           The Runtime Procedure which is to reactivate
    * @param message
    *           The Message of the Reactivation
    */
   protected void reactivateUnitProcedure(
      final IMESRtUnitProcedure rtUnitProcedure,
      final UnitProcedureMessage message)
   {
      // resolve unit procedure from RuntimeUnitProcedure object
      final IMESUnitProcedure unitProcedure =
         rtUnitProcedure.getUnitProcedure();
      // check that the order step of the Runtime Unit Procedure allows the
      // reactivation of the unit procedure
      final long orderStepKey = rtUnitProcedure.getOrderStepKey();
      // Reactivation proceeds only if the order step's current state carries the semantic property
      // "orderStep.allow.UnitProcedure.reactivate". Otherwise only the reply error is set, and the
      // reply is still sent.
      if (!hasCurrentStateSemanticPropertyAssigned(orderStepKey,
         "orderStep.allow.UnitProcedure.reactivate"))
      {
         final OrderStep orderStepByKey = PCContext.getFunctions().getOrderStepByKey(orderStepKey);
         message.setReplyErrorMessage(
            "Order step of the unit procedure is not Reactivated but "
               + getCurrentState(orderStepByKey)
               + ". "
               + S88ContextLogger.getUnitProcedureInfos(unitProcedure));
      }
      else
      {
         // retrieve procedure from runtime unit procedure
         final IMESRtProcedure parent = rtUnitProcedure.getParent();

         // process the message synchronized on the parent procedure
         ebrServerActivity.processMessageSynchronized(message, parent, this);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void processMessage(
      final UnitProcedureMessage message,
      final DistributedASInfoForProcedure asInfoForProcedure)
   {
      final IMESRtUnitProcedure rtUnitProcedure =
         message.getRtUnitProcedure();

      final Callable<Void> reactivateCallable = new Callable<Void>()
      {
         /**
          * {@inheritDoc}
          */
         @Override
         public Void call()
         {
            IS88ExecutionService service =
               ServiceFactory
                  .getService(IS88ExecutionService.class);

            // check out if this is a duplicate reactivation request, if so
            // do not run a second reactivation
            String duplicateError = checkIfDuplicateRequest(rtUnitProcedure);
            // The duplicate check runs inside the transaction, just before a new runtime unit
            // procedure is created, so a repeated request creates nothing.
            if (duplicateError != null)
            {
               message.setReplyErrorMessage(duplicateError);
               return null;
            }

            // get the parent procedure object
            final IMESRtProcedure parent = rtUnitProcedure.getParent();

            // create the runtime unit procedure to start
            final IMESRtUnitProcedure rtUnitProcedure01 =
               service.createAndStartRtUnitProcedure(
                  rtUnitProcedure.getUnitProcedure(), parent, null, null);

            // Save the Runtime unit procedure to database
            try
            {
               // The new runtime unit procedure is saved before its activity set is restarted.
               rtUnitProcedure01
                  .Save(null, null, PCContext.getDefaultAccessPrivilege());
            }
            catch (DatasweepException e)
            {
               final String errorMessage =
                  MESRuntimeException
                     .buildMessage(
                        "Backend issue saving the runtime unit procedure. "
                           + rtUnitProcedure01, e);
               LOGGER.error(errorMessage, e);
               message.setReplyErrorMessage(errorMessage);
            }
            // start all active operationsteps within runtimeunitprocedures

            String reactivateError =
               reactivateRtUnitProcedure(
                  rtUnitProcedure01, asInfoForProcedure);
            // broadcast that the unit procedure is startable (again)
            AfterCommitRunnable afterCommitRunnable =
               new AfterCommitUnitProcedureStartableBroadcast(
                  rtUnitProcedure01);
            afterCommitRunnable.execute();
            // The restart result becomes the reply error; it is null when the restart and save
            // succeeded.
            message.setReplyErrorMessage(reactivateError);
            return null;
         }
      };
      // enterTransaction is paired with leaveTransaction in the finally block, so the procedure
      // info leaves the transaction even when the callable throws.
      asInfoForProcedure.enterTransaction();
      try
      {
         // executing the callable in the current thread but in a transaction
         TransactionInterceptor.callInTransactionImpl(reactivateCallable);
      }
      catch (final Exception e)
      {
         // Any exception from the transaction is replaced by a generic reply text; the original is
         // only logged.
         final String errorMessage =
            "Backend issue processing reactivate message of runtime unit procedure: "
               + rtUnitProcedure;
         LOGGER.error(errorMessage, e);
         message.setReplyErrorMessage(errorMessage);
      }
      finally
      {
         asInfoForProcedure.leaveTransaction();
      }
   }

   @Override
   public void handleControlRecipeNotRunning(final UnitProcedureMessage message)
   {
      IMESRtUnitProcedure rtUnitProcedure = message.getRtUnitProcedure();
      final String errorMessage =
         "Procedure of unit procedure not running. "
            + S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure
               .getUnitProcedure());
      LOGGER.error(errorMessage);
      message.setReplyErrorMessage(errorMessage);
   }

   /**
    * Checks if the incoming Request is regarded as a Duplicate request. If it is a
    * duplicate request, the method returns with an error message that is set to the
    * reply for the requesting control recipe.
    * 
    * @param rtUnitProcedure
    *           The runtime unit procedure of the request.
    * @return error message in case of duplicate request, or null if this is no
    *         duplicate request.
    */
   protected static String checkIfDuplicateRequest(
      final IMESRtUnitProcedure rtUnitProcedure)
   {
      final IMESRtProcedure parent = rtUnitProcedure.getParent();
      // A request is valid only if its runtime unit procedure is the youngest one for its unit
      // procedure and has been started. Example: the request names key 10, but an earlier
      // reactivation created key 12; the request is then a duplicate.
      if (parent
         .getYoungestRtUnitProcedure(rtUnitProcedure.getUnitProcedure())
         .getKey() == rtUnitProcedure.getKey() &&
         rtUnitProcedure.getStarted() != null)
         // condition ok if : the requested unit procedure is the same as the youngest
         // unit procedure in the backend. And it must have been started
         return null;
      else
      {
         // it is a duplicate; 2 times reactivation wasn't allowed
         final String errorMessage =
            "Duplicate request. The unit procedure is already reactivated. "
               + rtUnitProcedure;
         return errorMessage;
      }
   }

   /**
    * Reactivate runtime unit procedure that has been started.
    * 
    * @param rtUnitProcedure
    *           The runtime unit procedure to reactivate.
    * @param asInfoProcedure
    *           The information about the active procedure.
    * @return An error message, or null if no error occurred
    */

   private static String reactivateRtUnitProcedure(
      final IMESRtUnitProcedure rtUnitProcedure,
      final DistributedASInfoForProcedure asInfoProcedure)
   {
      // get the unit procedure object
      final IMESUnitProcedure unitProcedure =
         rtUnitProcedure.getUnitProcedure();

      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("Runtime Unit procedure startable again "
            + rtUnitProcedure);
      }

      // start all active operationsteps within runtimeunitprocedures

      DistributedASInfoForUnitProcedure distributedASInfoUnitProcedure =
         new DistributedASInfoForUnitProcedure(rtUnitProcedure,
            unitProcedure.getActivitySet(), asInfoProcedure);

      try
      {
         // The restart runs before the start state and station are changed and saved. On failure
         // these steps are skipped.
         distributedASInfoUnitProcedure.restartUnitProcedure();

         // set the start state to startable
         UnitProcedureStartState.setStartStateForRtUnitProcedure(
            rtUnitProcedure,
            UnitProcedureStartState.STARTABLE);

         // reset the station as unit procedure is not attached to any work center now
         rtUnitProcedure.setStation(null);
         // The station is cleared because the reactivated unit procedure is not attached to any
         // work center yet.
         rtUnitProcedure
            .Save(null, null, PCContext.getDefaultAccessPrivilege());
         return null;
      }
      catch (final DatasweepException | MESException e)
      {
         // The refresh drops unsaved changes on the object. The caller gets only the localized
         // exception text, while the fuller built message is only logged.
         rtUnitProcedure.refresh();
         final String errorMessage =
            MESRuntimeException.buildMessage(
               "Error when restarting unit procedure", e);
         LOGGER.error(errorMessage, e);
         return e.getLocalizedMessage();
      }

   }
}
