package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeUnitUtility;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Panel with one numeric text field per time unit in MESTimeUnitUtility.ALLOWED_TIME_UNITS, with a
 * fixed gap between neighbouring sections.
 */
class MESDurationDataPanel extends JPanel {
  private static final long serialVersionUID = 1L;

  private static final Log LOGGER = LogFactory.getLog(MESDurationDataPanel.class);

  private MESDuration value;

  /**
   * Looked up by MESTimeUnitUtility.getIndex, but filled in creation order. That index must
   * therefore match the iteration order of ALLOWED_TIME_UNITS.
   */
  private final List<JTextField> editDurationList = new ArrayList<JTextField>();

  public MESDurationDataPanel() {
    this(false);
  }

  public MESDurationDataPanel(boolean inSimulationMode) {
    super();
    createContent(inSimulationMode);
  }

  private void createContent(final boolean inSimulationMode) {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    final Dimension rigidSize = new Dimension(6, 0);

    // The double cast turns the untyped constant into a typed list for the loop.
    for (TimeUnit timeUnit : (List<TimeUnit>) (List) MESTimeUnitUtility.ALLOWED_TIME_UNITS) {
      add(createSectionPanel(inSimulationMode, timeUnit));
      // No gap follows the lowest unit, so it closes the row.
      if (!MESTimeUnitUtility.isLowestUnit(timeUnit)) {
        final Component gap = Box.createRigidArea(rigidSize);
        gap.setName("TimeUnitGapAfter_" + timeUnit.toString());
        add(gap);
      }
    }
  }

  /**
   * Set value displayed/edited by this control.
   * 
   * @param value duration
   */
  void setDurationValue(final MESDuration value) {
    this.value = value;
    // The sign appears only once, on the first non-zero section, and zero sections stay blank.
    // With signum -1 and sections 0, 2 and 15, the fields show "", "-2" and "15".
    boolean negativeSignSet = true;
    for (TimeUnit timeUnit : (List<TimeUnit>) (List) MESTimeUnitUtility.ALLOWED_TIME_UNITS) {
      final int timeUnitIndex = MESTimeUnitUtility.getIndex(timeUnit);
      final JTextField editDuration = editDurationList.get(timeUnitIndex);
      String sectionValAsString = "";
      if (value != null) {
        long sectionVal = value.getSection(timeUnit);
        if (sectionVal != 0) {
          if (negativeSignSet) {
            negativeSignSet = false;
            if (value.getSignum() == -1) {
              sectionVal = -sectionVal;
            }
          }
          sectionValAsString = Long.toString(sectionVal);
        }
      }
      editDuration.setText(sectionValAsString);
    }
  }

  final MESDuration getDurationValue() {
    try {
      // A parse failure is logged, and both the stored value and the returned value become null.
      value = evaluateResult();
    } catch (MESDurationConverter.MESDurationParseExeption e) {
      LOGGER.error("Could not evaluate duration", e);
      value = null;
    }
    return value;
  }

  /**
   * @return duration entered by user into controls
   * @throws MESDurationConverter.MESDurationParseExeption when text fields do not define a duration value
   */
  private MESDuration evaluateResult() throws MESDurationConverter.MESDurationParseExeption {
    boolean emptyValue = true;
    // Fields left empty keep whatever entry getTimeSectionsArray put in their slot.
    final Long[] timeSectionArray = MESDurationConverter.getTimeSectionsArray();
    for (TimeUnit timeUnit : (List<TimeUnit>) (List) MESTimeUnitUtility.ALLOWED_TIME_UNITS) {
      final int timeUnitIndex = MESTimeUnitUtility.getIndex(timeUnit);
      final String sectionValStr = editDurationList.get(timeUnitIndex).getText();
      // Only truly empty fields are skipped. When every field is empty the result is null rather
      // than a duration.
      if (!StringUtils.isEmpty(sectionValStr)) {
        timeSectionArray[timeUnitIndex] = MESDurationConverter.convertToLong(sectionValStr);
        emptyValue = false;
      }
    }

    return emptyValue ? null : MESDurationConverter.createFromSectionArray(timeSectionArray);
  }

  /**
   * @return true when user entered all section values correctly
   */
  boolean isEnteredDurationValid() {
    // Parses without storing the result. The dialog uses this to refuse OK while any field is
    // unparsable.
    try {
      evaluateResult();
      return true;
    } catch (MESDurationConverter.MESDurationParseExeption e) {
      return false;
    }
  }

  private JPanel createSectionPanel(final boolean inSimulationMode, final TimeUnit timeUnit) {
    final JPanel timeUnitPanel = new JPanel(new BorderLayout());
    timeUnitPanel.setName("TimeUnitPanel_" + timeUnit.toString());

    final JLabel titleLabel = createTitleLabel(inSimulationMode, timeUnit);
    titleLabel.setName("TimeUnitDurationLabel_" + timeUnit.toString());
    timeUnitPanel.add(titleLabel, BorderLayout.NORTH);

    final JTextField editDuration = createSectionField(timeUnit);
    editDuration.setName("TimeUnitDurationEdit_" + timeUnit.toString());
    timeUnitPanel.add(editDuration, BorderLayout.SOUTH);

    return timeUnitPanel;
  }

