/*
 * Builds a panel that requests DCS parameter values. Fixed fields (batch, material, recipe,
 * equipment, comma-separated control modules, data source) and rows of path, name, sub type and
 * data type are gathered into one DCSGetParametersCollection, which is sent through
 * getDCSParameters. The same collection is then used to display the outcome: each requested
 * parameter with its received value or " NOT RECEIVED", a note when the counts differ, and finally
 * the table returned by the service. The base class supplies the fixed input panel, the adapter
 * configuration, the process button that leads to processDCSCall, and the console output.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IDCSParameterValue;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.data.DCSGetParameter;
import com.talvaria.mes.dcs.impl.data.DCSGetParametersCollection;
import com.talvaria.mes.dcs.impl.ui.panel.AnyInputFieldsWithComboBoxPanel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class GetDCSParameterPanel extends BasicDCSCallPanel
{

	private static final long serialVersionUID = 1L;
	// @formatter:off
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "BatchID", "MaterialID",
	                                                               "RecipeID", "EquipmentID", "ControlModules", "DataSource");
	private static final String[] DATA_TYPES = {DataTypeType.STRING.toString(),
			                             DataTypeType.DECIMAL.toString(),
			                             DataTypeType.INTEGER.toString(),
			                             DataTypeType.DATE_TIME.toString(),
			                             DataTypeType.BOOLEAN.toString(),
			                             DataTypeType.DURATION.toString() };

	/**
	 * Each row has four inputs, and the combo box sits at index 3. createParameters therefore
	 * reads the path, name and sub type from indices 0 to 2 and the data type from index 3.
	 */
	private static final int NUMBER_FIELDS = 4;
	private static final int INDEX_COMBO_BOX = 3;

	private static final String PATH = "UP_PV123_/OP_PV123/P_PV_NOAH";
	private static final String DATA_SOURCE = "DataSource";

	// @formatter:on
	
	private final AnyInputFieldsWithComboBoxPanel anyParameterPanel;

	public GetDCSParameterPanel(OutputPanel printer,	DCSAdapterConfigurationPanel dcsAdapterConfigurationPanel)
	{
		super(printer, dcsAdapterConfigurationPanel, FIXED_LABELS);

		setName("SetDCSParameterPanel");
		
		// The row panel is built from the type list, the column count and the combo position, then
		// initialized before it is added.
		anyParameterPanel = new AnyInputFieldsWithComboBoxPanel(DATA_TYPES, NUMBER_FIELDS, INDEX_COMBO_BOX);
		anyParameterPanel.initialize();
		add(anyParameterPanel);
		add(createProcessButton("Get DCS Parameter (MES -> DCS)"));
		add(createTestDataHelperPanel());
	}
	
	/**
	 * Create a panel for adding some data for testing.
	 * @return a panel with buttons to adding test data.
	 */
	private Component createTestDataHelperPanel()
	{
		List<Button4TestDataFillerBuilder> testDataFromFile = new ArrayList<>();
		testDataFromFile.add(testDataGood());
		testDataFromFile.add(testDataBad());
		return createTestDataHelperPanel(testDataFromFile, anyParameterPanel, null);
	}


	private Button4TestDataFillerBuilder testDataGood()
	{
		// @formatter:off
		final String[][] fixedDataSet = {{"BatchID","BatchGood"},
				                         {"MaterialID","AnyMaterial"},
				                         {"RecipeID","AnyRecipe"},
				                         {"EquipmentID","AnyEquipment"},
				                         {DATA_SOURCE,"AnyDataSource"},
				                         {"ControlModules","controlModule01, controlModule10"} };
		// Each row has four values matching the column order; the sub type of the last row is the
		// literal text "null", not a Java null.
		final String[][] testRows = {{PATH, "STATUS", "Report", DataTypeType.STRING.toString()},
				{PATH, "CHARGE_ACTUAL", "Report", DataTypeType.DECIMAL.toString()},
				{PATH, "LEVEL", "Prompt", DataTypeType.INTEGER.toString()},
				{PATH, "FLAG", "Recipe", DataTypeType.BOOLEAN.toString()},
				{PATH, "START_TIME", "StatusChange", DataTypeType.DATE_TIME.toString()},
				{PATH, "A_DURATION", "null", DataTypeType.DURATION.toString()} };
		// @formatter:on

		final Button4TestDataFillerBuilder fillerBuilder = new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(fixedDataSet));
		fillerBuilder.setTestData(Arrays.asList(testRows));
		return fillerBuilder;
	}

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
		getDCSParameter();
	}
		
	private void getDCSParameter() throws DCSException
	{
		final IDCSService service = DCSServiceFactory.getService(IDCSService.class);
		// The collection is built once and used both for the request and for the display, so the
		// output lists exactly the parameters that were sent.
		final IDCSGetParametersCollection parameters = createParameters();
		final IDCSGetParametersResult map = service.getDCSParameters(createDCSAdapterConfiguration(), fixedParameterPanel.getInputTextValue("Receiver"),
				                                                           parameters);
		showReceivedResult(map, parameters);
	}

	private IDCSGetParametersCollection createParameters()
	{
		final IDCSGetParametersCollection  parameters =  new DCSGetParametersCollection();
		// The creation time is stamped when the collection is built, that is, when the process
		// button is pressed.
		parameters.setCreationTime(Calendar.getInstance());
		parameters.setBatchID(fixedParameterPanel.getInputTextValue("BatchID"));
		parameters.setMaterialID(fixedParameterPanel.getInputTextValue("MaterialID"));
		parameters.setRecipeID(fixedParameterPanel.getInputTextValue("RecipeID"));
		parameters.setEquipmentID(fixedParameterPanel.getInputTextValue("EquipmentID"));
		parameters.setDataSource(fixedParameterPanel.getInputTextValue(DATA_SOURCE));
		List<String> modules = fixedParameterPanel.getCommaSeparatedStringAsList("ControlModules");
		parameters.setControlModules(modules);

		int i;
		for (final List<String> parameter : anyParameterPanel.getListOfValues())
		{
			// The data type comes from the combo column; a row with fewer than four values fails
			// here with an IndexOutOfBoundsException before anything is built.
			final DataTypeType.Enum datatType = DataTypeType.Enum.forString(parameter.get(INDEX_COMBO_BOX));
			
			i = 0;
			DCSGetParameter parm = new DCSGetParameter(); 
			// The counter steps 0 then 1 for path and name, and the sub type reads index 2 without
			// advancing it. It is reset to 0 for each row.
			parm.setPath(parameter.get(i++))
			    .setName(parameter.get(i++))
			    .setSubType(parameter.get(i))
			    .setDataType(datatType);
			// Parameters are added in row order, and that order is reused when the results are
			// listed.
			parameters.addDCSGetParameter(parm);
		}
		return parameters;
	}
	
	private void showReceivedResult(final IDCSGetParametersResult result, IDCSGetParametersCollection requestedParameter)
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(DCSStringConstants.LINE_BREAK);
		strBuilder.append(getParameterValuesAsString(requestedParameter, result.getParameterValues()));
		strBuilder.append(DCSStringConstants.LINE_BREAK);
		strBuilder.append(DCSStringConstants.LINE_BREAK);
		// The returned table is appended through string conversion after the per-parameter lines.
		strBuilder.append(result.getTable());
		setConsoleText(strBuilder.toString());
	}

	/**
	 * Returns a string representing the given input.
	 * 
	 * Each requested parameter is listed in the order of the given collection,
	 * followed by its received value or " NOT RECEIVED". If the number of
	 * received values differs from the number of requested parameters, a note
	 * with both counts is appended.
	 * 
	 * @param parameter a collection of GET parameter
	 * @param parameterValuesMap a map of parameter to value
	 * @return a string as describe above
	 */
	private String getParameterValuesAsString(final IDCSGetParametersCollection parameter,
                                              final Map<IDCSGetParameter, IDCSParameterValue> parameterValuesMap)
	{
		StringBuilder strBuilder = new StringBuilder("Returned DCS Parameter Values:");
		strBuilder.append(DCSStringConstants.LINE_BREAK);
		for (IDCSGetParameter getParameter : parameter.getDCSGetParameters())
		{
			strBuilder.append(DCSStringConstants.LINE_BREAK);
			strBuilder.append(getParameter);
			strBuilder.append(" ");
			strBuilder.append("\t");
			
			// The lookup finds a value only if the returned map's keys are equal, by equals and
			// hashCode, to the requested parameter objects.
			final IDCSParameterValue parameterValue = parameterValuesMap.get(getParameter);
			// Both a missing key and a key mapped to null are reported as not received.
			if (parameterValue == null)
			{
				strBuilder.append(" NOT RECEIVED");
			}
			else
			{
				strBuilder.append(parameterValue);
				strBuilder.append("\t");
			}
		}
		
		// Only the counts are compared: 6 requested and 5 received adds the note, while 6 received
		// with one unrequested key replacing a requested one adds none (that parameter still shows
		// NOT RECEIVED above).
		if (parameter.getDCSGetParameters().size() != parameterValuesMap.size())
		{
			strBuilder.append(DCSStringConstants.LINE_BREAK);
			strBuilder.append(" Number received parameters ");
			strBuilder.append(parameterValuesMap.size());
			strBuilder.append(" is different to number of requested parameters " );
			strBuilder.append(parameter.getDCSGetParameters().size());
		}
		return strBuilder.toString();
	}
	
}
