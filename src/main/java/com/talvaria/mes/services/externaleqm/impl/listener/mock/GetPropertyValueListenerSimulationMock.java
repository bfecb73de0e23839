/*
 * Answers get-property-value requests for an external equipment system. Requests go to the
 * optional observer, then a property-value response is addressed back to the sender. Identifiers
 * starting with Bad get a simulated error reply. All others get a batch value whose Java type
 * rotates through five kinds on successive successful calls, driven by a per-instance counter.
 */
package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBatchValue;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowPropertyValueResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmBatchValue;
import com.talvaria.mes.services.externaleqm.impl.listener.GetPropertyValueListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicInteger;

public class GetPropertyValueListenerSimulationMock extends GetPropertyValueListener {

	private IMockReceivedMessageListener receivedMessageListener;
	/**
	 * Counts only the calls that reach createABatchValueDifferentType, so error replies do not
	 * advance the rotation.
	 */
	private AtomicInteger counter = new AtomicInteger(0);

	public GetPropertyValueListenerSimulationMock(final IMockReceivedMessageListener theReceivedMessageListener,
			final boolean listenToMsgSentByThisHost) {
		super(ExternalEqmMessageFactory.GET_PROPERTY_VALUE_REQUEST.createTemplateMessage());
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
		// The cast expects a get-property-value bean; any other request type throws
		// ClassCastException.
		final IExternalEqmGetPropertyValueBean receiveMessage = (IExternalEqmGetPropertyValueBean) requestMessage;

		final IExternalEqmShowPropertyValueResponse responseMessage = (IExternalEqmShowPropertyValueResponse) ServiceFactory
				.newMESObject(IExternalEqmShowPropertyValueResponse.class);
		responseMessage.setReceiver(requestMessage.getSender());
		// TODO: Put a config value here
		responseMessage.setSender("PharmaSuiteMock"); //$NON-NLS-1$

		// The error check runs before any value is created, so a Bad identifier leaves the result
		// unset.
		if (receiveMessage.getEquipmentIdentifier().startsWith("Bad")) { //$NON-NLS-1$
			responseMessage
					.setReplyErrorMessage("A simulated error response of Get Property Value Listener Mock."); //$NON-NLS-1$
		}
		else {
			IExternalEqmBatchValue result = createABatchValueDifferentType();
			responseMessage.setResult(result);
		}

		return (IExternalEqmResponse) responseMessage;
	}

	private IExternalEqmBatchValue createABatchValueDifferentType() {
		// incrementAndGet starts the sequence at 1, and the atomic update gives concurrent
		// requests distinct counts.
		int matchCallCount = counter.incrementAndGet();
		// Worked cycle: calls 1, 2, 3 and 4 give remainders 1 to 4, returning BigDecimal 1.2,
		// BigInteger 10, Boolean true and a String. Call 5 gives remainder 0 and the MESDuration,
		// after which the pattern repeats.
		int typeIndex = matchCallCount % 5;
		if (typeIndex == 0) {
			return new ExternalEqmBatchValue<MESDuration>(MESDuration.createFromSignumAndSections(1, 0L, 0L, 0L, 1L, 1L));
		}
		if (typeIndex == 1) {
			return new ExternalEqmBatchValue<BigDecimal>(BigDecimal.valueOf(1.2));
		}
		if (typeIndex == 2) {
			return new ExternalEqmBatchValue<BigInteger>(BigInteger.TEN);
		}
		if (typeIndex == 3) {
			return new ExternalEqmBatchValue<Boolean>(Boolean.TRUE);
		}
		return new ExternalEqmBatchValue<String>("AStringValue"); //$NON-NLS-1$
	}

}
