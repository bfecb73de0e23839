/*
 * Builds a test form that sends a get-property-value request for one attribute of an equipment
 * property. The constructor passes the five field labels to the base panel. It then adds a process
 * button and a helper panel with two buttons that fill in sample values. When processing runs, the
 * overridden factory method reads the current field texts by label and copies them into a request
 * bean. It pairs that bean with a new, empty show-property-value response object, which serves as
 * the expected reply.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageSenderAndReplyAwaiter;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmShowPropertyValueResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

public class GetPropertyValuePanel extends BasicTestExternalEqmPanel {

   private static final long serialVersionUID = 1L;

   private static final String EQUIPMENT_ID = "EquipmentIdentifier";
   private static final String PROPERTY_ID = "PropertyIdentifier";
   private static final String ATTRIBUTE_ID = "AttributeIdentifier";

   /**
    * The same strings serve as the keys for reading values back below, so renaming a label here
    * must be matched in those lookups.
    */
   private static final List<String> FIXED_LABELS =
         Arrays.asList(new String[] { "Receiver", "Sender", EQUIPMENT_ID, PROPERTY_ID, ATTRIBUTE_ID });

   GetPropertyValuePanel(final OutputPanel outputPanel) {
      super(outputPanel, FIXED_LABELS);

      add(createProcessButton("Get Property Value"));
      add(createTestDataHelperPanel());
   }

   private JPanel createTestDataHelperPanel() {
      // The helper panel is built from this list, in list order, so the success button comes
      // before the error button.
      List<Button4TestDataFillerBuilder> list = new ArrayList<>();
      list.add(testDataGood());
      list.add(testDataBad());
      return createTestDataHelperPanel(list);
   }

   private Button4TestDataFillerBuilder testDataGood() {
      // Each inner array is a label and value pair. Receiver has no entry, so these pairs give it
      // no value.
      String[][] testData = { { "Sender", "ExternalEqmMock" },
            { EQUIPMENT_ID, "anEquipment" }, { PROPERTY_ID, "aProperty" },
            { ATTRIBUTE_ID, "anAttribute" } };
      return new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(testData));
   }

   private Button4TestDataFillerBuilder testDataBad() {
      // These pairs match the successful set except for the equipment identifier.
      String[][] testData = { { "Sender", "ExternalEqmMock" },
            { EQUIPMENT_ID, "BadEquipment" }, { PROPERTY_ID, "aProperty" },
            { ATTRIBUTE_ID, "anAttribute" } };
      return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(testData));
   }

   @Override
   protected ExternalEqmMessageSenderAndReplyAwaiter createExternalEqmMessageSenderAndReplyAwaiter() {
      // Field texts are read at the time of each call, so every new request carries whatever the
      // user has typed since the last one.
      IExternalEqmGetPropertyValueBean bean = new ExternalEqmGetPropertyValueBean();
      bean.setReceiver(fixedParameterPanel.getInputTextValue("Receiver"));
      bean.setSender(fixedParameterPanel.getInputTextValue("Sender"));
      bean.setEquipmentIdentifier(fixedParameterPanel.getInputTextValue(EQUIPMENT_ID));
      bean.setPropertyIdentifier(fixedParameterPanel.getInputTextValue(PROPERTY_ID));
      bean.setAttributeIdentifier(fixedParameterPanel.getInputTextValue(ATTRIBUTE_ID));
      ExternalEqmShowPropertyValueResponse expectedReplyBean = new ExternalEqmShowPropertyValueResponse();
      return new ExternalEqmMessageSenderAndReplyAwaiter(ExternalEqmMessageFactory.GET_PROPERTY_VALUE_REQUEST,
            (IExternalEqmBean) bean, expectedReplyBean);
   }
}
