package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeReleaseResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.impl.listener.ProcessReleaseEquipmentListener;

/**
 * MockListener, which is used for a system / module test. If a certain message is not supported by the simulator
 * nevertheless a "success" message must be returned. Otherwise code intrusions would be needed.
 *
 */
public class ProcessReleaseEquipmentSimulationMock extends ProcessReleaseEquipmentListener {

	/**
	 * Optional interface to listen as well at the received message.
	 *
	 */
	private final IMockReceivedMessageListener receivedMessageListener;

	/**
	 * Listens on the release-equipment channel. With the flag set, the selector keeps only message
	 * IDs containing this computer's name.
	 */
	public ProcessReleaseEquipmentSimulationMock(final IMockReceivedMessageListener theReceivedMessageListener,
			final boolean listenToMsgSentByThisHost) {
		super(ExternalEqmMessageFactory.PROCESS_RELEASE_EQUIPMENT_REQUEST.createTemplateMessage());
		if (listenToMsgSentByThisHost) {
			setMessageSelector("JMSMessageID LIKE '%ID:" + SystemInfoHelper.getComputerName() + "-%'"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.receivedMessageListener = theReceivedMessageListener;
	}

	@Override
	protected IExternalEqmResponse processRequest(final IExternalEqmBean requestMessage) {
		// The observer is optional and sees the raw request before the reply is built.
		if (this.receivedMessageListener != null) {
			this.receivedMessageListener.mockReceivedMessage(requestMessage);
		}
		// A bean of another type on this channel throws ClassCastException after the observer has
		// already been told.
		final IExternalEqmProcessReleaseBean receiveMessage = (IExternalEqmProcessReleaseBean) requestMessage;

		final IExternalEqmAcknowledgeReleaseResponse responseMessage = (IExternalEqmAcknowledgeReleaseResponse) ServiceFactory
				.newMESObject(IExternalEqmAcknowledgeReleaseResponse.class);
		responseMessage.setReceiver(requestMessage.getSender());
		// TODO: Put a config value here
		responseMessage.setSender("PharmaSuiteMock"); //$NON-NLS-1$

		// The error is triggered only by a case-sensitive "Bad" prefix; otherwise the
		// acknowledgement carries no error. A null identifier throws NullPointerException.
		if (receiveMessage.getEquipmentIdentifier().startsWith("Bad")) { //$NON-NLS-1$
			responseMessage
					.setReplyErrorMessage("A simulated error response of Process Release Equipment Listener Mock."); //$NON-NLS-1$
		}

		return (IExternalEqmResponse) responseMessage;
	}

}
