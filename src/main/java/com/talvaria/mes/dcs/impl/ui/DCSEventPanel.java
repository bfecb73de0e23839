/*
 * Sends a DCS event request, by default to receiver "MES", through DCSService.processDCSEvent. The
 * request is built from four fixed inputs: BatchID, MaterialID, Identifier and the
 * AsynchronousUsage flag. The console message depends on that flag: either the event was only
 * sent, or a reply came back. The panel also embeds the inherited listener start/stop panel, with
 * text describing what the listener mock matches. Two test-data buttons fill either the matching
 * values or a non-matching identifier.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IDCSEventParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.DCSService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

@SuppressWarnings("javadoc")
public class DCSEventPanel extends BasicDCSCallPanel {

    private static final long serialVersionUID = 1L;

    private static final String IDENTIFIER = "Identifier";
    private static final String MATERIAL_ID = "MaterialID";
    private static final String ASYNC_USAGE = "AsynchronousUsage";

    private static final List<String> FIXED_LABELS = //
    Arrays.asList("Receiver", "BatchID", MATERIAL_ID, IDENTIFIER, ASYNC_USAGE);
    
    /**
     * These public values feed both the description text and the matching test data, so changing
     * one keeps those two in step.
     */
    public static final String EVENT_IDENTIFIER = "identifier01";
    public static final String MATERIAL_IDENTIFIER = "Water";
    public static final String BATCH_IDENTIFIER = "BX123";

    public DCSEventPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel configurationPanel) {
        // ASYNC_USAGE is named in the third list and is read with getInputBooleanValue in
        // createDCSEventParameter.
        super(outputPanel, configurationPanel, FIXED_LABELS, Collections.<String> emptyList(),
              Arrays.asList(ASYNC_USAGE));
        // The receiver starts as "MES"; because setJavaMockReceiver only fills blank receivers,
        // starting the Java mock leaves this value alone.
        setReceiver("MES");
        setName("DCSEventPanel");
        add(createProcessButton("Send DCS Event Request (DCS -> MES)"));
        List<String> descriptionLines = new ArrayList<>();
        descriptionLines.add("DCS event listeners are always specific to a batch, material, and identifier.");
        // The arguments alternate label and value, filling the three "%s: '%s'" pairs in order.
        descriptionLines.add(String.format(
              "The listener mock listens for the following values:" //
              + "    %s: '%s',  %s: '%s',  %s: '%s'.", //
              "BatchID", BATCH_IDENTIFIER, MATERIAL_ID, MATERIAL_IDENTIFIER, IDENTIFIER, EVENT_IDENTIFIER));
        descriptionLines.add("Sending different values to the mock will lead to a timeout exception because "
            + "there is no listener to handle the values.");
        // Lines of three spaces serve as blank spacer lines in the description.
        descriptionLines.add("   ");
        descriptionLines.add("To test asynchronous events, you can first send the event and later start the "
            + "listener. Increase the message time to live.");
        descriptionLines.add("   ");
        descriptionLines.add("Note: The listener mock will alternate between sending a success reply and an error reply. ");
        descriptionLines.add("   ");
        add(createStartStopListenerPanel(descriptionLines));
        add(createTestDataHelperPanel());
    }

    private JPanel createTestDataHelperPanel() {
        List<Button4TestDataFillerBuilder> builderList = new ArrayList<Button4TestDataFillerBuilder>();
        builderList.add(testDataGood());
        builderList.add(testDataBad());
        // Passes null where CreateDCSBatchPanel passes its extra input panels, since this tab has
        // only fixed fields.
        return createTestDataHelperPanel(builderList, null);
    }

    private Button4TestDataFillerBuilder testDataGood() {
        String[][] testData = { 
            { IDENTIFIER, EVENT_IDENTIFIER }, 
            { "BatchID", BATCH_IDENTIFIER }, 
            { MATERIAL_ID, MATERIAL_IDENTIFIER }, 
            { ASYNC_USAGE, "false" } };
        return new Button4TestDataFillerBuilder("Add test data handled by mocked listener", Arrays.asList(testData));
    }
    
    /**
     * Only Identifier differs from the good data; AsynchronousUsage is not listed, so that field
     * keeps its current value.
     */
    private Button4TestDataFillerBuilder testDataBad() {
        String[][] testData = { 
            { IDENTIFIER, "AnotherIdentifier" }, 
            { "BatchID", BATCH_IDENTIFIER }, 
            { MATERIAL_ID, MATERIAL_IDENTIFIER }};
        return new Button4TestDataFillerBuilder("Add test data not handled by a listener", Arrays.asList(testData));
    }

    @Override
    protected void processDCSCall() throws DCSException {
        sendDCSEvent();
    }

    /**
     * The service is cast to DCSService to reach processDCSEvent, so a factory returning another
     * IDCSService implementation would throw ClassCastException; a failed call throws before any
     * console output.
     */
    private void sendDCSEvent() throws DCSException {
        IDCSService dcsService = DCSServiceFactory.getService(IDCSService.class);
        IDCSEventParameter myParameter = createDCSEventParameter();
        String receiver = fixedParameterPanel.getInputTextValue("Receiver");
        ((DCSService) dcsService).processDCSEvent(createDCSAdapterConfiguration(), receiver, myParameter);
        String info = myParameter.isAsynchronousUsage() ? " Asynchronous DCS event has been sent." 
            : " DCS event was successfully processed (Reply received).";
        printSendDCSMessage(info);
    }

    /**
     * All four values come straight from the fixed fields, with no checks; the boolean is
     * converted by getInputBooleanValue.
     */
    private IDCSEventParameter createDCSEventParameter() {
        IDCSEventParameter parameter = DCSServiceFactory.createBean(IDCSEventParameter.class);
        parameter.setBatchID(fixedParameterPanel.getInputTextValue("BatchID"));
        parameter.setMaterialID(fixedParameterPanel.getInputTextValue(MATERIAL_ID));
        parameter.setIdentifier(fixedParameterPanel.getInputTextValue(IDENTIFIER));
        parameter.setAsynchronousUsage(fixedParameterPanel.getInputBooleanValue(ASYNC_USAGE));
        return parameter;
    }

}
