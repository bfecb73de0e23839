/*
 * Requests batch information for a BatchID and MaterialID from a receiver, by default "MES",
 * through DCSService.getBatchInformation. On success it prints a confirmation line, a blank line
 * and the result's string form. The panel also carries the inherited listener start/stop panel and
 * two test-data buttons: one fills both fields, the other only BatchID.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.DCSService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

@SuppressWarnings("javadoc")
public class GetBatchInformationPanel extends BasicDCSCallPanel {

    private static final long serialVersionUID = 1L;
    private static final String MATERIAL_ID = "MaterialID";

    private static final List<String> FIXED_LABELS = //
    Arrays.asList("Receiver", "BatchID", MATERIAL_ID);

    public GetBatchInformationPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel configurationPanel) {
        super(outputPanel, configurationPanel, FIXED_LABELS);
        // Prefilled with "MES"; starting the Java mock only replaces blank receivers, so this
        // value is kept.
        setReceiver("MES");
        setName("GetBatchInformationPanel");
        add(createProcessButton("Get Batch Information (DCS -> MES)"));
        // The no-argument variant adds no description lines, unlike DCSEventPanel.
        add(createStartStopListenerPanel());
        add(createTestDataHelperPanel());
    }

    private JPanel createTestDataHelperPanel() {
        List<Button4TestDataFillerBuilder> builderList = new ArrayList<Button4TestDataFillerBuilder>();
        builderList.add(testDataGood());
        builderList.add(testDataBad());
        // null stands in for the extra input panels, because this tab has only fixed fields.
        return createTestDataHelperPanel(builderList, null);
    }

    private Button4TestDataFillerBuilder testDataGood() {
        String[][] testData = { { "BatchID", "ReleasedBatch" }, 
                                { MATERIAL_ID, "Shiny pills" } };
        return new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(testData));
    }

    private Button4TestDataFillerBuilder testDataBad() {
        // Only BatchID is set, so MaterialID keeps its current value.
        String[][] testData = { { "BatchID", "BadBatch" } };
        return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(testData));
    }

    @Override
    protected void processDCSCall() throws DCSException {
        sendGetBatchStatus();
    }

    /**
     * A DCSException from the service propagates out of processDCSCall, so the console shows the
     * success text only when a result returns; the cast needs the factory to return DCSService.
     */
    private void sendGetBatchStatus() throws DCSException {
        IDCSService dcsService = DCSServiceFactory.getService(IDCSService.class);
        IBatchInformationParameter myParameter = createBatchStatusParameter();
        String receiver = fixedParameterPanel.getInputTextValue("Receiver");
        IBatchInformationResult result = ((DCSService) dcsService).getBatchInformation(createDCSAdapterConfiguration(),
                                                                                       receiver,
                                                                                       myParameter);
        showReceivedResult(result);
    }

    /**
     * StringBuilder.append(Object) uses the result's toString, or "null" if the result is null;
     * the two line breaks leave one empty line between the header and the result.
     */
    private void showReceivedResult(IBatchInformationResult result) {
        StringBuilder sb = new StringBuilder();
        sb.append("Batch information was successfully retrieved.");
        sb.append(DCSStringConstants.LINE_BREAK);
        sb.append(DCSStringConstants.LINE_BREAK);
        sb.append(result);
        setConsoleText(sb.toString());
    }

    /**
     * A bean is created through the factory and both fields are copied from the text inputs,
     * unchecked.
     */
    private IBatchInformationParameter createBatchStatusParameter() {
        IBatchInformationParameter myParameter = DCSServiceFactory.createBean(IBatchInformationParameter.class);
        myParameter.setMaterialID(fixedParameterPanel.getInputTextValue(MATERIAL_ID));
        myParameter.setBatchID(fixedParameterPanel.getInputTextValue("BatchID"));
        return myParameter;
    }

}
