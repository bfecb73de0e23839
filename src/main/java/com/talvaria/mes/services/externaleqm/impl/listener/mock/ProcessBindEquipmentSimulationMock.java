package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeBindResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.impl.listener.ProcessBindEquipmentListener;

/**
 * MockListener, which is used for a system / module test. If a certain message is not supported by the simulator
 * nevertheless a "success" message must be returned. Otherwise code intrusions would be needed.
 *
 */
public class ProcessBindEquipmentSimulationMock extends ProcessBindEquipmentListener {

	/**
	 * Optional interface to listen as well at the received message.
	 *
	 */
	private final IMockReceivedMessageListener receivedMessageListener;

	/**
	 * Listens on the bind-equipment channel. With the flag set, only messages whose ID carries
	 * this computer's name are received.
	 */
	public ProcessBindEquipmentSimulationMock(final IMockReceivedMessageListener theReceivedMessageListener,
			final boolean listenToMsgSentByThisHost) {
		super(ExternalEqmMessageFactory.PROCESS_BIND_EQUIPMENT_REQUEST.createTemplateMessage());
		if (listenToMsgSentByThisHost) {
			setMessageSelector("JMSMessageID LIKE '%ID:" + SystemInfoHelper.getComputerName() + "-%'"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.receivedMessageListener = theReceivedMessageListener;
	}

	@Override
	protected IExternalEqmResponse processRequest(final IExternalEqmBean requestMessage) {
		// Notification happens first, so the observer sees even requests whose handling later
		// throws.
		if (this.receivedMessageListener != null) {
			this.receivedMessageListener.mockReceivedMessage(requestMessage);
		}
		// Fails with ClassCastException if a different bean type arrives on this channel.
		final IExternalEqmProcessBindBean receiveMessage = (IExternalEqmProcessBindBean) requestMessage;

		final IExternalEqmAcknowledgeBindResponse responseMessage =
				(IExternalEqmAcknowledgeBindResponse) ServiceFactory
						.newMESObject(IExternalEqmAcknowledgeBindResponse.class);
		responseMessage.setReceiver(requestMessage.getSender());
		// TODO: Put a config value here
		responseMessage.setSender("PharmaSuiteMock"); //$NON-NLS-1$

		// Only a "Bad" prefix produces an error. Any other identifier gets a bare acknowledgement.
		// A null identifier throws NullPointerException.
		if (receiveMessage.getEquipmentIdentifier().startsWith("Bad")) { //$NON-NLS-1$
			responseMessage
					.setReplyErrorMessage("A simulated error response of Process Bind Equipment Listener Mock."); //$NON-NLS-1$
		}

		return (IExternalEqmResponse) responseMessage;
	}

}
