/*
 * Builds one input row inside a caller's panel: a label, a text field and a data-type combo box.
 * It keeps references to the three components so their values can be set and read later.
 * addInputFieldsElement must run before fillValues or getValues, since both read the stored
 * triple.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.commons.base.ifc.utility.Triple;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class InputFieldWithDataType {

   protected final String[] comboBoxItems;
   private Triple<JLabel, JTextField, JComboBox> fields;

   public InputFieldWithDataType(final String[] comboBoxItems) {
      super();
      // The items are copied, so later changes to the caller's array do not alter the combo box
      // choices.
      this.comboBoxItems = Arrays.copyOf(comboBoxItems, comboBoxItems.length);
   }

   public void addInputFieldsElement(JPanel innerPanel, final List<String> labels) {
      // The list supplies the label, the initial text and the initial data type, in that order.
      // Missing entries fall back to "DUMMY", an empty field and the combo box's first item.
      String labelName = !labels.isEmpty() && labels.size() > 0 ? labels.get(0) : "DUMMY";
      String labelVal = !labels.isEmpty() && labels.size() > 1 ? labels.get(1) : null;
      String comboBoxVal = !labels.isEmpty() && labels.size() > 2 ? labels.get(2) : null;

      JLabel secondLabel = new JLabel(labelName, SwingConstants.TRAILING);
      innerPanel.add(secondLabel);

      JTextField secondText = createTextField(labelVal);
      innerPanel.add(secondText);

      JComboBox dataType2 = createComboBox(comboBoxVal);
      innerPanel.add(dataType2);

      // A second call adds another row to the panel but replaces this triple, so only the latest
      // row is filled and read.
      fields = new Triple<>(secondLabel, secondText, dataType2);
   }

   private JComboBox createComboBox(String comboBoxVal) {
      JComboBox aComboBox = new JComboBox(comboBoxItems);
      aComboBox.setLightWeightPopupEnabled(false);
      if (comboBoxVal != null) {
         aComboBox.setSelectedItem(comboBoxVal);
      }
      return aComboBox;
   }

   private JTextField createTextField(String labelVal) {
      JTextField aTextField = InputFieldPanel.createTextField();
      if (labelVal != null) {
         aTextField.setText(labelVal);
      }
      return aTextField;
   }

   public void fillValues(final String value, final String selectedDataType) {
      fields.getSecond().setText(value);
      // The combo box is not editable, so a value that is not among its items leaves the selection
      // unchanged.
      fields.getThird().setSelectedItem(selectedDataType);
   }

   public Triple<String, String, String> getValues() {
      final Triple<String, String, String> values =
            new Triple<>(fields.getFirst().getText(), fields.getSecond().getText(),
                  (String) fields.getThird().getSelectedItem());
      return values;
   }

}
