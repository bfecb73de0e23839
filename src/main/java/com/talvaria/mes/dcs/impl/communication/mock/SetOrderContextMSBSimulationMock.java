package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.impl.AbstractSetOrderContextMessageListener;

import java.util.Collections;
import java.util.Map;

public class SetOrderContextMSBSimulationMock extends AbstractSetOrderContextMessageListener
{
	private final IMockReceivedMessageListener receivedMessageListener;


	/**
	 * Initialisiere den Listener mit der gegebenen Konfiguration und einem
	 * Ausgabe-Consumer. Der Consumer bekommt alle Daten die von dem Mock
	 * empfangen wurden uebergeben.
	 */
	protected SetOrderContextMSBSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, String system, IMockReceivedMessageListener receivedMessageConsumer)
	{
		super(dcsAdapterConfiguration, system);
		// May be null. In that case processRequest only builds the reply.
		this.receivedMessageListener = receivedMessageConsumer;
	}

	private void informListener(String requestId, IOrderContextParameter beanInterface)
	{
		if (receivedMessageListener != null)
		{
			receivedMessageListener.mockReceivedMessage(requestId, beanInterface);
		}
	}

	/**
	 * Ueberprueft ob die uebergebene OrderID mit 'Bad' beginnt.
	 * (In diesem Fall setzt der Mock eine Fehlermeldung in der Antwort)
	 */
	@Override
	protected IDCSResponse processRequest(String requestId, IOrderContextParameter orderContextParameter, Map<String, Object> additionalContent)
	{
		// Called before the id check, so every request reaches the listener, failing ones
		// included.
		informListener(requestId, orderContextParameter);

		final String orderId = orderContextParameter.getOrderID();
		IDCSResponse result = createEmptyResponse();
		// Only ids starting with "Bad" get an error text. The empty extended result is set in both
		// cases.
		if (orderId.startsWith("Bad"))
		{
			result.setReplyErrorMessage("An error at setting order context has occured in the DCS Mock.");
		}
		result.setResult(createExtendedResult(Collections.emptyMap()));
		return result;
	}
}
