/*
 * Answers get-parameters requests with canned data. Each requested parameter is looked up in a
 * preset map of strings and converted by its declared data type through MockHelper, and an
 * optional table is built from preset header and row strings. Tests prime the data with
 * setDCSParameterValues and setTableData before a request arrives, and processRequest reads both
 * on every call, so the last values set win. The optional listener sees the incoming request first
 * and then the built result, before that result is wrapped into the response.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.data.DCSTableLayout;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSParameterValue;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IDCSTable;
import com.talvaria.mes.dcs.ifc.data.IDCSTableHeader;
import com.talvaria.mes.dcs.ifc.data.IDCSTableRow;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractGetDCSParametersMessageListener;
import com.talvaria.mes.dcs.impl.data.DCSGetParametersResult;
import com.talvaria.mes.dcs.impl.data.DCSParameterValue;
import com.talvaria.mes.dcs.impl.data.DCSTable;
import com.talvaria.mes.dcs.impl.data.DCSTableHeader;
import com.talvaria.mes.dcs.impl.data.DCSTableRow;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mocks the {@link GetDCSParametersMessage}.
 *
 */
public class GetDCSParametersMSBSimulationMock extends AbstractGetDCSParametersMessageListener {

    /**
     * Mock values keyed by requested parameter. Lookups depend on the key type's equals and
     * hashCode, so a request parameter not equal to any stored key gets a null mock value.
     */
    private final Map<IDCSGetParameter, String> dcsParameterValues = new HashMap<IDCSGetParameter, String>();
    private final IMockReceivedMessageListener receivedMessageListener;

    /**
     * Table source set by setTableData and held as given, so later changes to the caller's lists
     * show up in the next response.
     */
    private List<String> headerData;
    private List<List<String>> rowData;

    private static final int THREE = 3;
    private static final int FOUR = 4;
    private static final int FIVE = 5;

    protected GetDCSParametersMSBSimulationMock(IDCSAdapterConfiguration configuration, String receiver, final IMockReceivedMessageListener receivedMessageListener) {
        super(configuration, receiver);
        this.receivedMessageListener = receivedMessageListener;
    }

    /**
     * Sets the parameter value which will be returned as response for a {@link GetDCSParametersMessage}
     * @param dcsParameterValues the list of {@link IDCSParameterValue}. The String representation will be parsed based on the {@link DataTypeType} of the {@link IDCSGetParameter} in the request
     */
    public void setDCSParameterValues(Map<IDCSGetParameter, String> dcsParameterValues) {
        // Clearing first replaces the whole previous set instead of merging, and copying the
        // entries means later puts or removes on the caller's map have no effect here.
        this.dcsParameterValues.clear();
        this.dcsParameterValues.putAll(dcsParameterValues);
    }

    /**
     * Set the table data to be returned for a {@link GetDCSParametersMessage} requesting a table
     * @param headerData the header row
     * @param rowData the rows, where each row is a {@link List} of string representation of the row values
     */
    public void setTableData(List<String> headerData, List<List<String>> rowData) {
        this.headerData = headerData;
        this.rowData = rowData;
    }

    private void informListener(String receiver, IBeanInterface ibi) {
        if(receivedMessageListener != null) {
            receivedMessageListener.mockReceivedMessage(receiver, ibi);
        }
    }

    private void informListenerResult(String receiver, IBeanInterface ibi) {
        if(receivedMessageListener != null) {
            receivedMessageListener.mockRepliesMessage(receiver, ibi);
        }
    }

    @Override
    protected IDCSResponse processRequest(String receiver, IDCSGetParametersCollection parameter, Map<String, Object> properties) {
        // The listener is told about the request before any value is built, so it is informed even
        // if building the result fails later.
        informListener(receiver, parameter);

        String batchID = parameter.getBatchID();
        IDCSResponse response = createEmptyResponse();
        // A null batch ID is skipped. An ID such as BadBatch gets the error text, but the result
        // is still set below, so the response carries both.
        if(batchID != null && batchID.startsWith("Bad")){
            response.setReplyErrorMessage("An error at getting DCS Parameter has occured in the DCS Mock.");
        }
        DCSGetParametersResult result = new DCSGetParametersResult();
        result.setParameterValues(createResultMap(parameter));
        // The table is added only when header data exists and is non-empty. An empty row list
        // still yields a table holding just the header.
        if(headerData != null && rowData != null && !headerData.isEmpty()) {
            result.setTable(createDCSTable());
        }

        // The listener gets the bare result, before createExtendedResult wraps it with the empty
        // property map.
        informListenerResult(receiver, result);

        response.setResult(createExtendedResult(result, Collections.<String, Object>emptyMap()));
        return response;
    }

