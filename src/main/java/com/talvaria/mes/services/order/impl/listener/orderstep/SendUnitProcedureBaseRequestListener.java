package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for classes to send Unit Procedure (PI88_UnitProcedure)
 * related message to EBR Server.
 * Concrete children of this class have to create the message to be sent.
 * 
 *
 */

@ExecuteAfterCommit
abstract class SendUnitProcedureBaseRequestListener 
                extends AbstractOrderStepStatusTransitionEventListener {
    
    private static final Log LOGGER = LogFactory.getLog(SendUnitProcedureBaseRequestListener.class);
    
    
    /**
     * {@inheritDoc}
     */
    public Response handlePreTransitionEvent(final IFSMContext e) {
    	// Nothing is checked before the transition; every outcome of sending is handled after it.
    	return new Response();
    }

    /**
     * {@inheritDoc}
     */
    public void handlePostTransitionEvent(final IFSMContext e) {
        // Sending happens only after the transition, so a communication failure is reported rather
        // than returned as a veto.
        sendUnitProcedureMsgToEBRServer(getOrderStep(e), e.getTransitionName());
    }
    
    /**
     * Method to send Unit Procedure related message to EBR side.
     * 
     * @param orderStep the <code>OrderStep</code> to send the related Unit Procedure 
     * @param transitionName the name of the transition the event listener has been invoked for.  
     */
    private void sendUnitProcedureMsgToEBRServer(final OrderStep orderStep, final String transitionName) {
    	final IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
        // Only the youngest runtime unit procedure of the step receives the message.
        final IMESRtUnitProcedure rtUnitProcedure = execService.getYoungestRtUnitProcedure(orderStep);
        
        // No runtime unit procedure for this order step: nothing to send
        if (rtUnitProcedure == null) {
        	LOGGER.info("Could not get runtime unit procedure of order step " + MESNamedUDAOrderStep.getNumber(orderStep));
        	// Subclasses are not asked to build a message here, so their side effects, such as
        	// registering a pending request, are skipped too.
        	return;
        }
        
        final UnitProcedureMessage message = createUnitProcedureRelatedMessage(rtUnitProcedure);
        final UnitProcedureReplyMessageHandler handler = new UnitProcedureReplyMessageHandler(message);
        
        try {
        	MessagingActivity.getInstance().sendAndListen4Reply(message, handler);
        }
        catch (JMSException e) {
            LOGGER.error("Communication error", e);
            // Key per transition and order kind, e.g. transition "hold" on a workflow order gives
            // "hold_WO_error_jms", on any other order "hold_error_jms".
            String messageID = transitionName
                            + (OrderUtils.isWorkflowOrder((OrderUtils.getProcessOrderItemOfOrderStep(orderStep))) ?
                            "_WO" : "")
                            + "_error_jms";
            
            // If the message pack has no such key, the failure is only logged and the user is not
            // told.
            if (I18nMessageUtility.existsMessage(getMessagePack(), messageID)) {
                // The localized text takes the order step display name as its single argument.
                String errorMessage = getErrorMessage(orderStep, messageID);
                ServiceFactory.getService(IExceptionHandler.class).handleError(
                                errorMessage, null, null, -1, e);
            }
        }

    }
    
    
    /**
     * Override to create the related message to be sent
     * @param rtUnitProcedure <code>IMESRtUnitProcedure</code> to send
     * 
     * @return the created <code>UnitProcedureMessage</code>
     */
    protected abstract UnitProcedureMessage createUnitProcedureRelatedMessage(final IMESRtUnitProcedure rtUnitProcedure); 

    
    // Simple reply message handler
    
    private static class UnitProcedureReplyMessageHandler extends PharmaSuiteUIMessageListener<UnitProcedureMessage> {

       /**
        * Private, so instances are created only inside this base class, one per sent message.
        */
       private UnitProcedureReplyMessageHandler(final UnitProcedureMessage upRelatedMessage) {
           super(upRelatedMessage);
       }

       /**
        * {@inheritDoc}
        */
       @Override
       public void onUIMessage(final UnitProcedureMessage message) {
           // Successful replies need no action; only failures are logged and passed to the
           // exception handler with the full message content.
           if (!message.isReplySuccessful()) {
               LOGGER.error("Reply message unsuccessful: " + message.toString());
               // Report the failed reply to the exception handler
               String errorText = message.getReplyErrorMessage() + StringConstants.LINE_BREAK + 
            		   "message content: " + message.toString();
               ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedIssue(errorText);
           }
       }
    }
        
    
    /**
     * Creates and returns the text of an error message.
     * 
     * @param statefulObject
     *            The stateful object where the error occurred.
     * @param msgID
     *            The key of the message.
     * @return The error message.
     */
    private String getErrorMessage(final Keyed statefulObject, final String msgID) {
        String displayName = ExtendedBeanUtility.getDisplayName(statefulObject);
        return I18nMessageUtility.getLocalizedMessage(getMessagePack(), msgID, new Object[] { displayName });
    }
    
}
