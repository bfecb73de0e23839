package com.talvaria.mes.services.order.ifc.messaging;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Sends a control recipe available request to the server and awaits the server's reply.
 * 
 */
public final class WaitForControlRecipeAvailableReplyMessageListener {

    private static final Log LOGGER = LogFactory.getLog(WaitForControlRecipeAvailableReplyMessageListener.class);
    
	/**
	 * The message pack and key of the localized communication error text.
	 */
	private static final String SERVER_REPLY_MESSAGE_PACK = "fsm_ProcessOrderItemStatus";
	private static final String EBR_ERROR_JMS = "ebr_error_jms";
	
    /**
     * Static utility; no instances.
     */
    private WaitForControlRecipeAvailableReplyMessageListener() {
    }

    /**
     * Sends a ControlRecipe AVAILABLE request message to the server, waits for its reply and evaluates it:
     * <ul>
     * <li>If the server signals success, an empty {@link Response} is returned.</li>
     * <li>If the server signals a problem, a {@link Response} carrying the server error message is returned.</li>
     * <li>If a JMS problem occurs or no reply arrives within the timeout, a {@link Response} carrying a
     * (localized, if available) communication error message is returned.</li>
     * </ul>
     * 
     * @param controlRecipe
     *            the IMESControlRecipe representation which is brought to the server for checking its availability
     * @return a new {@link Response} reflecting the outcome
     */
    public static Response sendAndAwaitServerReply(IMESControlRecipe controlRecipe) {

    	Response result;
    	
        ControlRecipeMessage message = ControlRecipeMessage.createControlRecipeAvailableRequest(controlRecipe);
        // The awaiter is passed below as the reply listener. The cast assumes it is a
        // PharmaSuiteMessageListener.
        PharmaSuiteMessageAwaiter receiver = new PharmaSuiteMessageAwaiter(message); 
        try {
        	// 1st, send Request message:
            MessagingActivity.getInstance().sendAndListen4Reply(message, (PharmaSuiteMessageListener) receiver);
            
        	// 2nd, wait for reply:
            if (!receiver.await()) {
                // A timeout becomes an MESException so it takes the same communication-error path
                // as a JMS failure.
                throw new MESException("No reply received within timeout");
            }
            // now we are here because of:
            // * successful reply, or
            // * failed reply
            if (receiver.getReceivedMessage().isReplySuccessful()) {
            	// An empty Response is the success signal for the caller.
            	result = new Response();
            } else {
            	LOGGER.warn("Reply message unsuccessful: "+receiver.getReceivedMessage().toString());
            	// The server's own error text is handed back to the caller unchanged.
            	MESException ex = new MESException(receiver.getReceivedMessage().getReplyErrorMessage());
            	result = new Response(new MESError(ex, PCContext.getServerImpl()));
            }
        } catch (JMSException | MESException ex) {
        	String defaultMsg = "A communication issue with the EBR server has occurred."
                    + StringConstants.LINE_BREAK + "Please contact your system administrator or try again later.";
        	// The English fallback, used when the message pack has no ebr_error_jms entry.
        	String errorMsg = defaultMsg;

        	// see if it's possible to get localized string:
        	if (I18nMessageUtility.existsMessage(SERVER_REPLY_MESSAGE_PACK, EBR_ERROR_JMS)) {
        		errorMsg = I18nMessageUtility.getLocalizedMessage(SERVER_REPLY_MESSAGE_PACK, EBR_ERROR_JMS);
        	}
        	MESException clientEx = new MESException(errorMsg);
        	// Only the generic text reaches the caller. The caught exception is not attached.
        	result = new Response(new MESError(clientEx, PCContext.getServerImpl()));
        }
        return result;
    }
}
