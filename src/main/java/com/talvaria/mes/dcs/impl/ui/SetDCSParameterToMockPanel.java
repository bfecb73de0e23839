/*
 * Swing panel that loads parameter values and table data into a running JavaDCSSimulationMock
 * instead of sending them to a DCS. Each row of anyParameterPanel has five fields: path, name, sub
 * type, a data type chosen in the combo box at index 3, and a value text. Each row becomes a
 * DCSGetParameter key mapped to its value text. processDCSCall pushes these parameter values first
 * and then the header and row fields of inputTablePanel. Each step prints a console hint and stops
 * when the adapter configuration panel has no mock. After loading, the parameter values are echoed
 * to the console with a timestamp.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.mock.JavaDCSSimulationMock;
import com.talvaria.mes.dcs.impl.data.DCSGetParameter;
import com.talvaria.mes.dcs.impl.ui.panel.AnyInputFieldsWithComboBoxPanel;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SetDCSParameterToMockPanel extends BasicDCSCallPanel {

   private static final long serialVersionUID = 1L;

   /**
    * Width of a row; the value is read from its last field, index NUMBER_FIELDS - 1 = 4.
    */
   private static final int NUMBER_FIELDS = 5;
   private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "BatchID");
   /**
    * Position of the data type combo box in a row, between the sub type (index 2) and the value
    * (index 4).
    */
   private static final int INDEX_COMBO_BOX = 3;
   /**
    * Sample path shared by every row of the good test data.
    */
   private static final String PATH = "UP_PV123_/OP_PV123/P_PV_NOAH";
   private static final int FIVE = 5;

   private static final String[] DATA_TYPES = { DataTypeType.STRING.toString(), DataTypeType.DECIMAL.toString(),
         DataTypeType.INTEGER.toString(), DataTypeType.DATE_TIME.toString(), DataTypeType.BOOLEAN.toString(),
         DataTypeType.DURATION.toString() };

   private final AnyInputFieldsWithComboBoxPanel anyParameterPanel;
   private final InputTablePanel inputTablePanel;

   public SetDCSParameterToMockPanel(final OutputPanel _outputPanel,
         final DCSAdapterConfigurationPanel _adapterConfigurationPanel) {
      super(_outputPanel, _adapterConfigurationPanel, FIXED_LABELS);
      setName("SetDCSParameterToMockPanel");
      anyParameterPanel = new AnyInputFieldsWithComboBoxPanel(DATA_TYPES, FIVE, INDEX_COMBO_BOX);
      anyParameterPanel.initialize();
      add(anyParameterPanel);

      // A five by five table whose header and row fields go to the mock in setTableValuesToMock.
      inputTablePanel = new InputTablePanel(FIVE, FIVE);
      add(inputTablePanel);

      add(createProcessButton("Set DCS Parameter -> JavaDCSMock"));
      add(createTestDataHelperPanel());
   }

   private Component createTestDataHelperPanel() {
      final List<Button4TestDataFillerBuilder> testData = new ArrayList<>();
      testData.add(testDataGood());
      testData.add(testDataBad());
      return createTestDataHelperPanel(testData, anyParameterPanel, null);
   }

   private Button4TestDataFillerBuilder testDataGood() {
      final String[][] fixedValues = { { "BatchID", "BatchGood" } };

      // Column order matches createParametersAndValues: path, name, sub type, data type, value.
      final String[][] values = { { PATH, "STATUS", "Report", DataTypeType.STRING.toString(), "aString" },
            { PATH, "CHARGE_ACTUAL", "Report", DataTypeType.DECIMAL.toString(), "3.14" },
            { PATH, "LEVEL", "Prompt", DataTypeType.INTEGER.toString(), "3" },
            { PATH, "FLAG", "Recipe", DataTypeType.BOOLEAN.toString(), "false" },
            { PATH, "START_TIME", "StatusChange", DataTypeType.DATE_TIME.toString(), "n/a" },
            { PATH, "A_DURATION", "null", DataTypeType.DURATION.toString(), "P5DT12H35M30S" } };

      final List<String[]> fixedA = Arrays.asList(fixedValues);
      final Button4TestDataFillerBuilder builder = new Button4TestDataFillerBuilder("Add test data for successful processing",
            fixedA);
      builder.setTestData(Arrays.asList(values));
      return builder;
   }

   private Button4TestDataFillerBuilder testDataBad() {
      final String[][] fixedValues = { { "BatchID", "BadBatch" } };
      final List<String[]> fixedA = Arrays.asList(fixedValues);
      return new Button4TestDataFillerBuilder("Add test data producing an error", fixedA);
   }

   @Override
   protected void processDCSCall() throws DCSException {
      // Parameter values go first. Each step checks for the mock on its own, so a missing mock
      // triggers the hint from both.
      setDCSParameterValuesToMock();
      setTableValuesToMock();

   }

   private void setTableValuesToMock() {
      final JavaDCSSimulationMock javaDCSMock = dcsAdapterConfigPanel.getJavaDCSMock();
      // A null mock leaves nothing to load into, so only a hint is printed and the table is not
      // sent.
      if (javaDCSMock == null) {
         setConsoleText("Please start mock to be able to DCS batch parameters");
         return;
      }
      javaDCSMock.setTableData(inputTablePanel.getInputHeaderFields(), inputTablePanel.getInputRowFields());
   }

   private void setDCSParameterValuesToMock() {
      final JavaDCSSimulationMock javaDCSMock = dcsAdapterConfigPanel.getJavaDCSMock();
      if (javaDCSMock == null) {
         setConsoleText("Please start mock to be able to DCS batch parameters");
         return;
      }

      final Map<IDCSGetParameter, String> parameterValues = createParametersAndValues();
      javaDCSMock.setDCSParameterValues(parameterValues);
      showParameterValues(parameterValues);
   }

   private Map<IDCSGetParameter, String> createParametersAndValues() {
      final Map<IDCSGetParameter, String> parametersAndValues = new HashMap<>();
      for (List<String> parameterValueRow : anyParameterPanel.getListOfValues()) {
         // The data type is read first, from index 3, because the counter below only walks indexes
         // 0 to 2.
         final DataTypeType.Enum dataType = DataTypeType.Enum.forString(parameterValueRow.get(INDEX_COMBO_BOX));
         int i = 0;
         final DCSGetParameter iparameter = new DCSGetParameter();
         // i++ reads index 0 as the path and index 1 as the name, then index 2 as the sub type
         // without incrementing. For example, the first good row gives path PATH, name STATUS, sub
         // type Report, type STRING and value aString.
         iparameter.setPath(parameterValueRow.get(i++)).setName(parameterValueRow.get(i++))
               .setSubType(parameterValueRow.get(i)).setDataType(dataType);
         // The value stays as text; this panel does no conversion by data type.
         parametersAndValues.put(iparameter, parameterValueRow.get(NUMBER_FIELDS - 1));
      }
      return parametersAndValues;
   }

   private void showParameterValues(Map<IDCSGetParameter, String> parameterValues) {
      final StringBuilder sb = new StringBuilder();
      // The header line starts with the current time in the pattern yyyy-MM-dd HH:mm:ss.
      sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
      sb.append(" Set DCS Parameter Values:");
      sb.append(DCSStringConstants.LINE_BREAK);

      // Entries are listed in HashMap iteration order, not in the order of the input rows; each
      // entry goes on its own line.
      for (Map.Entry<IDCSGetParameter, String> entry : parameterValues.entrySet()) {
         sb.append(DCSStringConstants.LINE_BREAK);
         sb.append(" ");
         sb.append(entry.getKey());
         sb.append(" Value: ");
         sb.append(entry.getValue());
      }
      setConsoleText(sb.toString());
   }
}
