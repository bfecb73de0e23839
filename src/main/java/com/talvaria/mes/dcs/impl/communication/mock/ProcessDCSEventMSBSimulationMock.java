/*
 * Answers DCS event requests with an empty result, alternating between success and error. A
 * counter shared by all calls decides which requests get an error message, and each request is
 * first reported to the optional listener and logged.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSEventParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractProcessDCSEventMessageListener;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Mocks the {@link ProcessDCSEventMessage}.
 */
public class ProcessDCSEventMSBSimulationMock extends AbstractProcessDCSEventMessageListener {

    private static final Log LOGGER = LogFactory.getLog(ProcessConsumedMaterialMSBSimulationMock.class);
    /**
     * Starts at 1 and is only changed by atomic increments, so concurrent requests each see a
     * distinct count.
     */
    private final AtomicInteger nrRequests = new AtomicInteger(1);
    private final IMockReceivedMessageListener receivedMessageListener;

    protected ProcessDCSEventMSBSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, final IMockReceivedMessageListener receivedMessageListener) {
        // The receiver name is read from the SystemName configuration, and the three fixed strings
        // are passed unchanged to the superclass.
        super(dcsAdapterConfiguration, DCSConfiguration.INSTANCE.getStringValue("SystemName"), "BX123", "Water", "identifier01");
        this.receivedMessageListener = receivedMessageListener;
    }

    private void informListener(String systemName, IBeanInterface ibi) {
        if(receivedMessageListener != null) {
            receivedMessageListener.mockReceivedMessage(systemName, ibi);
        }
    }

    @Override
    protected IDCSResponse processRequest(String receiver, IDCSEventParameter dcsEventParameter, Map<String, Object> stringObjectMap) {

        informListener(receiver, dcsEventParameter);

        LOGGER.info("Processing " + dcsEventParameter.toString());
        // Trace of the check below: the first call raises the counter to 2, which is even, so it
        // succeeds. The second call raises it to 3, which is odd, so it gets the error, and so on.
        IDCSResponse response = createEmptyResponse();

        // every second request is answered with an error
        if((nrRequests.incrementAndGet() & 1) == 1) {
            response.setReplyErrorMessage("An error at processing message event has occured in the DCS Mock.");
        }

        // Error responses also carry the empty result, so an error is signalled only by the reply
        // error message.
        response.setResult(createExtendedResult(Collections.<String, Object> emptyMap()));
        return response;
    }
}
