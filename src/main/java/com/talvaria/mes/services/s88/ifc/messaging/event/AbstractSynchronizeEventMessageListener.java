/*
 * Base listener for synchronize-event requests of one procedure and identifier. Filtering happens
 * before delivery: the template message's type string includes the procedure key and the
 * identifier, so only matching messages arrive, and isMessageRelevant accepts every one.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Callback for asynchronous event-handling. Runs functionality either in business-thread or in gui-thread.
 *
 */
public abstract class AbstractSynchronizeEventMessageListener extends AbstractBasicSynchronizeEventMessageListener {

	/**
	 * @param usedInUIContext Specifies if {@link #onReceivedMessage(ISynchronizeEventMessage)} was called as
	 *            Swing-Invoke-Later. If 'true' the {@link #onReceivedMessage(ISynchronizeEventMessage)} is awaited to
	 *            be invoked via SwingUtilities.
	 */
	public AbstractSynchronizeEventMessageListener(final IMESRtPhase theRtPhase, final String theIdentifier, final boolean usedInUIContext) {
		// The phase must not be null, since the template reads its procedure. The identifier must
		// be non-blank by the time the type string is built, or building it throws.
		super(SynchronizeEventMessage.createTemplateMessageEventMessage(theRtPhase, theIdentifier), usedInUIContext);
	}

	/**
	 * Always true, because parameters are processed from JMS-Selector of {@link ISynchronizeEventMessage}.
	 * 
	 * @see com.talvaria.mes.services.s88.ifc.messaging.event.AbstractBasicSynchronizeEventMessageListener#isMessageRelevant(com.talvaria.mes.services.s88.ifc.messaging.event.ISynchronizeEventMessage)
	 */
	@Override
	protected final boolean isMessageRelevant(final ISynchronizeEventMessage message) {
		// Parameters are processed from JMS-Selector of ISynchronizeEventMessage.
		return true;
	}

}
