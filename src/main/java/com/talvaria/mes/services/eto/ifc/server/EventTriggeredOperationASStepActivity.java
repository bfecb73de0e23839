/*
 * Runs an event-triggered operation step that finishes through a broadcast message rather than on
 * completion. startOperation looks up the active runtime template for the step's operation, or
 * creates one. It registers that template with a single static ended-listener and then sends a
 * template-available request. When an ended broadcast arrives, the listener finds the waiting step
 * by the template key carried in the message. Two static methods reconcile the listener with the
 * service. They find templates still waiting in the listener but no longer active, and trigger
 * their waiting steps directly.
 */
package com.talvaria.mes.services.eto.ifc.server;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eto.ifc.IEventTriggeredOperationService;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.AbstractOperationASStepActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.HashSet;
import java.util.Set;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventTriggeredOperationASStepActivity extends AbstractOperationASStepActivity<IMESOperationRtTemplate>
{
   private static final Log    LOGGER          = LogFactory.getLog( EventTriggeredOperationASStepActivity.class );
   /**
    * One listener shared by every instance of this activity; startOperation registers each started
    * template on it, and the static synchronization methods read and trigger it.
    */
   private static final EndedAwaitMessageListener TEMPLATE_ENDED_LISTENER = new EndedAwaitMessageListener();

   public EventTriggeredOperationASStepActivity()
   {
   }

   @Override
   protected IMESOperationRtTemplate startOperation(IMESRtUnitProcedure parentRtUnitProcedure)
   {
      IMESOperationRtTemplate theOpRtTemplate = getOrCreateOperationRtTemplate(parentRtUnitProcedure);
      // Registering before the request is sent means the step is already waiting when the
      // template-available request goes out.
      TEMPLATE_ENDED_LISTENER.awaitCompletedMessage(theOpRtTemplate,this);

      ETOTemplateMessage message = ETOTemplateMessageFactory.ETO_TEMPLATE_AVAILABLE_REQUEST.createMessage(theOpRtTemplate);
      // A send failure is only logged; the template is still returned and stays registered on the
      // listener.
      try
      {
         message.send();
      }
      catch (final JMSException e)
      {
         LOGGER.error("Problem sending the request to TOM server to make the ETO template available "+ theOpRtTemplate, e);
      }



      LOGGER.debug("Started Event-triggered Operation template: "+theOpRtTemplate);
      return theOpRtTemplate;
   }

   /**
    * An operation that already has an active template in this unit procedure reuses it, so a
    * second template is created only when none is active.
    */
   private IMESOperationRtTemplate getOrCreateOperationRtTemplate(final IMESRtUnitProcedure parentRtUnitProcedure)
   {
      IMESUnitProcedure parentRecipeUnitProcedure = parentRtUnitProcedure.getUnitProcedure();
      RuntimeActivitySetStep runtimeStep = getParentRuntimeStep();
      IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
      IMESOperation operation = s88ExecutionService.getOperation(parentRecipeUnitProcedure, runtimeStep);
      IMESOperationRtTemplate theOpRtTemplate = s88ExecutionService.getActiveOperationRtTemplate( operation, parentRtUnitProcedure );
      if (theOpRtTemplate == null) // No active template for this operation yet.
      {
         theOpRtTemplate = s88ExecutionService.createOperationRtTemplate( operation, parentRtUnitProcedure );
      }
      return theOpRtTemplate;
   }

   @Override
   protected void completeOperation(IMESOperationRtTemplate completedOperationTemplate)
   {
      //This is a no-op.
      //The template is not ended here; that happens when the "ETO Template ended" broadcast message is received.
   }

   public AwaitCompletedMessageListener getCompletionMessageListener()
   {
      return TEMPLATE_ENDED_LISTENER;
   }

   /**
    * Returns null, so this activity supplies no listener for abort messages.
    */
   public AwaitCompletedMessageListener getAbortMessageListener()
   {
      return null;
   }

   /**
    * Works on a copy, so the listener's own collection is left unchanged. Example: waiting {A, B}
    * and active {B} give {A}, a template still waiting here but no longer active on the service.
    */
   public static Set<IMESOperationRtTemplate> getUnsynchronizedTemplatesToEnd()
   {
      Set<IMESOperationRtTemplate> endedOperations = new HashSet<>(TEMPLATE_ENDED_LISTENER.getStartedOperationsWaitingForCompletion());
      IEventTriggeredOperationService triggeredOperationService = ServiceFactory.getService(IEventTriggeredOperationService.class);
      Set<IMESOperationRtTemplate> activeTemplates = triggeredOperationService.getAllActiveTemplates();
      endedOperations.removeAll(activeTemplates);
      return endedOperations;
   }

   /**
    * Triggers the waiting step by template key, just as an ended broadcast for that template
    * would.
    */
   public static void synchronizeEndedTemplate(IMESOperationRtTemplate templateToEnd)
   {
      LOGGER.warn("Found template that was not ended on the server although it has already been completed on the client. End template on the server. "+ S88ContextLogger.getOperationRtTemplateInfos(templateToEnd));
      TEMPLATE_ENDED_LISTENER.triggerOperationStepWaitingForCompletion(templateToEnd.getKey());
   }

   private static class EndedAwaitMessageListener extends AbstractOperationASStepActivity.AwaitCompletedMessageListener<IMESOperationRtTemplate, ETOTemplateMessage>
   {
      private EndedAwaitMessageListener()
      {
         super(ETOTemplateMessageFactory.ETO_TEMPLATE_ENDED_BROADCAST.createTemplateForListener());
      }

      /**
       * A broadcast is matched to a waiting step by the operation runtime template key it carries.
       */
      @Override
      protected long getCompletedOperationKey(final ETOTemplateMessage completedMessage)
      {
         return completedMessage.getOperationRtTemplateKey();
      }

      @Override
      protected void sendOperationCompletedReply(final ETOTemplateMessage completedMessage)
      {
         // Intentionally no reply to the sender.
      }

      /**
       * Overridden only to call the superclass, which declares the protected method in this
       * package so that synchronizeEndedTemplate in the enclosing class may call it.
       */
      @Override
      protected boolean triggerOperationStepWaitingForCompletion(final long completedInstanceKey)
      {
         return super.triggerOperationStepWaitingForCompletion(completedInstanceKey);
      }
   }

}
