/*
 * Sends an ETO template message and blocks until a reply arrives, reporting the outcome as a
 * boolean instead of throwing. The same message goes to the awaiter superclass and is kept for
 * sending, and createETOInstance registers this object as the reply listener before it waits.
 */
package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ETOInstanceCreateRequestor0110 extends PharmaSuiteMessageAwaiter<ETOTemplateMessage> {

	private static final Log LOGGER = LogFactory.getLog(ETOInstanceCreateRequestor0110.class);

	private final ETOTemplateMessage templateMessage;

	public ETOInstanceCreateRequestor0110(final ETOTemplateMessage message) {
		super(message);

		this.templateMessage = message;
	}

	public boolean createETOInstance() {
		try {

			MessagingActivity.getInstance().sendAndListen4Reply(templateMessage, this);


			// A false result from await() means no reply came back, while a reply that did arrive
			// is then checked for its success flag.
			if (!await()) {
				LOGGER.error("createETOInstance() No reply from TOM, although request was succesfully send.");
				return false;
			}

			ETOTemplateMessage receivedMessage = getReceivedMessage();
			if (!receivedMessage.isReplySuccessful()) {
				LOGGER.error("createETOInstance() Error reply from TOM:" + receivedMessage.getReplyErrorMessage());
				return false;
			}
			LOGGER.info("createETOInstance() Success reply from TOM:");
			return true;

		}
		catch (JMSException e) {
			LOGGER.error(e);
			return false;

		}

	}
}
