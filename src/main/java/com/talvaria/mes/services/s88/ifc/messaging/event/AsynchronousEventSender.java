/*
 * Sends one synchronize-event request marked for asynchronous use, so the receiving listener
 * handles it without replying. The message is built once in the constructor, and each send call
 * sends that same instance with the stored time-to-live.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to send an asynchronous event.
 */
public class AsynchronousEventSender {
	private static final Log LOGGER = LogFactory.getLog(AsynchronousEventSender.class);
	private SynchronizeEventMessage message;
	private long msgTimeToLive;

	public AsynchronousEventSender(final IMESRtPhase rtPhase, final String theIdentifier, final long messageTimeToLive) {
		this.message = SynchronizeEventMessage.createMessageEventMessage(rtPhase, theIdentifier, true);
		this.msgTimeToLive = messageTimeToLive;
	}

	public void send() throws JMSException {
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Send "+this.message.getIdentifier()+" msgTimeToLive="+this.msgTimeToLive);
			}
			// JMS failures are logged with the identifier and the procedure key and then rethrown
			// to the caller.
			MessagingActivity.getInstance().send(this.message, this.msgTimeToLive);
		} catch (JMSException e) {
			LOGGER.error("Problem sending message-event for asynchronous usage. EventIdentifier=" + this.message.getIdentifier() + " rtProcKey="
					+ this.message.getRtProcedureKey(), e);
			throw e;
		}
	}

}
