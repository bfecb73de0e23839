/*
 * Simulates the DCS receiver for produced-material reports. It notifies the optional listener,
 * logs the request at info level and replies with an empty response plus an empty extended result.
 * The reply gets an error message when the order ID starts with "Bad". The system name for the
 * base class is read from the global DCSConfiguration "SystemName" value and is not a constructor
 * argument.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.impl.AbstractProcessProducedMaterialMessageListener;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessProducedMaterialMSBSimulationMock extends AbstractProcessProducedMaterialMessageListener
{

	private final static Log LOGGER = LogFactory.getLog(ProcessProducedMaterialMSBSimulationMock.class);
	
	private final IMockReceivedMessageListener receivedMessageListener;
	

	protected ProcessProducedMaterialMSBSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, 
			IMockReceivedMessageListener receivedMessageListener)
	{
		// The system name is read once, at construction time.
		super(dcsAdapterConfiguration, DCSConfiguration.INSTANCE.getStringValue("SystemName"));
		this.receivedMessageListener = receivedMessageListener;
	}


	private void informListener(String requestId, IBeanInterface beanInterface)
	{
		if (receivedMessageListener != null)
		{
			receivedMessageListener.mockReceivedMessage(requestId, beanInterface);
		}
	}


	@Override
	protected IDCSResponse processRequest(String requestID, IProducedMaterialParameter request, Map<String, Object> additionalContent)
	{
		informListener(requestID, request);
		LOGGER.info("Processing " + request.toString());

		final String orderId = request.getOrderID();
		IDCSResponse result = createEmptyResponse();
		// The prefix match is case-sensitive: "Bad1" triggers the error reply, "bad1" does not.
		if (orderId.startsWith("Bad"))
		{
			result.setReplyErrorMessage("An error at processing produced material has occured in the DCS Mock.");
		}
		
		result.setResult(createExtendedResult(Collections.emptyMap()));
		return result;
	}
	
}
