/*
 * Broadcasts an abort for the synchronize event of one phase and identifier. The message is built
 * once at construction with asynchronous use off. send delivers it through the messaging singleton
 * without a time-to-live; failures are logged and rethrown.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for broadcasting an abort-event for a synchronization-event.
 * 
 */
public class SynchronizeEventAbortBroadcastSender {
	private static final Log LOGGER = LogFactory.getLog(SynchronizeEventAbortBroadcastSender.class);
	private final SynchronizeEventMessage message;


	/**
	 * The sender is only prepared and has to be activated by {@link #send()}.
	 */
	public SynchronizeEventAbortBroadcastSender(final IMESRtPhase rtPhase, final String theIdentifier) {
		// The keys are copied from the phase now, so later changes to the phase do not alter the
		// message.
		this.message = SynchronizeEventMessage.createMessageEventAbortMessage(rtPhase, theIdentifier);
	}


	public void send() throws JMSException {
		try {
			MessagingActivity.getInstance().send(this.message);
		} catch (JMSException e) {
			LOGGER.error("Problem sending message-event abort broadcast. EventIdentifier=" + this.message.getIdentifier() + " rtProcKey="
					+ this.message.getRtProcedureKey(), e);
			throw e;
		}
	}


}
