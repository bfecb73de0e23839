/*
 * Runs a full set of simulated external-equipment listeners, one per request channel of
 * ExternalEqmMessageFactory. The constructor builds every listener up front, sharing one optional
 * observer and the host-only flag, and stores each at its enum ordinal. startMock then starts them
 * all and stopListener stops them all. Nothing receives messages until startMock is called.
 */
package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.impl.listener.AbstractExternalEqmMessageListener;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MockListener, which is used for the simulation of the reception of a message in the context of external systems. IF a certain message is
 * not supported by the test and/or the simulation device nevertheless a "success" message is being returned. Otherwise code intrusions
 * would be needed.
 *
 */
public class PSExternalEqmSimulationMock {

	private static final Log LOGGER = LogFactory.getLog(PSExternalEqmSimulationMock.class);
	public static final String RECEIVER_DEFAULT = "PharmaSuiteMock";

	/**
	 * Indexed by ExternalEqmMessageFactory ordinal; sized to values().length so each constant has
	 * exactly one slot.
	 */
	private final AbstractExternalEqmMessageListener[] messageListener;

	private final IMockReceivedMessageListener receivedMessageListener;
	/** Behavior switch No 1 */
	private boolean listenToMsgOnlySentByThisHost;

	public PSExternalEqmSimulationMock(final IMockReceivedMessageListener theReceivedMessageListener,
			final boolean argListenToMsgSentByThisHost) {
		// Both fields are assigned before the loop because createMessageListenerMock reads them
		// when building each listener.
		this.receivedMessageListener = theReceivedMessageListener;
		this.listenToMsgOnlySentByThisHost = argListenToMsgSentByThisHost;
		this.messageListener = new AbstractExternalEqmMessageListener[ExternalEqmMessageFactory.values().length];
		for (final ExternalEqmMessageFactory messageChannelType : ExternalEqmMessageFactory.values()) {
			final AbstractExternalEqmMessageListener msgListener = createMessageListenerMock(messageChannelType);
			this.messageListener[messageChannelType.ordinal()] = msgListener;
		}
		// Simulated mock listeners ready to be started by a call to {@link #startMock}.
	};

	/**
	 * Maps a channel to its mock listener. A constant without a case here throws RuntimeException,
	 * so adding a channel to the enum makes construction fail until a mock is added.
	 */
	private AbstractExternalEqmMessageListener createMessageListenerMock(final ExternalEqmMessageFactory messageChannelType) {
		switch (messageChannelType) {
		case TRIGGER_GRAPH_TRANSITION_REQUEST:
			return new ProcessTriggerGraphTransitionListenerSimulationMock(this.receivedMessageListener,
					this.listenToMsgOnlySentByThisHost);
		case GET_GRAPH_STATUS_REQUEST:
			return new GetGraphStatusListenerSimulationMock(this.receivedMessageListener, this.listenToMsgOnlySentByThisHost);
		case GET_PROPERTY_VALUE_REQUEST:
			return new GetPropertyValueListenerSimulationMock(this.receivedMessageListener, this.listenToMsgOnlySentByThisHost);
		case CHANGE_PROPERTY_VALUE_REQUEST:
			return new ChangePropertyValueListenerSimulationMock(this.receivedMessageListener, this.listenToMsgOnlySentByThisHost);
		case PROCESS_BIND_EQUIPMENT_REQUEST:
			return new ProcessBindEquipmentSimulationMock(this.receivedMessageListener, this.listenToMsgOnlySentByThisHost);
		case PROCESS_RELEASE_EQUIPMENT_REQUEST:
			return new ProcessReleaseEquipmentSimulationMock(this.receivedMessageListener, this.listenToMsgOnlySentByThisHost);
		default:
			throw new RuntimeException("Listener not supported " + messageChannelType.name());
		}
	}

	/**
	 * Turns the checked JMSException from startReceiving into an unchecked RuntimeException.
	 */
	private void startListener(AbstractExternalEqmMessageListener msgListenerMock) {
		try {
			msgListenerMock.startReceiving();
		} catch (JMSException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Starts listeners in enum order. If one fails, the exception ends the loop, so listeners
	 * started before it keep running and later ones stay stopped.
	 */
	public void startMock() {
		for (final ExternalEqmMessageFactory messageChannelType : ExternalEqmMessageFactory.values()) {
			final AbstractExternalEqmMessageListener msgListener = this.messageListener[messageChannelType.ordinal()];
			startListener(msgListener);
		}
	}

	/**
	 * Unlike startMock, a failure is logged and the loop continues, so one listener that cannot
	 * stop does not keep the others receiving.
	 */
	public void stopListener() {
		for (final ExternalEqmMessageFactory messageChannelType : ExternalEqmMessageFactory.values()) {
			try {
				final AbstractExternalEqmMessageListener msgListener = this.messageListener[messageChannelType.ordinal()];
				msgListener.stopReceiving();
			} catch (final JMSException e) {
				LOGGER.error("Exception at shutdown of listener ", e); //$NON-NLS-1$
			}
		}
	}

}
