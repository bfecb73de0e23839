/*
 * Simulates the change-property-value side of an external equipment system. The listener is bound
 * to the change-property-value request channel, optionally limited to messages sent from this
 * host. Each request is handed to the optional observer and answered with a response addressed
 * back to its sender. No error branch exists, so every request gets a success reply.
 */
package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmRespondChangePropertyValueResponse;
import com.talvaria.mes.services.externaleqm.impl.listener.ChangePropertyValueListener;

public class ChangePropertyValueListenerSimulationMock extends ChangePropertyValueListener {

	private IMockReceivedMessageListener receivedMessageListener;

	public ChangePropertyValueListenerSimulationMock(final IMockReceivedMessageListener theReceivedMessageListener,
			final boolean listenToMsgSentByThisHost) {
		super(ExternalEqmMessageFactory.CHANGE_PROPERTY_VALUE_REQUEST.createTemplateMessage());
		if (listenToMsgSentByThisHost) {
			// JMS message IDs start with ID:, so only messages whose ID contains ID:, this
			// computer's name and a hyphen pass the selector.
			setMessageSelector("JMSMessageID LIKE '%ID:" + SystemInfoHelper.getComputerName() + "-%'"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.receivedMessageListener = theReceivedMessageListener;
	}

	@Override
	protected IExternalEqmResponse processRequest(final IExternalEqmBean requestMessage) {
		if (this.receivedMessageListener != null) {
			this.receivedMessageListener.mockReceivedMessage(requestMessage);
		}

		final ExternalEqmRespondChangePropertyValueResponse responseMessage =
				new ExternalEqmRespondChangePropertyValueResponse();
		responseMessage.setReceiver(requestMessage.getSender());
		// TODO: Put a config value here
		responseMessage.setSender("PharmaSuiteMock"); //$NON-NLS-1$

		return responseMessage;
	}
}
