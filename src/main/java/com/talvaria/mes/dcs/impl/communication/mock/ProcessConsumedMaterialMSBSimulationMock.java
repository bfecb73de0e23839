/*
 * Answers consumed-material requests with an empty result, reporting each request to an optional
 * listener and logging it. An order ID starting with Bad makes the response carry an error message
 * while the result is still set.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractProcessConsumedMaterialMessageListener;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mocks the {@link ProcessConsumedMaterialMessage}.
 *
 */
public class ProcessConsumedMaterialMSBSimulationMock extends AbstractProcessConsumedMaterialMessageListener {

    private  static final Log LOGGER = LogFactory.getLog(ProcessConsumedMaterialMSBSimulationMock.class); 
    private final IMockReceivedMessageListener receivedMessageListener;

    protected ProcessConsumedMaterialMSBSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, final IMockReceivedMessageListener receivedMessageListener) {
        // The receiver name comes from the SystemName configuration value instead of a constructor
        // argument.
        super(dcsAdapterConfiguration, DCSConfiguration.INSTANCE.getStringValue("SystemName"));
        this.receivedMessageListener = receivedMessageListener;
    }

    private void informListener(String systemName, IBeanInterface ibi) {
        if(receivedMessageListener != null) {
            receivedMessageListener.mockReceivedMessage(systemName, ibi);
        }
    }

    @Override
    protected IDCSResponse processRequest(String systemName, IConsumedMaterialParameter messageBean, Map<String, Object> properties) {
        informListener(systemName, messageBean);
        LOGGER.info("Processing " + messageBean.toString());
        String orderID = messageBean.getOrderID();
        IDCSResponse response = createEmptyResponse();
        // Requests are expected to carry an order ID, since startsWith is called on it directly.
        // An ID like BadOrder adds the error text but does not stop the result from being set.
        if(orderID.startsWith("Bad")) {
            response.setReplyErrorMessage("An error at processing consumed material has occured in the DCS Mock.");
        }

        // The empty map means no extra properties are attached to the result.
        response.setResult(createExtendedResult(Collections.<String, Object>emptyMap()));
        return response;
    }
}
