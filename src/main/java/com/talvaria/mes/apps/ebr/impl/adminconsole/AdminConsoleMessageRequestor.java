/*
 * Sends one request message of type MT, blocks until a reply arrives or the wait ends, and routes
 * the outcome to a handler. A successful reply, a failed reply and a communication problem each
 * lead to a log entry. The handlers are protected, so a subclass can replace any of them.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole;

import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdminConsoleMessageRequestor<MT extends IPharmaSuiteMessage> extends PharmaSuiteMessageAwaiter<MT> {

	/**
	 * Shared by all instances and written to through the class name in every handler.
	 */
	static final Log LOGGER = LogFactory.getLog(AdminConsoleMessageRequestor.class);

	public AdminConsoleMessageRequestor(MT messageType) {
		// The base awaiter keeps the message, and getPharmaSuiteMessage in sendAndListen4Reply
		// reads it back from there.
		super(messageType);
	}

	public void sendRequest() {
		sendAndListen4Reply();
	}
	   /**
     * Sends the message via the {@link MessagingActivity} and waits for the reply.
     * A missing reply or a JMS problem is handled as communication problem.
     */
    protected void sendAndListen4Reply() {
	    // The request message comes from the base class, so it is the message passed to the
	    // constructor.
	    IPharmaSuiteMessage pharmaSuiteMessage = getPharmaSuiteMessage();
	
	    try {
	        MessagingActivity.getInstance().sendAndListen4Reply(pharmaSuiteMessage,this);
	        // A false result means no reply was received, and that case is treated like a JMS
	        // failure, with a null exception.
	        final boolean success = await();
	        if (success) {
	            // The reply is passed on without a check, so it must be of the request's message type.
	            onReplyMessage(getReceivedMessage());
	        } else {
	            communicationProblemHandling(null);
	        }
	    } 
	    catch (JMSException e) {
	        // Only a localized text is logged; the exception itself is not used by the default
	        // handler.
	        communicationProblemHandling(e);
	    }
	}
    
    
    protected void onReplyMessage(MT receivedMessage) {
        // The reply's own success flag decides the path, so a reply can arrive and still count as
        // a failure.
        if (receivedMessage.isReplySuccessful()) {
            onSuccessfulReply(receivedMessage);
        } else {
            unSuccessfulReplyHandling(receivedMessage);
        }
    }

    protected void unSuccessfulReplyHandling(MT receivedMessage) {
        // Logs the error text supplied in the reply.
        String replyErrorMessage = receivedMessage.getReplyErrorMessage();
        AdminConsoleMessageRequestor.LOGGER.error(replyErrorMessage);
    }

    protected void onSuccessfulReply(MT receivedMessage) {
    	AdminConsoleMessageRequestor.LOGGER.error("successfull reply from server");
    }

    
    protected void communicationProblemHandling(JMSException e) {
        // The text comes from the "MessagingCommunicationProblem_ErrorMsg" resource key, and e may
        // be null when no reply arrived.
        String uiExceptionMessage = I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg");
        AdminConsoleMessageRequestor.LOGGER.error(uiExceptionMessage);
    }
	
}
