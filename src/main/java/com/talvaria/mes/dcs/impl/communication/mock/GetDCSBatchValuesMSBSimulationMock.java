/*
 * Simulates reading DCS batch parameter values. Tests preload a map from parameter to string value
 * with setBatchParameterValues. processRequest then turns each requested parameter's stored string
 * into a typed DCSBatchValue, chosen by the parameter's declared data type through MockHelper
 * converters. A batch ID starting with "Bad" gets an error message and an empty result map.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameterCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractGetDCSBatchValuesMessageListener;
import com.talvaria.mes.dcs.impl.data.DCSBatchValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This MSB simulation Mock for reading DCS values.
 *
 */
public class GetDCSBatchValuesMSBSimulationMock extends AbstractGetDCSBatchValuesMessageListener {

    private static final String GENERAL_ERROR_TEXT = "An error at getting DCS Alarms has occured in the MSB DCS Mock.";

    /**
     * Keyed by parameter objects, so a lookup only finds a value when the requested parameter
     * equals a stored key under IDCSBatchParameter's equals and hashCode.
     */
    private final Map<IDCSBatchParameter, String> batchValues = new HashMap<>();
    private final IMockReceivedMessageListener receivedMessageListener;

    protected GetDCSBatchValuesMSBSimulationMock(IDCSAdapterConfiguration configuration, String systemName,
            IMockReceivedMessageListener receivedMessageListener) {
        super(configuration, systemName);
        this.receivedMessageListener = receivedMessageListener;
    }

    /**
     * Set the DCS batch parameter values for testing.
     *
     * @param parameterValues
     *            A map of the DCS batch parameter versus values.
     */
    public void setBatchParameterValues(Map<IDCSBatchParameter, String> parameterValues) {
        // Clearing first makes this a full replacement, so values from an earlier call never leak
        // into the next test. A null map makes putAll throw after the clear.
        batchValues.clear();
        batchValues.putAll(parameterValues);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IDCSResponse processRequest(
            String reqID, IDCSBatchParameterCollection parameter, Map<String, Object> customData) {
        if (receivedMessageListener != null) {
            receivedMessageListener.mockReceivedMessage(reqID, parameter);
        }
        IDCSResponse response = createEmptyResponse();
        // A plain case-sensitive prefix test, so the batch ID must not be null here.
        if (parameter.getBatchID().startsWith("Bad")) {
            response.setReplyErrorMessage(GENERAL_ERROR_TEXT);
            // The error reply still sets a result, an empty value map, so callers see both the
            // message and a result.
            response.setResult(createExtendedResult(Collections.emptyMap(), Collections.emptyMap()));
        } else {
            Map<IDCSBatchParameter, IDCSBatchValue> content = new HashMap<>();
            // Builds one entry per requested parameter. A parameter that was never preloaded
            // reaches its converter with a null string, and what comes back depends on MockHelper.
            for (IDCSBatchParameter requestedDCSBatchParameter : parameter.getDCSBatchParameters()) {
                DataTypeType.Enum dataType = requestedDCSBatchParameter.getDataType();
                String stringValue = batchValues.get(requestedDCSBatchParameter);
                DCSBatchValue<?> value = null;
                // Each comparison puts the constant first, so a parameter with a null data type
                // falls through to the final branch instead of throwing.
                if (DataTypeType.STRING.equals(dataType)) {
                    value = new DCSBatchValue<>(MockHelper.convertMockValueToString(stringValue));
                } else if (DataTypeType.DECIMAL.equals(dataType)) {
                    value = new DCSBatchValue<>(MockHelper.convertMockValueToBigDecimal(stringValue));
                } else if (DataTypeType.INTEGER.equals(dataType)) {
                    value = new DCSBatchValue<>(MockHelper.convertMockValueToBigInteger(stringValue));
                } else if (DataTypeType.BOOLEAN.equals(dataType)) {
                    value = new DCSBatchValue<>(MockHelper.convertMockValueToBoolean(stringValue));
                } else if (DataTypeType.DATE_TIME.equals(dataType)) {
                    value = new DCSBatchValue<>(MockHelper.convertMockValueToCalendar(stringValue));
                } else if (DataTypeType.DURATION.equals(dataType)) {
                    value = new DCSBatchValue<>(MockHelper.convertMockValueToDuration(stringValue));
                } else {
                    // For an unrecognised type the stored string is ignored and the literal
                    // "Unknown Type" is returned.
                    value = new DCSBatchValue<>("Unknown Type");
                }
                // Requested parameters that are equal to each other collapse into one map entry,
                // the last one written.
                content.put(requestedDCSBatchParameter, value);
            }
            response.setResult(createExtendedResult(content, Collections.emptyMap()));
        }
        return response;
    }
}
