/*
 * Builds a "create batch" request from three input areas and sends it to the DCS service. The
 * three areas are the labelled fixed fields, a unit-binding panel and a free key/value panel. When
 * the inherited process hook fires, createDCSBatch gathers all inputs into one creation parameter.
 * It reads Receiver and BatchID separately and passes them with the adapter configuration to
 * createDCSBatch. It then prints the internal ID that comes back. Three test-data builders can
 * prefill the fixed fields and the two sub-panels.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.data.DCSBatchCreationParameter;
import com.talvaria.mes.dcs.impl.ui.panel.AnyInputTwoFieldsPanel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("javadoc")
public class CreateDCSBatchPanel extends BasicDCSCallPanel {

  private static final long serialVersionUID = 1L;

  /**
   * These label strings are both field captions and lookup keys for getInputTextValue and the test
   * data, so each use must match exactly.
   */
  private static final String CAMPAIGN_ID = "CampaignID";
  private static final String FORMULA_ID = "FormulaID";
  private static final String RECIPE_ID = "RecipeID";
  private static final String SCALED_SIZE = "ScaledSize";
  private static final String DESCRIPTION = "Description";

  /**
   * "Receiver" and "BatchID" are repeated as literals in createDCSBatch and testDataGood, so
   * renaming one means changing every occurrence.
   */
  private static final List<String> FIXED_LABELS = //
      Arrays.asList("Receiver", "BatchID", RECIPE_ID, CAMPAIGN_ID, FORMULA_ID, SCALED_SIZE, DESCRIPTION);

  private final UnitBindingInputPanel unitBindingsParameterPanel;
  private final AnyInputTwoFieldsPanel anyParameterPanel;

  public CreateDCSBatchPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel configurationPanel) {
    super(outputPanel, configurationPanel, FIXED_LABELS);
    setName("CreateDCSBatchPanel");
    // Both sub-panels must exist before createTestDataHelperPanel runs, because it hands them to
    // the inherited helper as fill targets.
    unitBindingsParameterPanel = new UnitBindingInputPanel();
    this.add(unitBindingsParameterPanel);
    anyParameterPanel = new AnyInputTwoFieldsPanel();
    this.add(anyParameterPanel);
    this.add(createProcessButton("Create DCS Batch (MES -> DCS)"));
    this.add(createTestDataHelperPanel());
  }

  private JPanel createTestDataHelperPanel() {
    List<Button4TestDataFillerBuilder> builderList = new ArrayList<Button4TestDataFillerBuilder>();
    builderList.add(testDataGood());
    builderList.add(testDataBad());
    builderList.add(testDataUnitBindings());
    return createTestDataHelperPanel(builderList, anyParameterPanel, unitBindingsParameterPanel);
  }
  
  /**
   * ScaledSize "100.00" is a valid BigDecimal input, so this data passes getScaledSize; the
   * unit-binding rows go through setTestData, separately from the main field rows.
   */
  private Button4TestDataFillerBuilder testDataGood() {
    String[][] mainFieldTestData = {
        { "BatchID", "BS101338_10Jan16_2111_PV51400" }, //
        { RECIPE_ID, "UP_BUFP_BUFFER_MAKEUP_MP" }, //
        { CAMPAIGN_ID, "DeltaV_V11_CAMPAIGN"}, //
        { FORMULA_ID, "SFPHC_PV515400_MAKEUP"}, //
        { SCALED_SIZE, "100.00"}, //
        { DESCRIPTION, "This is a description of the batch." }};
    String[][] unitBindingsFieldTestData = {
        { "R_BUF_VOL", "765"}, //
        { "ENCODER", "04PV51400ENC1"}, //
        { "R_INT_WIFI_RINSE", "true"}};
      Button4TestDataFillerBuilder testDataButtonBuilder = 
          new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(mainFieldTestData));
      testDataButtonBuilder.setTestData(Arrays.asList(unitBindingsFieldTestData));
      return testDataButtonBuilder;
  }

  /**
   * Only BatchID is supplied, so every other field keeps whatever it already holds.
   */
  private Button4TestDataFillerBuilder testDataBad() {
    String[][] testData = {
        { "BatchID", "BadBatch" }};
    return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(testData));
  }
  
  private Button4TestDataFillerBuilder testDataUnitBindings() {
    // Each outer entry is one binding made of Constraint/UnitID pairs, giving two bindings here;
    // the main field list is empty, so no fixed field is changed.
    String[][][] testData = {
        { { "Constraint", "MixerClass" }, 
          { "UnitID", "PV3553"}}, 
        { { "Constraint", "Preparation Unit Procedure" }, 
          { "UnitID", "PV4209"}}};
    Button4TestDataFillerBuilder testDataButtonBuilder = 
        new Button4TestDataFillerBuilder("Add unit bindings", Collections.<String[]>emptyList());
    testDataButtonBuilder.setUnitBindingsTestData(Arrays.asList(testData));
    return testDataButtonBuilder;
  }

  @Override
  protected void processDCSCall() throws DCSException {
    createDCSBatch();
  }

  /**
   * The parameter is built before the service call, so a bad ScaledSize aborts with
   * NumberFormatException before anything is sent.
   */
  private void createDCSBatch() throws DCSException {
    IDCSService dcsService = DCSServiceFactory.getService(IDCSService.class);
    IDCSBatchCreationParameter myParameter = createBatchCreationParameter();
    String receiver = fixedParameterPanel.getInputTextValue("Receiver");
    String externalID = fixedParameterPanel.getInputTextValue("BatchID");
    String id = dcsService.createDCSBatch(createDCSAdapterConfiguration(), receiver, externalID, myParameter);
    setConsoleText("DCS Batch has been successfully created. Internal ID " + id);
  }

  /**
   * RecipeID is the only constructor argument; the other fields are applied through setters, and
   * empty text values are passed through unchanged except for ScaledSize.
   */
  private IDCSBatchCreationParameter createBatchCreationParameter() {
    IDCSBatchCreationParameter parameter =
        new DCSBatchCreationParameter(fixedParameterPanel.getInputTextValue(RECIPE_ID));
    parameter.setCampaignID(fixedParameterPanel.getInputTextValue(CAMPAIGN_ID));
    // A blank ScaledSize is skipped instead of parsed, because new BigDecimal("") would throw; the
    // scaled size then stays at whatever the parameter class defaults to.
    if (StringUtils.isNotEmpty(fixedParameterPanel.getInputTextValue(SCALED_SIZE))) {
      parameter.setScaledSize(getScaledSize());
    }
    parameter.setFormulaID(fixedParameterPanel.getInputTextValue(FORMULA_ID));
    parameter.setDescription(fixedParameterPanel.getInputTextValue(DESCRIPTION));
    // The unit-binding panel writes its bindings straight into the parameter instead of returning
    // them.
    unitBindingsParameterPanel.createUnitBindings(parameter);
    Map<String, Object> parameterMap = anyParameterPanel.getParameterMap();
    // setParameters is only called for a non-empty map, so an empty key/value panel leaves the
    // parameter's own default in place.
    if (!parameterMap.isEmpty()) {
      parameter.setParameters(parameterMap);
    }
    return parameter;
  }

  /**
   * "100.00" yields 100.00 with scale 2, while "12,5" or " 100" (with a leading space) throw; the
   * dialog is shown first and then the exception is rethrown, so the caller still stops.
   */
  private BigDecimal getScaledSize() {
    try {
      return new BigDecimal(fixedParameterPanel.getInputTextValue(SCALED_SIZE));
    } catch (NumberFormatException e) {
      JOptionPane.showMessageDialog(TestDCSAdapter.getFrame(), "ScaledSize must be a decimal value", "Input error",
          JOptionPane.ERROR_MESSAGE);
      throw e;
    }
  }

}
