/*
 * Swing panel that builds an order context from MES input and passes it to a DCS through
 * IDCSService.setOrderContext. The fixed fields give the order, material, master recipe, recipe
 * version, batch and phase values. mfcPositionsPanel then adds material positions to the same bean
 * before it is sent to the Receiver path. Three helper buttons fill sample data: a good order, a
 * bad order and two material positions.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

public class SetOrderContextPanel extends BasicDCSCallPanel {

   private static final long serialVersionUID = 1L;

   /**
    * These label constants serve both as field names for the base class and as lookup keys in
    * createBatchCreationParameter, so one constant keeps each pair matched.
    */
   private static final String ORDER_ID = "OrderID";
   private static final String MATERIAL_ID = "MaterialID";
   private static final String MASTER_RECIPE_ID = "MasterRecipeID";
   private static final String MR_VERSION = "MRVersion";
   private static final String PHASE_ID = "PhaseID";
   private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", ORDER_ID, MATERIAL_ID, MASTER_RECIPE_ID,
         MR_VERSION, "BatchID", PHASE_ID);

   private final MaterialParameterInputPanel mfcPositionsPanel;

   public SetOrderContextPanel(final OutputPanel _outputPanel, final DCSAdapterConfigurationPanel _adapterConfigurationPanel) {
      super(_outputPanel, _adapterConfigurationPanel, FIXED_LABELS);
      setName("SetOrderContextPanel");
      // Created before createTestDataHelperPanel, which binds the fill buttons to this panel.
      mfcPositionsPanel = new MaterialParameterInputPanel();
      add(mfcPositionsPanel);

      add(createProcessButton("Set Order Context (MES -> DCS)"));
      add(createTestDataHelperPanel());
   }

   private JPanel createTestDataHelperPanel() {
      final List<Button4TestDataFillerBuilder> testData = new ArrayList<>();
      testData.add(testDataGood());
      testData.add(testDataBad());
      testData.add(testDataMFCPositions());
      // The positions panel is the only fill target passed here.
      return createTestDataHelperPanel(testData, mfcPositionsPanel);
   }

   private Button4TestDataFillerBuilder testDataGood() {
      // Values for the fixed fields only; MRVersion is entered and stored as text.
      final String[][] values = { { ORDER_ID, "GoodOrder" },
            { MATERIAL_ID, "Shiny pills" },
            { "BatchID", "BS101338_10Jan16_2111_PV51400" },
            { MASTER_RECIPE_ID, "UP_BUFP_BUFFER_MAKEUP_MP" },
            { MR_VERSION, "1" },
            { PHASE_ID, "Set Order Context (RS) [1.0]" } };
      final List<String[]> valuesA = Arrays.asList(values);
      return new Button4TestDataFillerBuilder("Add test data for successful processing", valuesA);
   }

   private Button4TestDataFillerBuilder testDataBad() {
      final String[][] values = { { ORDER_ID, "BadOrder" } };
      final List<String[]> valuesA = Arrays.asList(values);
      return new Button4TestDataFillerBuilder("Add test data producing an error", valuesA);
   }

   private Button4TestDataFillerBuilder testDataMFCPositions() {
      // Two positions, each a list of label and value pairs. The first allocates two batches as a
      // comma-separated string, and the second allocates none, using an empty string.
      final String[][][] values = {{ { "MaterialPosition", "10" }, { "MaterialID", "Water" }, { "OrderStepID", "Dispense" },
         { "PositionType", "PROCESS_INPUT" }, { "Quantity", "42" }, { "UnitOfMeasure", "l" },
         { "AllocatedBatches", "BX01, BX185" } },

         { { "MaterialPosition", "20" }, { "MaterialID", "Shiny pills" }, { "OrderStepID", "Packaging" },
            { "PositionType", "PROCESS_OUTPUT" },
            { "Quantity", "10" }, { "UnitOfMeasure", "kg" }, { "AllocatedBatches", "" } } };

      // With an empty fixed list this button fills no fixed field and only supplies positions.
      final Button4TestDataFillerBuilder requiredButton = new Button4TestDataFillerBuilder("Add MFC positions", Collections.<String[]>emptyList());
      requiredButton.setMFCPositionsTestData(Arrays.asList(values));
      return requiredButton;
   }

   @Override
   protected void processDCSCall() throws DCSException {
      setOrderContext();
   }

   private void setOrderContext() throws DCSException {
      final IOrderContextParameter orderContextParameter = createBatchCreationParameter();
      final String receiverPath = fixedParameterPanel.getInputTextValue("Receiver");
      final IDCSService dcsService = DCSServiceFactory.getService(IDCSService.class);
      // The confirmation is printed only when setOrderContext returns normally; a DCSException
      // propagates and skips it.
      dcsService.setOrderContext(createDCSAdapterConfiguration(), receiverPath, orderContextParameter);
      printSendDCSMessage(" Order context was successfully set.");
   }

   private IOrderContextParameter createBatchCreationParameter() {
      // The bean is obtained from DCSServiceFactory by its interface rather than built from a
      // concrete class here.
      final IOrderContextParameter orderContextParameter = DCSServiceFactory.createBean(IOrderContextParameter.class);

      orderContextParameter.setOrderID(fixedParameterPanel.getInputTextValue(ORDER_ID));
      orderContextParameter.setMaterialID(fixedParameterPanel.getInputTextValue(MATERIAL_ID));
      orderContextParameter.setMasterRecipeID(fixedParameterPanel.getInputTextValue(MASTER_RECIPE_ID));
      orderContextParameter.setMasterRecipeVersion(fixedParameterPanel.getInputTextValue(MR_VERSION));
      orderContextParameter.setBatchID(fixedParameterPanel.getInputTextValue("BatchID"));
      orderContextParameter.setPhaseID(fixedParameterPanel.getInputTextValue(PHASE_ID));

      // Positions are added last, into the same bean filled above, so the returned object carries
      // both the fixed values and the positions.
      mfcPositionsPanel.createMFCPositions(orderContextParameter);
      return orderContextParameter;
   }
}
