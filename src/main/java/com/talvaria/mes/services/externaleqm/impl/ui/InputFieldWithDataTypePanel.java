/*
 * Wraps a single label, value and data-type row in a bordered panel fixed at 900 by 25 pixels,
 * offering the ValueDataType names as choices. The row is created only by initialize, which must
 * be called before fillValue or getValue.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.dcs.impl.ui.SpringUtilities;
import com.talvaria.mes.commons.base.ifc.utility.Triple;

import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

public class InputFieldWithDataTypePanel extends JPanel {

   /**
    * These are the combo box items. The text of each ValueDataType constant is what getValue
    * reports as the selected type.
    */
   static final String[] DATA_TYPES =
         { ValueDataType.STRING.toString(), ValueDataType.DECIMAL.toString(), ValueDataType.LONG.toString(),
               ValueDataType.BOOLEAN.toString(), ValueDataType.DURATION.toString(),
               ValueDataType.DATETIME.toString(), ValueDataType.MEASUREDVALUE.toString() };

   private static final int NUMBER_COLS = 3;

   private static final long serialVersionUID = 1L;

   /**
    * The field is excluded from serialization, so it is null after deserialization until
    * initialize runs again.
    */
   private transient InputFieldWithDataType fieldsElem;

   private JPanel innerPanel;

   public InputFieldWithDataTypePanel() {
      super();
      setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
      setBorder(BorderFactory.createRaisedBevelBorder());
   }

   public void initialize(String labelName) {

      // Each call adds another inner panel and replaces the row that fillValue and getValue use.
      add(createParameterInnerPanel(labelName));
      setMaximumSize(new Dimension(900, 25));
      setMinimumSize(new Dimension(900, 25));
   }

   private JComponent createParameterInnerPanel(String labelName) {

      innerPanel = new JPanel();
      innerPanel.setLayout(new SpringLayout());
      innerPanel.setName("ParameterInnerPanel");

      addInputFieldsElement(labelName);

      return innerPanel;
   }

   private void addInputFieldsElement(final String labelName) {

      fieldsElem = new InputFieldWithDataType(DATA_TYPES);
      // The row starts with an empty value and STRING preselected.
      fieldsElem.addInputFieldsElement(innerPanel, Arrays.asList(labelName, "",
            ValueDataType.STRING.toString()));

      // Lay out the panels.
      SpringUtilities.makeCompactGrid(innerPanel, 1, NUMBER_COLS, // rows, cols
            10, 10, // initX, initY
            10, 10); // xPad, yPad
   }

   public void fillValue(final String value, final String selectedDataType) {
      fieldsElem.fillValues(value, selectedDataType);
   }

   public Triple<String, String, String> getValue() {
      return fieldsElem.getValues();
   }
}
