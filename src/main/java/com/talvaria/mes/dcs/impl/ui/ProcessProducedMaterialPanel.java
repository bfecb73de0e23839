/*
 * Reads the labelled inputs into an IProducedMaterialParameter bean, then sends it with the
 * receiver and the adapter configuration through IDCSService.processProducedMaterial. The form has
 * no boolean flags, so both extra lists passed to the base class are empty, and the bean always
 * gets the current time as its timestamp. Two filler buttons preset either a full valid record or
 * only the order ID BadOrder. A DCSException from the service stops the call before the success
 * message and passes up from processDCSCall.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import java.awt.Button;
import javax.swing.JPanel;

public class ProcessProducedMaterialPanel extends BasicDCSCallPanel {

	/**
	 * The UID
	 */
	private static final long serialVersionUID = 1L;

	private static final String ORDER_ID = "OrderID";
	
	private static final String MATERIAL_ID = "MaterialID";
	
	private static final String BOM_POSITION = "BOMPosition";
	
	private static final String QUANTITY = "Quantity";
	
	private static final String PERFORMER = "PerformerID";
	
	private static final String SUBLOT_ID = "SublotID";

	/**
	 * The literal Receiver and BatchID here must equal the keys used with getInputTextValue below.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", ORDER_ID, MATERIAL_ID, BOM_POSITION, "BatchID", QUANTITY, PERFORMER, SUBLOT_ID);
	
	public ProcessProducedMaterialPanel(final OutputPanel outputPanel,
			final DCSAdapterConfigurationPanel dcsAdapterConfigPanel) {
		
		super(outputPanel, dcsAdapterConfigPanel, FIXED_LABELS, Collections.emptyList(), Collections.emptyList());
		
		setReceiver("MES");
		setName("SendProducedMaterialPanel");
		
		Button batchCreationProcessButton = createProcessButton("Send Process Produced Material Request (DCS -> MES)");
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

		// The Quantity value 10 kg splits into quantity 10 and unit kg when the bean is built.
		String[][] testData =
				{
				{ORDER_ID, "GoodOrder"},
				{MATERIAL_ID, "Shiny pills"},
				{"BatchID", "BX123"},
				{BOM_POSITION, "110"},
				{QUANTITY, "10 kg"},
				{PERFORMER, "Doe, Jane (jd)"},
				{SUBLOT_ID, "SL00000315"}
				};
		
		final Button4TestDataFillerBuilder fillerGood = new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(testData));
		return fillerGood;
	}
	
	private Button4TestDataFillerBuilder testDataBad() {

		String[][] testData =
				{
				{ORDER_ID, "BadOrder"},
				};
		
		final Button4TestDataFillerBuilder fillerBad = new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(testData));
		return fillerBad;
	}
	
	
	@Override
	protected void processDCSCall() throws DCSException {
		
		sendProducedMaterial();
	}

	private void sendProducedMaterial() throws DCSException {
		
		// The bean is built before the service is looked up, so a bad Quantity fails with
		// NumberFormatException before any service call.
		IProducedMaterialParameter bean = createBatchCreationParameter();
		String receiver = fixedParameterPanel.getInputTextValue("Receiver");
		
		final IDCSService iService = DCSServiceFactory.getService(IDCSService.class);
		iService.processProducedMaterial(createDCSAdapterConfiguration(), receiver, bean);
		
		final String successMessage = " Produced material was successfully processed";
		printSendDCSMessage(successMessage);
	}

	private IProducedMaterialParameter createBatchCreationParameter() {
		
		// Text fields are copied straight onto the bean setters.
		final IProducedMaterialParameter bean = DCSServiceFactory.createBean(IProducedMaterialParameter.class);

		bean.setOrderID(fixedParameterPanel.getInputTextValue(ORDER_ID));
		bean.setMaterialID(fixedParameterPanel.getInputTextValue(MATERIAL_ID));
		bean.setMaterialPosition(fixedParameterPanel.getInputTextValue(BOM_POSITION));
		bean.setBatchID(fixedParameterPanel.getInputTextValue("BatchID"));
		bean.setPerformer(fixedParameterPanel.getInputTextValue(PERFORMER));

		// Splits at a single space: "10 kg" becomes quantity 10 and unit kg, and with no space
		// only the quantity is set. An empty or non-numeric first token makes new BigDecimal throw
		// NumberFormatException.
		String [] quantity = fixedParameterPanel.getInputTextValue(QUANTITY).split(" ");

		if (quantity.length > 0) {
			bean.setQuantity(new BigDecimal(quantity[0]));
		}
		
		if (quantity.length > 1) {
			bean.setUnitOfMeasure(quantity[1]);
		}

		bean.setSublotID(fixedParameterPanel.getInputTextValue(SUBLOT_ID));

		// There is no mistaken flag here, so the timestamp is set every time, taken at the moment
		// the bean is built.
		bean.setTimestamp(Calendar.getInstance());
		
		return bean;
	}
}
