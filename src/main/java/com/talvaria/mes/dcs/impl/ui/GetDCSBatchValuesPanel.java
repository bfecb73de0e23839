/*
 * Builds a panel that takes a receiver, a batch ID and a variable list of rows (path, parameter
 * ID, data type), turns each row into a DCSBatchParameter, calls the DCS service's
 * getDCSBatchValues and prints every returned parameter/value pair. The rows come from a
 * three-column input panel whose combo box offers the DATA_TYPES strings. The process button
 * created by the base class leads to processDCSCall. The test-data buttons can fill both the fixed
 * fields and those rows.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.data.DCSBatchParameter;
import com.talvaria.mes.dcs.impl.ui.panel.AnyInputThreeFieldsWithComboBoxPanel;
import com.talvaria.mes.dcs.impl.ui.panel.DCSParameterWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * UI of the getDCSBatchValues call (Get DCS Batch Values)
 * 
 */
public class GetDCSBatchValuesPanel extends BasicDCSCallPanel
{

	private static final long serialVersionUID = 1L;
	// @formatter:off
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "BatchID");
	/**
	 * The combo box offers the enum values as text. createParameters turns the chosen text back
	 * into the enum with forString, so every entry here must be a string form of a DataTypeType
	 * value.
	 */
	private static final String[] DATA_TYPES = {DataTypeType.STRING.toString(),
			                             DataTypeType.DECIMAL.toString(),
			                             DataTypeType.INTEGER.toString(),
			                             DataTypeType.DATE_TIME.toString(),
			                             DataTypeType.BOOLEAN.toString() };
	// @formatter:on
	
	private static final String PATH = "UP_PV123_/OP_PV123/P_PV_NOAH";

	/**
	 * Each row is read back as a wrapper holding the path, the parameter ID and the data type, all
	 * as strings.
	 */
	private final AnyInputThreeFieldsWithComboBoxPanel<DCSParameterWrapper<String, String, String>> anyParameterPanel;

	public GetDCSBatchValuesPanel(OutputPanel printer,	DCSAdapterConfigurationPanel dcsAdapterConfigurationPanel)
	{
		// No date-time field list is passed, so both fixed fields are plain text inputs.
		super(printer, dcsAdapterConfigurationPanel,
			  FIXED_LABELS);

		setName("GetDCSBatchValues");

		// initialize is called right after construction and before the panel is added to this one.
		anyParameterPanel = new AnyInputThreeFieldsWithComboBoxPanel<>(DATA_TYPES);
		anyParameterPanel.initialize();
		add(anyParameterPanel);
		add(createProcessButton("Get DCS Batch Values (MES -> DCS)"));
		add(createTestDataHelperPanel());
	}

	private JPanel createTestDataHelperPanel()
	{
		List<Button4TestDataFillerBuilder> testDataFromFile = new ArrayList<>();
		testDataFromFile.add(testDataGood());
		testDataFromFile.add(testDataBad());

		// Passing anyParameterPanel lets a filler's test rows be written into the variable-row
		// panel.
		return createTestDataHelperPanel(testDataFromFile, anyParameterPanel, null);
	}

	private Button4TestDataFillerBuilder testDataGood()
	{
		// @formatter:off
		final String[][] fixedDataSet = {{"BatchID","BatchGood01"} };
		// Each row has three values in column order (path, parameter ID, data type), and the five
		// rows cover all five DATA_TYPES.
		final String[][] testRows = {{PATH, "STATUS", DataTypeType.STRING.toString()},
				{PATH, "CHARGE_ACTUAL", DataTypeType.DECIMAL.toString()},
				{PATH, "LEVEL", DataTypeType.INTEGER.toString()},
				{PATH, "FLAG", DataTypeType.BOOLEAN.toString()},
				{PATH, "START_TIME", DataTypeType.DATE_TIME.toString()} };
		// @formatter:on
		
		final Button4TestDataFillerBuilder fillerBuilder = new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(fixedDataSet));
		fillerBuilder.setTestData(Arrays.asList(testRows));
		return fillerBuilder;
	}
	
	/**
	 * Only the batch ID is set; no rows are added, so existing row input stays as it is.
	 */
	private Button4TestDataFillerBuilder testDataBad()
	{
		// @formatter:off
		final String[][] fixedDataSet = {{"BatchID","BadBatch"} };
		// @formatter:on

		return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(fixedDataSet));
	}

	@Override
	protected void processDCSCall() throws DCSException
	{
		getDCSBatchValues();
	}

	private void getDCSBatchValues() throws DCSException
	{
		final IDCSService service = DCSServiceFactory.getService(IDCSService.class);
		final List<IDCSBatchParameter> parameters = createParameters();
		// The result map is keyed by the batch parameter objects. The receiver and batch ID are
		// read from the fixed fields at call time.
		final Map<IDCSBatchParameter, IDCSBatchValue> result =	service.getDCSBatchValues(
								createDCSAdapterConfiguration(),
								fixedParameterPanel.getInputTextValue("Receiver"),
								fixedParameterPanel.getInputTextValue("BatchID"),
								parameters);
		showBatchValues(result);		
	}

	private List<IDCSBatchParameter> createParameters()
	{
		List<IDCSBatchParameter> parameters = new ArrayList<>();
		// One DCSBatchParameter is built per row, in the order the row panel returns them; no rows
		// gives an empty request list.
		for (final DCSParameterWrapper<String, String, String> parameter : anyParameterPanel.getListOfValues())
		{
			final DataTypeType.Enum datatType = DataTypeType.Enum.forString(parameter.getDataType());
			parameters.add(new DCSBatchParameter(parameter.getPath(), parameter.getParameterID(), datatType));
		}
		return parameters;
	}
	
	private void showBatchValues(final Map<IDCSBatchParameter, IDCSBatchValue> map)
	{
		StringBuilder strBuilder = new StringBuilder("Returned Batch Values:");
		strBuilder.append(DCSStringConstants.LINE_BREAK);

		for (final Map.Entry<IDCSBatchParameter, IDCSBatchValue> entry : map.entrySet())
		{
			strBuilder.append(DCSStringConstants.LINE_BREAK);
			strBuilder.append(" ");
			// Key and value are printed through their toString. The order follows the iteration
			// order of the returned map, and an empty map prints only the header.
			strBuilder.append(entry.getKey());
			strBuilder.append(" : ");
			strBuilder.append(entry.getValue());
		}

		setConsoleText(strBuilder.toString());		
	}

}
