/*
 * Swing panel that sends a set of DCS parameter values from MES to a DCS through IDCSService. The
 * base class supplies the fixed text fields named in FIXED_LABELS. anyParameterPanel holds free
 * rows, each with a path, an ID, a data type and a value. The process button leads to
 * processDCSCall, which reads both inputs and converts each row's value text to a Java object
 * according to its chosen data type. It then wraps everything in a DCSSetParameters and sends it
 * to the Receiver path. Two helper buttons fill the inputs with sample data.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IDCSSingleSetParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.mock.MockHelper;
import com.talvaria.mes.dcs.impl.data.DCSSetParameters;
import com.talvaria.mes.dcs.impl.data.DCSSingleSetParameter;
import com.talvaria.mes.dcs.impl.ui.panel.AnyInputThreeFieldsWithComboBoxAndValuePanel;
import com.talvaria.mes.dcs.impl.ui.panel.DCSParameterWithValueWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class SetDCSParameterPanel extends BasicDCSCallPanel {

   private static final long serialVersionUID = 1L;

   /**
    * Shared by the field list, the sample data and the lookup in createDCSParameter, so all three
    * use the same key.
    */
   private static final String DATA_TARGET = "DataTarget";
   /**
    * These strings name the fixed input fields and are the same keys read back through
    * fixedParameterPanel.getInputTextValue, so renaming one here also means renaming its lookup.
    */
   private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "BatchID", "MaterialID",
         "RecipeID", "EquipmentID", "ControlModules", DATA_TARGET);

   /**
    * Choices for each row's data type combo box. getValue has a branch for each of these six
    * types, and the chosen name is parsed back with DataTypeType.Enum.forString.
    */
   private static final String[] DATA_TYPES = { DataTypeType.STRING.toString(), DataTypeType.DECIMAL.toString(),
         DataTypeType.INTEGER.toString(), DataTypeType.DATE_TIME.toString(), DataTypeType.BOOLEAN.toString(),
         DataTypeType.DURATION.toString() };

   private final AnyInputThreeFieldsWithComboBoxAndValuePanel<DCSParameterWithValueWrapper<String, String, String, String>> anyParameterPanel;

   public SetDCSParameterPanel(final OutputPanel _outputPanel, final DCSAdapterConfigurationPanel _adapterConfigurationPanel) {
      super(_outputPanel, _adapterConfigurationPanel, FIXED_LABELS);
      setName("SetDCSParameterPanel");

      // The row panel must exist before createTestDataHelperPanel runs, because the fill buttons
      // are bound to it.
      anyParameterPanel = new AnyInputThreeFieldsWithComboBoxAndValuePanel<>(DATA_TYPES);
      anyParameterPanel.initialize();

      add(anyParameterPanel);
      add(createProcessButton("Set DCS Parameter (MES -> DCS)"));
      add(createTestDataHelperPanel());
   }

   private JPanel createTestDataHelperPanel() {
      final List<Button4TestDataFillerBuilder> testData = new ArrayList<>();
      testData.add(testDataGood());
      testData.add(testDataBad());
      return createTestDataHelperPanel(testData, anyParameterPanel, null);
   }

   private Button4TestDataFillerBuilder testDataGood() {
      // ControlModules is given as one comma-separated string, which createDCSParameter turns into
      // a list.
      final String[][] fixedValues = { { "BatchID", "BatchGood" }, { "MaterialID", "AnyMaterial" }, { "RecipeID", "AnyRecipe" },
            { "EquipmentID", "AnyEquipment" }, { DATA_TARGET, "AnyDataTarget" }, { "ControlModules", "controlModule01, controlModule10" } };
      // Each sample row has four entries with a DataTypeType name in third place, so its value
      // text is converted by that type when sent.
      final String[][] values = { { "STATUS", "P1", DataTypeType.STRING.toString(), "OK" },
            { "CHARGE_ACTUAL", "P1", DataTypeType.DECIMAL.toString(), "3.14" },
            { "LEVEL", "", DataTypeType.INTEGER.toString(), "42" }, { "FLAG", "", DataTypeType.BOOLEAN.toString(), "true" },
            { "START_TIME", "P2", DataTypeType.DATE_TIME.toString(), "n/a" },
            { "A_DURATION", "P3", DataTypeType.DURATION.toString(), "P5DT12H35M30S" } };
      final List<String[]> fixedA = Arrays.asList(fixedValues);
      final Button4TestDataFillerBuilder builder = new Button4TestDataFillerBuilder("Add test data for successful processing",
            fixedA);
      builder.setTestData(Arrays.asList(values));
      return builder;
   }

   private Button4TestDataFillerBuilder testDataBad() {
      // Only BatchID gets a sample value in this set.
      final String[][] fixedValues = { { "BatchID", "BadBatch" } };
      final List<String[]> fixedA = Arrays.asList(fixedValues);
      return new Button4TestDataFillerBuilder("Add test data producing an error", fixedA);
   }

   @Override
   protected void processDCSCall() throws DCSException {
      processDCSParameter();
   }

   private void processDCSParameter() throws DCSException {
      final IDCSService dcsService = DCSServiceFactory.getService(IDCSService.class);
      final IDCSSetParameters dcsSetParameters = createDCSParameter();

      // The Receiver field gives the target path, which is passed separately from the parameter
      // set.
      final String receiverPath = fixedParameterPanel.getInputTextValue("Receiver");
      dcsService.processDCSParameters(createDCSAdapterConfiguration(), receiverPath, dcsSetParameters);

      // Reached only when processDCSParameters returns normally; a DCSException propagates and no
      // success text is written.
      final String value = "DCS Parameter has been successfully send." + DCSStringConstants.LINE_BREAK
            + DCSStringConstants.LINE_BREAK + dcsSetParameters.toString();
      setConsoleText(value);
   }

   private IDCSSetParameters createDCSParameter() {
      final IDCSSetParameters myParameters = new DCSSetParameters();

      // The creation time is the moment the set is built, just before it is sent.
      myParameters.setCreationTime(Calendar.getInstance());
      myParameters.setBatchID(fixedParameterPanel.getInputTextValue("BatchID"));
      myParameters.setMaterialID(fixedParameterPanel.getInputTextValue("MaterialID"));
      myParameters.setRecipeID(fixedParameterPanel.getInputTextValue("RecipeID"));
      myParameters.setEquipmentID(fixedParameterPanel.getInputTextValue("EquipmentID"));
      myParameters.setDataTarget(fixedParameterPanel.getInputTextValue(DATA_TARGET));
      // For example, "controlModule01, controlModule10" is read as a list of two module entries.
      myParameters.setControlModules(fixedParameterPanel.getCommaSeparatedStringAsList("ControlModules"));

      myParameters.setParameters(createParametersAndValues());
      return myParameters;
   }

   private Map<String, IDCSSingleSetParameter> createParametersAndValues() {
      // Keyed by row path; if two rows share a path, put keeps only the later row.
      final Map<String, IDCSSingleSetParameter> parametersAndValues = new HashMap<>();
      for (DCSParameterWithValueWrapper<String, String, String, String> wrapper : anyParameterPanel.getListOfValues()) {
         // The combo text is turned back into a DataTypeType.Enum so getValue can pick the
         // converter. For example, a DECIMAL row with "3.14" yields
         // MockHelper.convertMockValueToBigDecimal("3.14").
         final Object conversionValue = getValue(DataTypeType.Enum.forString(wrapper.getDataType()), wrapper.getParameterValue());
         final DCSSingleSetParameter returnValue = new DCSSingleSetParameter(conversionValue, wrapper.getParameterID());
         parametersAndValues.put(wrapper.getPath(), returnValue);
      }
      return parametersAndValues;
   }

   /**
    * Checks the data types one by one and hands the text to the matching MockHelper converter.
    * When no listed type matches, the text is returned unchanged.
    */
   private Object getValue(DataTypeType.Enum enumType, String value) {
      if (DataTypeType.STRING.equals(enumType)) {
         return MockHelper.convertMockValueToString(value);
      }
      if (DataTypeType.DECIMAL.equals(enumType)) {
         return MockHelper.convertMockValueToBigDecimal(value);
      }
      if (DataTypeType.INTEGER.equals(enumType)) {
         return MockHelper.convertMockValueToBigInteger(value);
      }
      if (DataTypeType.BOOLEAN.equals(enumType)) {
         return MockHelper.convertMockValueToBoolean(value);
      }
      if (DataTypeType.DATE_TIME.equals(enumType)) {
         return MockHelper.convertMockValueToCalendar(value);
      }
      if (DataTypeType.DURATION.equals(enumType)) {
         return MockHelper.convertMockValueToDuration(value);
      }
      return value;
   }
}
