/*
 * Lets the user define DCS batch parameters with values and push them straight into the running
 * Java DCS simulation mock rather than sending a message. Parameter rows come from an
 * AnyInputThreeFieldsWithComboBoxAndValuePanel whose combo box offers the names in DATA_TYPES. On
 * processDCSCall, each row becomes a DCSBatchParameter mapped to its value string. The map is
 * handed to JavaDCSSimulationMock.setDCSBatchParameterValues and then listed in the console. While
 * the configuration panel holds no mock, the call only writes a console hint.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.mock.JavaDCSSimulationMock;
import com.talvaria.mes.dcs.impl.data.DCSBatchParameter;
import com.talvaria.mes.dcs.impl.ui.panel.AnyInputThreeFieldsWithComboBoxAndValuePanel;
import com.talvaria.mes.dcs.impl.ui.panel.DCSParameterWithValueWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.awt.Button;
import javax.swing.JPanel;

/**
 * Panel to create and set DCS BatchValues to mock
 *
 */
public class SetDCSBatchValuesPanel extends BasicDCSCallPanel {

	/**
	 * Shared path used by every parameter row of the good test data.
	 */
	private static final String PATH = "UP_PV123_/OP_PV123/P_PV_NOAH";
	
	/**
	 * The UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only these two fixed fields exist; the parameter rows live in anyParameterPanels.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "BatchID");
	
	/**
	 * Combo box choices. Because they are the enum's own toString values,
	 * createParametersAndValues can turn them back into enum values through
	 * DataTypeType.Enum.forString.
	 */
	private static final String[] DATA_TYPES = {DataTypeType.STRING.toString(),
			DataTypeType.DECIMAL.toString(),
			DataTypeType.INTEGER.toString(),
			DataTypeType.DATE_TIME.toString(),
			DataTypeType.BOOLEAN.toString()
			};
	
	/**
	 * Holds the user's parameter rows, which are read once per call through getListOfValues.
	 */
	private final AnyInputThreeFieldsWithComboBoxAndValuePanel<DCSParameterWithValueWrapper<String, String, String, String>> anyParameterPanels;
	
	public SetDCSBatchValuesPanel(final OutputPanel outputPanel,
			final DCSAdapterConfigurationPanel dcsAdapterConfigPanel) {
		
		// Uses the three-argument base constructor and, unlike the material panels, sets no
		// receiver and adds no listener panel.
		super(outputPanel, dcsAdapterConfigPanel, FIXED_LABELS);
		
		setName("SetDCSBatchValues");
		
		anyParameterPanels = new AnyInputThreeFieldsWithComboBoxAndValuePanel<>(DATA_TYPES);
		// initialize is called once, before the panel is added to this form.
		anyParameterPanels.initialize();
		
		add(anyParameterPanels);
		
		Button batchCreationProcessButton = createProcessButton("Set DCS Batch Values (TestDCSAdapter -> Mock)");
		add(batchCreationProcessButton);
		
		JPanel testDataPanel = createTestDataHelperPanel();
		add(testDataPanel);
		
	}
	
	private JPanel createTestDataHelperPanel() {
		
		List<Button4TestDataFillerBuilder> buttons = new ArrayList<Button4TestDataFillerBuilder>();
		buttons.add(testDataGood());
		buttons.add(testDataBad());
		// The parameter panel is handed over along with the buttons; the good button's second
		// table holds rows for it.
		JPanel testDataPanel = createTestDataHelperPanel(buttons, anyParameterPanels, null);
		return testDataPanel;
	}
	
	private Button4TestDataFillerBuilder testDataGood() {

		String[][] testData1 =
				{
				{"BatchID", "BatchGood01"},
				};
		
		// One row per parameter: path, parameter name, one of DATA_TYPES and the value as text.
		// The date-time row carries n/a as its value text.
		String[][] testData2 =
			{
			{PATH, "STATUS", DataTypeType.STRING.toString(), "OK"},
			{PATH, "CHARGE_ACTUAL", DataTypeType.DECIMAL.toString(), "3.14"},
			{PATH, "LEVEL", DataTypeType.INTEGER.toString(), "42"},
			{PATH, "FLAG", DataTypeType.BOOLEAN.toString(), "true"},
			{PATH, "START_TIME", DataTypeType.DATE_TIME.toString(), "n/a"}
			};
		
		final Button4TestDataFillerBuilder fillerGood = new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(testData1));
		// The first table goes to the constructor for the fixed BatchID field; this second table
		// is set separately through setTestData.
		fillerGood.setTestData(Arrays.asList(testData2));
		
