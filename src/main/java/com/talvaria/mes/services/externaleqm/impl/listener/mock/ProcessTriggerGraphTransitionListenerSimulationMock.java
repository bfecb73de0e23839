/*
 * Answers trigger-graph-transition requests for an external equipment system. The listener is
 * bound to the trigger-graph-transition request channel, optionally limited to messages sent from
 * this host. Each request goes to the optional observer and is acknowledged with a response
 * addressed back to its sender. The response carries a simulated error only when the equipment
 * identifier starts with Bad.
 */
package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeGraphTriggerTransitionResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.impl.listener.ProcessTriggerGraphTransitionListener;

public class ProcessTriggerGraphTransitionListenerSimulationMock extends ProcessTriggerGraphTransitionListener {

	/**
	 * May be null; processRequest then skips the notification.
	 */
	private IMockReceivedMessageListener receivedMessageListener;

	public ProcessTriggerGraphTransitionListenerSimulationMock(
			final IMockReceivedMessageListener theReceivedMessageListener, final boolean listenToMsgSentByThisHost) {
		super(ExternalEqmMessageFactory.TRIGGER_GRAPH_TRANSITION_REQUEST.createTemplateMessage());
		if (listenToMsgSentByThisHost) {
			setMessageSelector("JMSMessageID LIKE '%ID:" + SystemInfoHelper.getComputerName() + "-%'"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.receivedMessageListener = theReceivedMessageListener;
	}

	@Override
	protected IExternalEqmResponse processRequest(final IExternalEqmBean requestMessage) {
		if (this.receivedMessageListener != null) {
			this.receivedMessageListener.mockReceivedMessage(requestMessage);
		}
		// The cast expects a trigger-graph-transition bean; other request types throw
		// ClassCastException.
		final IExternalEqmProcessGraphTriggerTransitionBean receiveMessage =
				(IExternalEqmProcessGraphTriggerTransitionBean) requestMessage;

		final IExternalEqmAcknowledgeGraphTriggerTransitionResponse responseMessage =
				(IExternalEqmAcknowledgeGraphTriggerTransitionResponse) ServiceFactory
						.newMESObject(IExternalEqmAcknowledgeGraphTriggerTransitionResponse.class);
		responseMessage.setReceiver(requestMessage.getSender());
		// TODO: Put a config value here
		responseMessage.setSender("PharmaSuiteMock"); //$NON-NLS-1$

		// Success is the absence of an error message: no other field is set, so any identifier not
		// starting with Bad is acknowledged. A null identifier throws NullPointerException.
		if (receiveMessage.getEquipmentIdentifier().startsWith("Bad")) { //$NON-NLS-1$
			responseMessage
					.setReplyErrorMessage("A simulated error response of Process Trigger Graph Transition  Listener Mock."); //$NON-NLS-1$
		}

		return (IExternalEqmResponse) responseMessage;
	}
}
