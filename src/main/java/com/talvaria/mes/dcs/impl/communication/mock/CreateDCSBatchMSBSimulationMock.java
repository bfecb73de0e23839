/*
 * Simulates DCS batch creation. Each request is first passed to the optional received-message
 * listener. The reply then depends on the requested batch ID: one starting with "Bad" gets an
 * error message, and any other gets an internal batch ID built from the current local time. A
 * result is set in both cases; on error it carries an empty batch ID.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractCreateDCSBatchMessageListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * MSB testing mock for create DCS Batch.
 *
 */
public class CreateDCSBatchMSBSimulationMock extends AbstractCreateDCSBatchMessageListener {

    /**
     * Prefix for generated internal batch IDs; the formatted creation time is appended directly
     * after it.
     */
    private static final String INTERNAL_BATCH_ID = "batchID_";

    private final IMockReceivedMessageListener receivedMessageListener;

    /**
     * The listener may be null, in which case requests are not reported to anyone.
     */
    protected CreateDCSBatchMSBSimulationMock(IDCSAdapterConfiguration configuration, String systemName,
        IMockReceivedMessageListener receivedMessageListener) {
        super(configuration, systemName);
        this.receivedMessageListener = receivedMessageListener;
    }

    private void informListener(String messageID, IBeanInterface bean) {
        if (receivedMessageListener != null) {
            receivedMessageListener.mockReceivedMessage(messageID, bean);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IDCSResponse processRequest(
            String reqID, IDCSBatchCreationParameter parameter, Map<String, Object> customData) {
        // Starts empty and is only replaced on success, so the error reply still gets a result
        // whose batch ID is "".
        String batchID = "";
        // Reports the request before the prefix check, so failing requests are recorded as well.
        informListener(reqID, parameter);
        String externalBatchID = parameter.getBatchID();
        IDCSResponse response = createEmptyResponse();
        // The check is a case-sensitive prefix match on the external ID, e.g. "BadBatch" fails but
        // "badBatch" succeeds.
        if (externalBatchID.startsWith("Bad")) {
            response.setReplyErrorMessage("An error at creating a DCS has occured in the DCS Mock.");
        } else {
            Calendar now = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_hhmmss", Locale.getDefault());
            String dateTime = sdf.format(now.getTime());
            // Resolution is one second, so two requests within the same second return the same
            // internal ID.
            batchID = INTERNAL_BATCH_ID + dateTime;
        }
        response.setResult(createExtendedResult(batchID, Collections.emptyMap()));
        return response;
    }
}
