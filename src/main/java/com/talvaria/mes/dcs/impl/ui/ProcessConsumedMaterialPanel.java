/*
 * Form panel that collects consumed-material fields, turns them into an IConsumedMaterialParameter
 * bean and sends it through the IDCSService from DCSServiceFactory to the chosen receiver. The
 * base class gets FIXED_LABELS for the labelled inputs, and processDCSCall reads those inputs back
 * through fixedParameterPanel using the same label strings. Two filler buttons preset either a
 * complete valid record or just an order ID meant to trigger an error. On success, a message goes
 * out through printSendDCSMessage; a DCSException from the service passes up out of
 * processDCSCall.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import java.awt.Button;
import javax.swing.JPanel;

public class ProcessConsumedMaterialPanel extends BasicDCSCallPanel {

	/**
	 * The UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each label constant is both the field name passed to the base class and the key used to read
	 * the value back, so renaming one changes both.
	 */
	private static final String ORDER_ID = "OrderID";
	
	private static final String MATERIAL_ID = "MaterialID";
	
	private static final String BOM_POSITION = "BOMPosition";
	
	private static final String QUANTITY = "Quantity";
	
	private static final String PERFORMER = "PerformerID";
	
	private static final String SUBLOT_ID = "SublotID";

	private static final String IS_SUBLOT_CONSUMED = "ConsumeCompletely";

	private static final String IS_MISTAKEN = "IsMistaken";
	
	/**
	 * Receiver and BatchID appear here as literals, and the same literal strings are used with
	 * getInputTextValue below, so they must match exactly.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", ORDER_ID, MATERIAL_ID, BOM_POSITION, "BatchID", QUANTITY, PERFORMER, SUBLOT_ID, IS_SUBLOT_CONSUMED, IS_MISTAKEN);

	
	public ProcessConsumedMaterialPanel(final OutputPanel outputPanel,
			final DCSAdapterConfigurationPanel dcsAdapterConfigPanel) {
		
		// The third list names the two flag labels, which are also in FIXED_LABELS and are read
		// back with getInputBooleanValue; the second list is empty.
		super(outputPanel, dcsAdapterConfigPanel, FIXED_LABELS, Collections.emptyList(), Arrays.asList(IS_SUBLOT_CONSUMED, IS_MISTAKEN));
	
		setReceiver("MES");
		setName("SendConsumedMaterialPanel");
		
		Button batchCreationProcessButton = createProcessButton("Send Process Consumed Material Request (DCS -> MES)");
		add(batchCreationProcessButton);
		
		add(createStartStopListenerPanel());
		
		JPanel testDataPanel = createTestDataHelperPanel();
		add(testDataPanel);
	}

	private JPanel createTestDataHelperPanel() {
		
		List<Button4TestDataFillerBuilder> buttons = new ArrayList<Button4TestDataFillerBuilder>();
		buttons.add(testDataGood());
		buttons.add(testDataBad());
		JPanel testDataPanel = createTestDataHelperPanel(buttons, null);
		return testDataPanel;
	}
	
	private Button4TestDataFillerBuilder testDataGood() {

		// Each row pairs a label with its value. Quantity uses the "number unit" form that
		// createBatchCreationParameter splits at the space.
		String[][] testData =
				{
				{ORDER_ID, "GoodOrder"},
				{MATERIAL_ID, "Water"},
				{BOM_POSITION, "10"},
				{"BatchID", "BX123"},
				{QUANTITY, "3 l"},
				{PERFORMER, "Doe, Jane (jd)"},
				{SUBLOT_ID, "SL00000314"},
				{IS_SUBLOT_CONSUMED, "true"},
				{IS_MISTAKEN, "false"}
				};
		
		final Button4TestDataFillerBuilder fillerGood = new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(testData));
		return fillerGood;
	}
	
	private Button4TestDataFillerBuilder testDataBad() {

		// Only the order ID is set, to BadOrder.
		String[][] testData =
				{
				{ORDER_ID, "BadOrder"},
				};
		
		final Button4TestDataFillerBuilder fillerBad = new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(testData));
		return fillerBad;
	}
	
	@Override
	protected void processDCSCall() throws DCSException {

		sendConsumedMaterial();
	}
	
	private void sendConsumedMaterial() throws DCSException {

		IDCSService iService = DCSServiceFactory.getService(IDCSService.class);
		
		IConsumedMaterialParameter bean = createBatchCreationParameter();
		// Receiver is not part of the bean; it is passed separately as the target of the call.
		String receiver = fixedParameterPanel.getInputTextValue("Receiver");
		
		// If this throws DCSException, the success message below is skipped and the exception
		// leaves processDCSCall.
		iService.processConsumedMaterial(createDCSAdapterConfiguration(), receiver, bean);
		
		final String successMessage = " Consumed material was successfully processed";
		printSendDCSMessage(successMessage);
	}

	private IConsumedMaterialParameter createBatchCreationParameter() {
		
		// Text inputs are copied straight onto the bean, with no trimming or validation in this
		// method.
		IConsumedMaterialParameter bean = DCSServiceFactory.createBean(IConsumedMaterialParameter.class);

		bean.setOrderID(fixedParameterPanel.getInputTextValue(ORDER_ID));
		bean.setMaterialID(fixedParameterPanel.getInputTextValue(MATERIAL_ID));
		bean.setMaterialPosition(fixedParameterPanel.getInputTextValue(BOM_POSITION));
		bean.setBatchID(fixedParameterPanel.getInputTextValue("BatchID"));
		bean.setPerformer(fixedParameterPanel.getInputTextValue(PERFORMER));

		// Splits on a single space: "3 l" gives quantity 3 and unit l, "3" alone sets only the
		// quantity, and text after a second space is ignored. A first token that is not a number,
		// including an empty field, makes new BigDecimal throw NumberFormatException.
		String [] quantity = fixedParameterPanel.getInputTextValue(QUANTITY).split(" ");
		
		if (quantity.length > 0) {
			bean.setQuantity(new BigDecimal(quantity[0]));
		}
		
		if (quantity.length > 1) {
			bean.setUnitOfMeasure(quantity[1]);
		}
		
		// Both flags come from the boolean inputs named in the constructor's third list.
		boolean isConsumedCompletely = fixedParameterPanel.getInputBooleanValue(IS_SUBLOT_CONSUMED);
		bean.setConsumeCompletely(isConsumedCompletely);
		
		bean.setSublotID(fixedParameterPanel.getInputTextValue(SUBLOT_ID));
		
		boolean isMistaken = fixedParameterPanel.getInputBooleanValue(IS_MISTAKEN);
		// Do not send timestamp for mistaken materials
		
		if (!isMistaken) {
			bean.setTimestamp(Calendar.getInstance());
		}
		
		// The flag is set whether or not a timestamp was added.
		bean.setIsMistaken(isMistaken);

		return bean;
	}
}
