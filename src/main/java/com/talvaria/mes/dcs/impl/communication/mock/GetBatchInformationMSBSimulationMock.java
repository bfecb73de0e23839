/*
 * Simulates a batch-information lookup. Each request is logged and passed to the optional
 * listener. A batch ID starting with "Bad" gets an error message and a null result. Any other
 * batch ID gets fixed quantity and potency, dates relative to the current time, and a status
 * chosen from the batch ID prefix by setBatchStatus. The system name comes from the shared DCS
 * configuration when the mock is built, not from the caller.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.data.BatchStatus;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractGetBatchInformationMessageListener;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MSB simulation mock for getting batch information data.
 *
 */
public class GetBatchInformationMSBSimulationMock extends AbstractGetBatchInformationMessageListener {

    private static final Log LOGGER = LogFactory.getLog(GetBatchInformationMSBSimulationMock.class);
    private final IMockReceivedMessageListener receivedMessageListener;

    protected GetBatchInformationMSBSimulationMock(IDCSAdapterConfiguration configuration,
        IMockReceivedMessageListener receivedMessageListener) {
        // Reads "SystemName" from the configuration singleton at construction, so the value must
        // be configured before this mock is created.
        super(configuration, DCSConfiguration.INSTANCE.getStringValue("SystemName"));
        this.receivedMessageListener = receivedMessageListener;
    }

    @Override
    protected IDCSResponse processRequest(
            String reqID, IBatchInformationParameter parameter, Map<String, Object> customData) {
        LOGGER.info("Processing " + parameter.toString());
        informListener(reqID, parameter);
        IDCSResponse response = createEmptyResponse();
        String batchID = parameter.getBatchID();
        // Batch and material IDs are copied from the request before the prefix check. On the error
        // path the bean is then dropped.
        IBatchInformationResult result = DCSServiceFactory.createBean(IBatchInformationResult.class);
        result.setBatchID(parameter.getBatchID());
        result.setMaterialID(parameter.getMaterialID());
        if (batchID.startsWith("Bad")) {
            response.setReplyErrorMessage("An error at getting the batch information has occured in the DCS Mock.");
            // The result is nulled, so createExtendedResult receives null and callers see an error
            // message with no batch data.
            result = null;
        } else {
            setBatchStatus(result, batchID);
            // The values are fixed for every successful lookup: 1000.00 kg at 95 % potency,
            // whatever the batch.
            result.setBatchQuantity(new BigDecimal("1000.00"));
            result.setUnitOfMeasureOfBatchQuantity("kg");
            result.setPotencyValue(BigDecimal.valueOf(95));
            result.setUnitOfMeasureOfPotency("%");
            // Each date starts from a fresh Calendar because add mutates it; reusing one instance
            // would stack the offsets. The results are production one day ago, expiry one year
            // ahead and retest one month ahead.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            result.setProductionDate(calendar);
            calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 1);
            result.setExpiryDate(calendar);
            calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 1);
            result.setRetestDate(calendar);
        }
        response.setResult(createExtendedResult(result, Collections.emptyMap()));
        return response;
    }

    private void informListener(String messageID, IBatchInformationParameter bean) {
        if (receivedMessageListener != null) {
            receivedMessageListener.mockReceivedMessage(messageID, bean);
        }
    }

    /**
     * Checks are case-sensitive prefixes in this order. For example, "Released01" maps to RELEASED
     * and "Blocked7" to BLOCKED, while "Batch01" gets a custom "OtherState" status. IDs starting
     * with "Bad" never reach here.
     */
    private void setBatchStatus(IBatchInformationResult result, String batchID) {
        if (batchID.startsWith("Released")) {
            result.setBatchStatus(BatchStatus.RELEASED);
        } else if (batchID.startsWith("Quarantined")) {
            result.setBatchStatus(BatchStatus.QUARANTINED);
        } else if (batchID.startsWith("Blocked")) {
            result.setBatchStatus(BatchStatus.BLOCKED);
        } else {
            result.setBatchStatus(BatchStatus.newBatchStatusOther("OtherState"));
        }
    }
}
