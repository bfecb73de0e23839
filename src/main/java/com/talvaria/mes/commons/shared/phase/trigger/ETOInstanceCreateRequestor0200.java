/*
 * Sends one ETO instance creation request over JMS and blocks until a reply arrives or await gives
 * up. It acts as its own reply listener, and the outcome becomes a boolean.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends an ETO instance creation request and waits for the reply.
 */
class ETOInstanceCreateRequestor0200 extends PharmaSuiteMessageAwaiter<ETOTemplateMessage> {

	private final ETOTemplateMessage templateMessage;

	private static final Log LOGGER = LogFactory.getLog(ETOInstanceCreateRequestor0200.class);

	public ETOInstanceCreateRequestor0200(ETOTemplateMessage pMessage) {
		super(pMessage);
		templateMessage = pMessage;
	}

	/**
	 * Returns true only for a successful reply. An error reply, no reply from await, or a
	 * JMSException each log and return false, and no exception leaves the method.
	 */
	public boolean createETOInstance() {
		try {
			MessagingActivity.getInstance().sendAndListen4Reply(templateMessage, this);
			if (await()) {
				ETOTemplateMessage receivedMessage = getReceivedMessage();
				if (receivedMessage.isReplySuccessful()) {
					LOGGER.info("createETOInstance() Success reply from TOM:");
					return true;
				} else {
					LOGGER.error("createETOInstance() Error reply from TOM:" + receivedMessage.getReplyErrorMessage());
				}
			} else {
				LOGGER.error("createETOInstance() No reply from TOM, although request was succesfully send.");
			}
		} catch (JMSException jmse) {
			LOGGER.error("JMS communication failed", jmse);
		}
		return false;
	}
}
