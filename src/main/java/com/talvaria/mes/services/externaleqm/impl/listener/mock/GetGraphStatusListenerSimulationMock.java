/*
 * Answers get-graph-status requests on behalf of an external equipment system. Each request is
 * first handed to the optional observer. A status response is then built through ServiceFactory,
 * addressed back to the sender and always given a status result object. Equipment identifiers
 * starting with Bad get a simulated error reply instead of status data.
 */
package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGraphStatusResult;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowGraphStatusResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.impl.listener.GetGraphStatusListener;

public class GetGraphStatusListenerSimulationMock extends GetGraphStatusListener {

	private IMockReceivedMessageListener receivedMessageListener;

	public GetGraphStatusListenerSimulationMock(final IMockReceivedMessageListener theReceivedMessageListener,
			final boolean listenToMsgSentByThisHost) {
		super(ExternalEqmMessageFactory.GET_GRAPH_STATUS_REQUEST.createTemplateMessage());
		if (listenToMsgSentByThisHost) {
			// Without the flag no selector is set here, so the channel's messages are not narrowed
			// to this host.
			setMessageSelector("JMSMessageID LIKE '%ID:" + SystemInfoHelper.getComputerName() + "-%'"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.receivedMessageListener = theReceivedMessageListener;
	}

	@Override
	protected IExternalEqmResponse processRequest(final IExternalEqmBean requestMessage) {
		if (this.receivedMessageListener != null) {
			this.receivedMessageListener.mockReceivedMessage(requestMessage);
		}
		// The cast expects the request to be a get-graph-status bean; any other bean type throws
		// ClassCastException.
		final IExternalEqmGetGraphStatusBean receiveMessage = (IExternalEqmGetGraphStatusBean) requestMessage;

		final IExternalEqmShowGraphStatusResponse responseMessage = (IExternalEqmShowGraphStatusResponse) ServiceFactory
				.newMESObject(IExternalEqmShowGraphStatusResponse.class);
		responseMessage.setReceiver(requestMessage.getSender());
		// TODO: Put a config value here
		responseMessage.setSender("PharmaSuiteMock"); //$NON-NLS-1$

		final IExternalEqmGraphStatusResult statusResult =
				(IExternalEqmGraphStatusResult) ServiceFactory.newMESObject(IExternalEqmGraphStatusResult.class);
		// The result is attached before the branch, so an error reply still carries an empty
		// status result.
		responseMessage.setResult(statusResult);
		// A null equipment identifier throws NullPointerException here; for example BadPump takes
		// the error branch, while Pump gets a filled status.
		if (receiveMessage.getEquipmentIdentifier().startsWith("Bad")) { //$NON-NLS-1$
			responseMessage
					.setReplyErrorMessage("A simulated error response of Get Graph Status Listener Mock."); //$NON-NLS-1$
		}
		else {
			statusResult.setGraphStatus("Any Graph status"); //$NON-NLS-1$
			statusResult.setExpiryDate(new Time());
		}

		return (IExternalEqmResponse) responseMessage;
	}
}