  private static JLabel createTitleLabel(final boolean inSimulationMode, final TimeUnit timeUnit) {
    final Dimension dimension = new Dimension(60, 20);
    final String labelText = getUILabel(timeUnit, inSimulationMode);
    final JLabel label = new JLabel(labelText);
    label.setPreferredSize(dimension);
    label.setMinimumSize(dimension);
    label.setVerticalAlignment(SwingConstants.BOTTOM);
    return label;
  }

  private JTextField createSectionField(final TimeUnit timeUnit) {
    final JTextField textField = new JTextField();
    textField.setDocument(new TimeNumberDocument(timeUnit));
    // The list order follows the order in which createContent creates the sections.
    editDurationList.add(textField);
    return textField;
  }

  private static String getUILabel(TimeUnit tu, boolean inSimulationMode) {
    String timeUnitName = StringUtilsEx.toCamelCase(tu.toString());
    if (inSimulationMode) {
      return timeUnitName;
    }
    // In simulation mode the camel-cased unit name is shown as is. Otherwise it becomes part of
    // the key "TimeUnit_<name>_Label" in the ui_CellEditors bundle.
    return I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "TimeUnit_" + timeUnitName + "_Label");
  }

  /**
   * Filters only insertions; removals are not checked, so a field can still be left holding just a
   * sign.
   */
  public static class TimeNumberDocument extends PlainDocument {

    private static final long serialVersionUID = 1L;
    private final TimeUnit timeUnit;

    public TimeNumberDocument(final TimeUnit timeUnit) {
      super();
      this.timeUnit = timeUnit;
    }

    // overridden to only insert digits and sign characters
    @Override
    public void insertString(final int offs, final String str, final AttributeSet atts) throws BadLocationException {
      // Return immediately, when entered string contains invalid characters
      if (!isValid(str)) {
        // One bad character rejects the whole insertion, e.g. a pasted "1h"; nothing is partly
        // filtered.
        return;
      }

      // Calculate the maximum length of the field from the maximum value of the time unit
      final long maximum = MESTimeUnitUtility.getMaximum(timeUnit);
      // This one is ensuring space for the sign '+' or '-'
      final int maxTotalLength = Long.toString(maximum).length() + 1;

      // Only insert what will fit into this document
      final int docLength = getLength();
      final String insertString = MaxLengthPlainDocument.calculateTextToInsert(docLength, maxTotalLength, str);

      // Return immediately, when there is nothing to insert
      if (StringUtils.isEmpty(insertString)) {
        return;
      }

      // Create a String with current text, which we use to create a new value for document
      final String currentText = getText(0, docLength);
      final StringBuilder newValueSB = new StringBuilder();
      newValueSB.append(currentText.substring(0, offs));
      newValueSB.append(str);
      final int length = currentText.length();
      if (offs < length) {
        newValueSB.append(currentText.substring(offs, length));
      }
      final String newValue = newValueSB.toString();

      // A lone sign is let through so the user can type it before the digits; it is not a number
      // on its own.
      if ("+".equals(newValue) || "-".equals(newValue)) {
        // newValue may be a '+' or '-' only
        super.insertString(offs, insertString, atts);
      } else {
        // Text the converter cannot read is rejected. The maximum is exclusive: with a maximum of
        // 60, 59 is accepted but 60 is dropped.
        final Long newLongValue = MESDurationConverter.convertToLong(newValue);
        if (newLongValue == null) {
          return;
        }

        // A complete numeric (but not blank) string is entered here.
        // Inserting this value will be allow only if its numeric value is within the allowed limit
        if (Math.abs(newLongValue.intValue()) >= maximum) {
          // newValue is out of the allowed range
          return;
        }

        super.insertString(offs, insertString, atts);
      }
    }

    /**
     * Determines if the characters in the given string are valid.
     * 
     * @param string The String which will be tested.
     * @return true if string only consists of valid digits or '+' or '-' sign character
     */
    protected boolean isValid(final String string) {
      if (string != null) {
        for (int i = 0; i < string.length(); i++) {
          // Test each character in the string to see if it is invalid.
          if (!isValid(string.charAt(i))) {
            return false;
          }
        }
      }
      return true;
    }

    /**
     * Checks an individual character to see if it is valid.
     * 
     * @param testit The character to check.
     * @return true : testCharacter is a valid individual value
     */
    protected boolean isValid(final char testit) {
      // Signs are accepted in any position; where they sit is judged by the number parse in
      // insertString.
      return Character.isDigit(testit) || testit == '-' || testit == '+';
    }

  }
}