		return fillerGood;
	}
	
	private Button4TestDataFillerBuilder testDataBad() {

		// Only BatchID is given, so this button supplies no parameter rows.
		String[][] testData =
				{
				{"BatchID", "BadBatch"},
				};
		
		final Button4TestDataFillerBuilder fillerBad = new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(testData));
		return fillerBad;
	}
	
	@Override
	protected void processDCSCall() throws DCSException {
		
		setDCSBatchValues();
	}
	
	private void setDCSBatchValues() {
		
		// The mock comes from the configuration panel. When it is null, the console asks the user
		// to start the mock and no values are set.
		final JavaDCSSimulationMock javaDCSMock = dcsAdapterConfigPanel.getJavaDCSMock();
		
		if (javaDCSMock == null) {
			
			setConsoleText("Please start mock to be able to DCS batch parameters");
			return;
		}
		
        //create DCS-Parameters with value
		Map<IDCSBatchParameter, String> dcsParameterWithValues = createParametersAndValues();
		
		// The mock receives the whole map in one call, and the map is built fresh for each call.
		javaDCSMock.setDCSBatchParameterValues(dcsParameterWithValues);
		
		// Printed only after the mock call returns, so the console lists exactly what was passed
		// to it.
		showBatchValues(dcsParameterWithValues);
	}

	private Map<IDCSBatchParameter, String> createParametersAndValues() {
		
		// Whether two rows with the same path, name and type collapse into one entry depends on
		// DCSBatchParameter's equals and hashCode.
		Map<IDCSBatchParameter, String> dcsParameterWithValues = new HashMap<IDCSBatchParameter, String>();
		
		for (DCSParameterWithValueWrapper<String, String, String, String> wrapper: anyParameterPanels.getListOfValues()) {
			
			// Turns the combo box text back into the enum value the parameter needs.
			DataTypeType.Enum dataTypeEnum = DataTypeType.Enum.forString(wrapper.getDataType());
			IDCSBatchParameter dcsParameter = new DCSBatchParameter(wrapper.getPath(), wrapper.getParameterID(), dataTypeEnum);
			
			// Values stay as the raw entered text, for example 42 for LEVEL; no conversion to the
			// data type happens here.
			dcsParameterWithValues.put(dcsParameter, wrapper.getParameterValue());
		}
		return dcsParameterWithValues;
	}
	
	private void showBatchValues(final Map<IDCSBatchParameter, String> dcsParameterWithValues) {
		
		final StringBuilder sb = new StringBuilder();

		sb.append("Parameter with values created:");
		sb.append(DCSStringConstants.LINE_BREAK);
		
		// Lines follow HashMap iteration order, not row order, so they may not match the order the
		// rows were entered.
		for (final Map.Entry<IDCSBatchParameter, String> entry: dcsParameterWithValues.entrySet()) {
			
			final IDCSBatchParameter parameter = entry.getKey();
			final String value = entry.getValue();
					
			// Each parameter gets its own line, for example path:[UP_PV123_/OP_PV123/P_PV_NOAH]
			// name:[LEVEL]   type:[...]   value:[42].
			sb.append(DCSStringConstants.LINE_BREAK);
			sb.append(" path:[");
			sb.append(parameter.getPath());
			sb.append("]   name:[");
			sb.append(parameter.getName());
			sb.append("]   type:[");
			sb.append(parameter.getDataType().toString());
			sb.append("]   value:[");
			sb.append(value);
			sb.append("]");
		}
		
		// Replaces the console text with this list.
		setConsoleText(sb.toString());
	}
	
}