    /**
     * Creates the result map based on the data type of the {@link IDCSGetParameter}s.
     * The values from dcsParameterValues will be parsed accordingly
     * @param parameter the {@link IDCSGetParametersCollection}
     * @return the result map
     */
    private Map<IDCSGetParameter, IDCSParameterValue> createResultMap(IDCSGetParametersCollection parameter) {
        Map<IDCSGetParameter, IDCSParameterValue> result = new HashMap<IDCSGetParameter, IDCSParameterValue>();
        // One entry per requested parameter. A parameter with no mock value passes null, which the
        // typed converters turn into a null value.
        for (IDCSGetParameter dcsGetParameter : parameter.getDCSGetParameters()) {
            String mockValue = dcsParameterValues.get(dcsGetParameter);
            result.put(dcsGetParameter, createParameterValue(dcsGetParameter.getDataType(), mockValue));
        }
        return result;
    }

    private IDCSParameterValue createParameterValue(DataTypeType.Enum dataType, String mockValue) {
        DCSParameterValue dcsParameterValue;
        // A null or unrecognised data type reaches the last branch and gets the fixed string
        // Unknown Type. For DECIMAL, a value such as 1.5 becomes a BigDecimal, while non-numeric
        // text makes the BigDecimal constructor throw NumberFormatException.
        if(DataTypeType.STRING.equals(dataType)) {
            dcsParameterValue = new DCSParameterValue<String>(MockHelper.convertMockValueToString(mockValue));
        } else if(DataTypeType.DECIMAL.equals(dataType)) {
            dcsParameterValue = new DCSParameterValue<BigDecimal>(MockHelper.convertMockValueToBigDecimal(mockValue));
        } else if(DataTypeType.INTEGER.equals(dataType)) {
            dcsParameterValue = new DCSParameterValue<BigInteger>(MockHelper.convertMockValueToBigInteger(mockValue));
        } else if(DataTypeType.BOOLEAN.equals(dataType)) {
            dcsParameterValue = new DCSParameterValue<Boolean>(MockHelper.convertMockValueToBoolean(mockValue));
        } else if(DataTypeType.DATE_TIME.equals(dataType)) {
            dcsParameterValue = new DCSParameterValue<Calendar>(MockHelper.convertMockValueToCalendar(mockValue));
        } else if(DataTypeType.DURATION.equals(dataType)) {
            dcsParameterValue = new DCSParameterValue<IDCSDuration>(MockHelper.convertMockValueToDuration(mockValue));
        }  else {
            dcsParameterValue = new DCSParameterValue<String>("Unknown Type");
        }

        return dcsParameterValue;
    }

    /**
     * @return the {@link IDCSTable} from {@link #headerData} and {@link #rowData}
     */
    private IDCSTable createDCSTable() {
        // The layout follows the header width only, and rows are not checked against it.
        DCSTableLayout layout = getLayout(headerData.size());
        DCSTable dcsTable = new DCSTable(layout);
        dcsTable.add(createHeader());
        // Row numbers start at 1, so the first row gets 1 and the second gets 2.
        int rowNumber = 0;
        for (List<String> rowDatum : rowData) {
            rowNumber++;
            dcsTable.add(createTableRow(rowNumber, rowDatum));
        }
        return dcsTable;
    }

    private IDCSTableHeader createHeader() {
        // The first header entry goes to the constructor and the rest become added columns, so
        // header [A, B, C] gives A plus columns B and C. processRequest guarantees the list is
        // non-empty.
        IDCSTableHeader header = new DCSTableHeader(headerData.get(0));
        for (int i = 1; i < headerData.size(); i++) {
            header.addColumn(headerData.get(i));
        }
        return header;
    }

    private IDCSTableRow createTableRow(int rowNumber, List<String> rowDatum) {
        // Each row needs at least one value, since get(0) throws IndexOutOfBoundsException on an
        // empty inner list.
        IDCSTableRow row = new DCSTableRow(rowNumber, rowDatum.get(0));
        for (int i = 1; i < rowDatum.size(); i++) {
            row.addColumn(rowDatum.get(i));
        }
        return row;
    }

    private DCSTableLayout getLayout(int numberOfColumns) {
        // Widths 1 to 5 map to their own layout. Any other width, for example 7, falls back to the
        // one-column layout while the header still carries all 7 names.
        switch (numberOfColumns) {
            case 1: 
                return DCSTableLayout.LAYOUT_ONE_COLUMN;
            case 2: 
                return DCSTableLayout.LAYOUT_TWO_COLUMNS;
            case THREE:
                return DCSTableLayout.LAYOUT_THREE_COLUMNS;
            case FOUR :
                return DCSTableLayout.LAYOUT_FOUR_COLUMNS;
            case FIVE :
                return DCSTableLayout.LAYOUT_FIVE_COLUMNS;
            default : 
                return DCSTableLayout.LAYOUT_ONE_COLUMN;
        }
    }
}
