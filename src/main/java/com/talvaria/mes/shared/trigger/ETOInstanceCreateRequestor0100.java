/*
 * Sends an ETO template request message and blocks until a reply arrives or the wait gives up,
 * reporting the outcome as a boolean. The instance registers itself as the reply listener, so the
 * same object both waits and holds the received reply. A missing reply, an error reply and a
 * JMSException are each logged and yield false.
 */
package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ETOInstanceCreateRequestor0100 extends PharmaSuiteMessageAwaiter<ETOTemplateMessage> {

	private static final Log LOGGER = LogFactory.getLog(ETOInstanceCreateRequestor0100.class);

	private final ETOTemplateMessage templateMessage;

	public ETOInstanceCreateRequestor0100(ETOTemplateMessage templateMessage) {
		super(templateMessage);
		this.templateMessage = templateMessage;
	}

	public boolean createETOInstance() {
		try {
			// send and wait for the asynchronous reply
			MessagingActivity.getInstance().sendAndListen4Reply(templateMessage, this);
			// A false result from await means no reply came, even though sending did not throw.
			if (!await()) {
				LOGGER.error("createETOInstance() No reply from TOM, although request was succesfully send.");
				return false;
			} else {
				ETOTemplateMessage message = getReceivedMessage();
				if (!message.isReplySuccessful()) {
					LOGGER.error("createETOInstance() Error reply from TOM:" + message.getReplyErrorMessage());
					return false;
				} else {
					LOGGER.info("createETOInstance() Success reply from TOM:");
					return true;
				}
			}
		} catch (JMSException e) {
			LOGGER.error(e);
		}
		return false;
	}

}
