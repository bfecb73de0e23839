/*
 * Lays out a grid of labeled input fields, one per label text, and gives access to their values by
 * label. A label in the boolean list becomes a check box, and a label in the date/time list
 * becomes a formatted date field. Every other label becomes a plain text field. Text and date
 * fields share one map and check boxes use another, both keyed by label. Reading, writing,
 * editability and tooltips all go through the same label string, so these two maps are the state
 * every method depends on.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.impl.ui.SpringUtilities;

import java.awt.Dimension;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

public class InputFieldPanel extends JPanel {

   private static final long serialVersionUID = 1L;
   public static final int MAX_HEIGHT = 25;
   /**
    * This is a copy of the constructor's label list. The date/time and boolean lists below are
    * kept as the caller's own list objects.
    */
   private final List<String> namesInputFields;
   private final Map<String, JTextField> inputTextFields;
   private final Map<String, JCheckBox> inputCheckFields;
   private final List<String> dateTimeFieldList;
   private final List<String> booleanFieldList;

   public InputFieldPanel(final List<String> lblTexts) {
      this(lblTexts, Collections.<String> emptyList(), Collections.<String> emptyList(), 1);
   }

   public InputFieldPanel(final List<String> lblTexts, final int numberOfFieldPerRow) {
      this(lblTexts, Collections.<String> emptyList(), Collections.<String> emptyList(), numberOfFieldPerRow);
   }

   public InputFieldPanel(final List<String> lblTexts, final List<String> dateTimeFieldList) {
      this(lblTexts, dateTimeFieldList, Collections.<String> emptyList(), 1);
   }

   public InputFieldPanel(final List<String> lblTexts, final List<String> dateTimeFieldList,
         final List<String> booleanFieldList) {
      this(lblTexts, dateTimeFieldList, booleanFieldList, 1);
   }

   public InputFieldPanel(final List<String> lblTexts, final List<String> dateTimeFieldList,
         final List<String> booleanFieldList, final int numberOfFieldPerRow) {
      this.namesInputFields = new ArrayList<>(lblTexts);
      this.inputTextFields = new HashMap<>();
      this.inputCheckFields = new HashMap<>();
      this.dateTimeFieldList = dateTimeFieldList;
      this.booleanFieldList = booleanFieldList;
      this.setLayout(new SpringLayout());

      namesInputFields.forEach(name -> {
         JLabel jLabel = new JLabel(name, SwingConstants.TRAILING);
         add(jLabel);
         // The boolean test runs first, so a label listed as both boolean and date/time becomes a
         // check box. Check boxes are not linked to their label with setLabelFor. Duplicate labels
         // add two components, but the map keeps only the later one.
         if (isBooleanField(name)) {
            JCheckBox checkBox = new JCheckBox();
            checkBox.setName(name);
            add(checkBox);
            inputCheckFields.put(name, checkBox);
         } else {
            JTextField newField = isDateTimeField(name) ? createDateTimeField() : createTextField();
            newField.setName(name);
            inputTextFields.put(name, newField);
            jLabel.setLabelFor(newField);
            add(newField);
         }
      });

      // Rows are rounded up. For example, 5 labels with 2 per row gives 5 / 2 = 2, plus 1 for the
      // remainder, so 3 rows. A per-row count of zero throws ArithmeticException here.
      int numberofrows = namesInputFields.size() / numberOfFieldPerRow;
      if (namesInputFields.size() % numberOfFieldPerRow != 0) {
         numberofrows++;
      }
      // Each field takes two grid cells, one for its label and one for its input, hence twice the
      // per-row count in columns.
      SpringUtilities.makeCompactGrid(this, numberofrows, 2 * numberOfFieldPerRow, 10, 10, 10, 10);
   }

   private boolean isBooleanField(String lblText) {
      return booleanFieldList.contains(lblText);
   }

   private boolean isDateTimeField(String lblText) {
      return dateTimeFieldList.contains(lblText);
   }

   /**
    * Each entry is a label and value pair. Boolean fields use Boolean.valueOf, so only "true" in
    * any letter case selects the box. A label missing from the matching map gives a null lookup
    * and a NullPointerException.
    */
   public void setValues(final List<String[]> values) {
      values.forEach(s -> {
         if (isBooleanField(s[0])) {
            inputCheckFields.get(s[0]).setSelected(Boolean.valueOf(s[1]));
         } else {
            inputTextFields.get(s[0]).setText(s[1]);
         }
      });
   }

   public static JTextField createTextField() {
      // The field has 700 columns, and its minimum and maximum sizes are both pinned to 700 by
      // MAX_HEIGHT pixels, so the layout can neither stretch nor shrink it.
      JTextField newField = new JTextField(700);
      newField.setMaximumSize(new Dimension(700, MAX_HEIGHT));
      newField.setMinimumSize(new Dimension(700, MAX_HEIGHT));
      return newField;
   }

   public static JFormattedTextField createDateTimeField() {
      // The pattern uses a 12-hour clock with an AM/PM marker, so typed text must include the
      // marker to parse. The marker text follows the default locale.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
      JFormattedTextField newField = new JFormattedTextField(sdf);
      newField.setMaximumSize(new Dimension(700, MAX_HEIGHT));
      newField.setMinimumSize(new Dimension(700, MAX_HEIGHT));
      return newField;
   }

   public String getInputTextValue(final String inputName) {
      // This also works for date/time fields, but it returns their raw text rather than a parsed
      // date.
      return inputTextFields.get(inputName).getText();
   }

   public boolean getInputBooleanValue(final String inputName) {
      return inputCheckFields.get(inputName).isSelected();
   }

   /**
    * Returns {@code null} if date field is empty
    */
   public Date getInputDateValue(final String inputName) {
      // The name must belong to a date/time field, because a plain text field fails this cast.
      JFormattedTextField field = (JFormattedTextField) inputTextFields.get(inputName);
      if (StringUtils.isEmpty(field.getText())) {
         return null;
      }
      try {
         // commitEdit parses the typed text into the field value. If parsing fails, a dialog is
         // shown and the last committed value is returned instead, which may be null.
         field.commitEdit();
      } catch (ParseException e) {
         JOptionPane.showMessageDialog(this, e, "Internal error", JOptionPane.ERROR_MESSAGE);
      }
      return (Date) field.getValue();
   }

   public void setInputValue(final String inputName, final String inputValue) {
      JTextField textField = inputTextFields.get(inputName);
      // Only date/time fields are created as JFormattedTextField, so this test separates them from
      // plain text fields.
      if (textField instanceof JFormattedTextField) {
         JFormattedTextField dateField = (JFormattedTextField) textField;
         try {
            // The string goes through the field's formatter and must match the date pattern. On
            // failure the dialog appears and the field keeps its old value.
            dateField.setValue(dateField.getFormatter().stringToValue(inputValue));
         } catch (ParseException e) {
            JOptionPane.showMessageDialog(this, e, "Internal error", JOptionPane.ERROR_MESSAGE);
         }
      } else {
         inputTextFields.get(inputName).setText(inputValue);
      }
   }

   public void setInputValue(final String inputName, final boolean inputValue) {
      inputCheckFields.get(inputName).setSelected(inputValue);
   }

   public void setEditable(final String inputName, final boolean isEditable) {
      if (isBooleanField(inputName)) {
         inputCheckFields.get(inputName).setEnabled(isEditable);
      } else {
         inputTextFields.get(inputName).setEditable(isEditable);
      }
   }

   public void setToolTipText(final String inputName, final String toolTipText) {
      if (isBooleanField(inputName)) {
         inputCheckFields.get(inputName).setToolTipText(toolTipText);
      } else {
         inputTextFields.get(inputName).setToolTipText(toolTipText);
      }
   }

   public String inputToString() {
      // The result starts with a line break, followed by one line per field in the form name =
      // value. Text and date fields come first, then check boxes. Within each group the order
      // follows the HashMap, not the label order.
      StringBuilder builder = new StringBuilder(DCSStringConstants.LINE_BREAK);
      for (Entry<String, JTextField> entry : inputTextFields.entrySet()) {
         builder.append(DCSStringConstants.LINE_BREAK);
         builder.append(entry.getKey());
         builder.append(" = ");
         builder.append(entry.getValue().getText());
      }
      for (Entry<String, JCheckBox> entry : inputCheckFields.entrySet()) {
         builder.append(DCSStringConstants.LINE_BREAK);
         builder.append(entry.getKey());
         builder.append(" = ");
         builder.append(entry.getValue().isSelected());
      }
      return builder.toString();
   }

   /**
    * Resets all date/time fields.
    */
   public void clearDates() {
      for (Entry<String, JTextField> entry : inputTextFields.entrySet()) {
         // Only date/time fields are reset; plain text fields and check boxes keep their contents.
         if (isDateTimeField(entry.getKey())) {
            JFormattedTextField field = (JFormattedTextField) entry.getValue();
            // the field will show 'null' (textual) if value is null
            field.setValue(null);
            // the field will be empty if text is null or empty
            field.setText(null);
         }
      }
   }

   /**
    * Returns a list of strings from a comma separated text field.
    *
    * @return never {@code null}
    */
   public List<String> getCommaSeparatedStringAsList(final String inputName) {

      String s = getInputTextValue(inputName);
      // The text is split on commas with no trimming, so "a, b" gives "a" and " b". Trailing empty
      // pieces are dropped, so "a,b," gives two items. The list from Arrays.asList has a fixed
      // size.
      return StringUtils.isEmpty(s) ? Collections.<String> emptyList()
            : Arrays.asList(s.split(","));
   }
}
