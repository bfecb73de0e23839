/*
 * Listens for synchronize-event abort broadcasts and accepts only those that concern one runtime
 * phase's procedure context. The constructor walks up from the phase to its unit procedure and
 * procedure, and stores their keys together with the event identifier. isMessageRelevant compares
 * each incoming message against these stored values. Subclasses implement only the handling.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Callback to treat an event-abort broadcast.
 */
public abstract class AbstractSynchronizeEventAbortBroadcastListener extends AbstractBasicSynchronizeEventMessageListener {
	private static final Log LOGGER = LogFactory.getLog(AbstractSynchronizeEventAbortBroadcastListener.class);
	private final long rtUnitProcedureKey;
	private final String eventIdentifier;
	private final long rtProcedureKey;

	/**
	 * @param usedInUIContext Specifies if {@link #onReceivedMessage(ISynchronizeEventMessage)} was called as
	 *            Swing-Invoke-Later. If 'true' the {@link #onReceivedMessage(ISynchronizeEventMessage)} is awaited to
	 *            be invoked via SwingUtilities.
	 */
	public AbstractSynchronizeEventAbortBroadcastListener(final IMESRtPhase rtPhase, final String identifier,
			final boolean usedInUIContext) {
		// Uses the abort template, which carries only the broadcast message type and no keys.
		super(SynchronizeEventMessage.createTemplateMessageEventAbortMessage(), usedInUIContext);
		// Two parents up from the phase is the unit procedure; its parent supplies the procedure
		// key.
		IMESRtUnitProcedure rtUnitProcedure = rtPhase.getParent().getParent();
		this.rtProcedureKey = rtUnitProcedure.getParent().getKey();
		this.rtUnitProcedureKey = rtUnitProcedure.getKey();
		this.eventIdentifier = identifier;
	}

	/**
	 * Compare the parameters to decide if the received message is relevant.
	 * 
	 * @see com.talvaria.mes.services.s88.ifc.messaging.event.AbstractBasicSynchronizeEventMessageListener#isMessageRelevant(com.talvaria.mes.services.s88.ifc.messaging.event.ISynchronizeEventMessage)
	 */
	@Override
	protected boolean isMessageRelevant(final ISynchronizeEventMessage message) {
		boolean isRelevant;
		// A message with an identifier must match both the identifier and the procedure key, for
		// example identifier E1 and procedure 7 on both sides. A message without one is compared
		// only by unit procedure key, for example 15 against 15.
		if (StringUtils.isNotBlank(message.getIdentifier())) {
			// The message identifier is known to be non-blank here, so equals is called on it; a
			// null listener identifier just yields false.
			isRelevant = message.getIdentifier().equals(this.eventIdentifier) && (this.rtProcedureKey == message.getRtProcedureKey());
		} else {
			isRelevant = (this.rtUnitProcedureKey == message.getRtUnitProcedureKey());
		}
		// The toString text is built only when debug logging is on.
		if (LOGGER.isDebugEnabled()) {
			logDebugAboutMessage("isMessageRelevant=" + isRelevant + " " + this.toString() + " message: ", message);
		}
		return isRelevant;
	}

	@Override
	public String toString() {
		StringBuilder toStr = new StringBuilder(this.getClass().getSimpleName());
		toStr.append("(identifier=");
		toStr.append(this.eventIdentifier);
		toStr.append(" rtProcedureKey=");
		toStr.append(this.rtProcedureKey);
		toStr.append(" rtUnitProcedureKey=");
		toStr.append(this.rtUnitProcedureKey);
		toStr.append(")");
		return toStr.toString();
	}

}
