/*
 * Edits a ranges-type equipment property through a popup holding three rows, each with low, high
 * and resolution numbers plus a unit of measure. register() hands the editor manager a factory for
 * the ranges property type in specification usage, and the editor builds a ScalesRangesPopupPanel
 * for each edit. The panel loads the stored ranges into its fields with
 * transferDataFromEditedObjectToUI and writes them back with transferDataFromUIToEditedObject.
 * verifyFieldConsistency runs every row check against the shared verificationErrorMsg buffer and
 * shows all collected messages in one error dialog. When editable, addNotify wraps the OK button's
 * action in ActionWithValidation, with this panel as its validator.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.RangesEquipmentPropertyType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.text.DefaultFormatterFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * Supplies the abstract popup editor with its help ids and its popup panel; all field handling
 * lives in the nested panel.
 */
public class RangesEquipmentPropertyCellEditor extends
    AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESEquipmentProperty<IMESRanges>>
{
  private static final long serialVersionUID = 1L;

  @Override
  protected String getHelpNameDatatype()
  {
    // Forms the middle part of the help id built in getHelpMsgID.
    return "Ranges";
  }

  @Override
  protected String getHelpMsgID()
  {
    // Example: while editing a property type the id is "PropertyType_Editor_Ranges_PropertyType";
    // otherwise it ends in "_Property".
    String topic = isEditingPropertyType() ? "PropertyType" : "Property";
    return "PropertyType_Editor_" + getHelpNameDatatype() + "_" + topic;
  }

  @Override
  public boolean isEditorStyleSupported(int editorStyle)
  {
    // Every editor style is accepted, read-only included; the popup reacts to read-only by
    // disabling its inputs.
    return true;
  }

  @Override
  protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty<IMESRanges>> createPopupPanel(
      IMESEquipmentProperty<IMESRanges> objectToEdit)
  {
    // The panel builds its whole UI in its constructor, so the help id and read-only flag must be
    // known here.
    return new ScalesRangesPopupPanel(objectToEdit, getHelpMsgID(), hasReadOnlyStyle());
  }

  public static void register()
  {
    // Keyed on the ranges property type and specification usage; each create() call returns a new
    // editor instance, so no editor state is shared between cells.
    EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(new IMESCellEditorFactory()
    {
      @Override
      public CellEditor create()
      {
        return new RangesEquipmentPropertyCellEditor();
      }
    }, RangesEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
  }

  //----------------------------------------------------------------------------------------------
  static class ScalesRangesPopupPanel extends
      AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty<IMESRanges>> implements
      IActionValidator
  {
    /**
     * One constant per row; getMsgId keys the row label and getLocalizedMessage names the row
     * inside error messages.
     */
    private enum Range
    {
      RANGE_1
      {
        @Override
        String getLocalizedMessage()
        {
          return MDTEditorMessages.getMessage(getMsgId());
        }

        @Override
        String getMsgId()
        {
          return "CellEditor_Range1_Label";
        }
      },
      RANGE_2
      {
        @Override
        String getLocalizedMessage()
        {
          return MDTEditorMessages.getMessage(getMsgId());
        }

        @Override
        String getMsgId()
        {
          return "CellEditor_Range2_Label";
        }
      },
      RANGE_3
      {
        @Override
        String getLocalizedMessage()
        {
          return MDTEditorMessages.getMessage(getMsgId());
        }

        @Override
        String getMsgId()
        {
          return "CellEditor_Range3_Label";
        }
      };

      abstract String getLocalizedMessage();

      abstract String getMsgId();
    }

    private static final long serialVersionUID = 1L;

    /**
     * Set as the panel's component name in createUI.
     */
    private static final String MARATHON_NAME = "RangesPopupPanel";

    private final static int PANEL_BORDER_TOP = 10;
    private final static int PANEL_BORDER_BOTTOM = 5;
    private final static int PANEL_BORDER_LEFT = 5;
    private final static int PANEL_BORDER_RIGHT = 5;
    /**
     * Gives all three unit combo boxes the same size so the unit column lines up.
     */
    private final static Dimension PREFERRED_FIELD_SIZE_UOM = new Dimension(80, 21);

    private JLabel rangeUoMLabel;

    private JComboBox range1UoMField;
    private JComboBox range2UoMField;
    private JComboBox range3UoMField;

    private JLabel rangeHighLabel;
    private JLabel rangeLowLabel;
    private JLabel rangeResolutionLabel;

    private JLabel range1Label;
    private JLabel range2Label;
    private JLabel range3Label;

    private JFormattedTextField range1LowField;
    private JFormattedTextField range1HighField;
    private JFormattedTextField range1ResolutionField;

    private JFormattedTextField range2LowField;
    private JFormattedTextField range2HighField;
    private JFormattedTextField range2ResolutionField;

    private JFormattedTextField range3LowField;
    private JFormattedTextField range3HighField;
    private JFormattedTextField range3ResolutionField;

    /**
     * Holds the outcome of the latest check; verifyRange overwrites it per row, and
     * verifyFieldConsistency folds each row's result into it.
     */
    private boolean verificationsSuccessful = false;
    /**
     * Error lines gathered during one verifyFieldConsistency run, each ending in a newline;
     * parseString, the order, scale and definedness checks all append here.
     */
    private StringBuilder verificationErrorMsg = new StringBuilder();
    /**
     * Read by the field builders and by addNotify, so it must be set before createUI runs.
     */
    private boolean isReadOnly;

    public ScalesRangesPopupPanel(IMESEquipmentProperty<IMESRanges> objectToEdit, String helpMsgId,
        boolean isCompletelyReadOnly)
    {
      super(objectToEdit, helpMsgId, isCompletelyReadOnly);
      // Assigned before createUI because createFloatNumberTextField and the combo setup read it.
      isReadOnly = isCompletelyReadOnly;
      createUI(objectToEdit);
    }

    private void createUI(IMESEquipmentProperty<IMESRanges> objectToEdit)
    {
      setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT,
          PANEL_BORDER_BOTTOM, PANEL_BORDER_RIGHT));
      setLayout(new GridBagLayout());
      setName(MARATHON_NAME);
      // The title includes the edited object's identifier.
      setTitle(MDTEditorMessages.getMessage("CellEditor_Ranges_Title", objectToEdit.getIdentifier()));

      // Column 0 holds the row labels, so headers start at column 1; yPos is raised to 1 before
      // the header row, leaving the rows at 2, 3 and 4.
      int xPos = 1;
      int yPos = 0;

      rangeLowLabel = createLabel("CellEditor_Low_Label", true);
      GridBagConstraints constraints = createUIConstraints(xPos++, ++yPos);
      // Headers are left-aligned, overriding the right alignment that createUIConstraints sets.
      constraints.anchor = GridBagConstraints.LINE_START;
      add(rangeLowLabel, constraints);

      rangeHighLabel = createLabel("CellEditor_High_Label", true);
      constraints = createUIConstraints(xPos++, yPos);
      constraints.anchor = GridBagConstraints.LINE_START;
      add(rangeHighLabel, constraints);

      rangeResolutionLabel = createLabel("CellEditor_Resolution_Label", true);
      constraints = createUIConstraints(xPos++, yPos);
      constraints.anchor = GridBagConstraints.LINE_START;
      add(rangeResolutionLabel, constraints);

      rangeUoMLabel = createLabel("CellEditor_UoM_Label", true);
      // The unit header keeps the default anchor and centres its own text instead.
      rangeUoMLabel.setHorizontalAlignment(JLabel.CENTER);
      constraints = createUIConstraints(xPos++, yPos);
      add(rangeUoMLabel, constraints);

      // Each builder returns the row it filled, so the next row lands directly below it.
      yPos = createRange1(yPos);
      yPos = createRange2(yPos);
      createRange3(yPos);
    }

    /**
     * Lays out one row one line below yPos: label in column 0, then low, high, resolution and unit
     * in columns 1 to 4.
     */
    private int createRange1(int yPos)
    {
      int yPosLocal = yPos;
      int xPosLocal = 0;

      range1Label = createLabel(Range.RANGE_1.getMsgId(), true);
      add(range1Label, createUIConstraints(xPosLocal++, ++yPosLocal));

      range1LowField = createFloatNumberTextField("InputField_decimalRange1LowField");
      add(range1LowField, createUIConstraints(xPosLocal++, yPosLocal));

      range1HighField = createFloatNumberTextField("InputField_decimalRange1HighField");
      add(range1HighField, createUIConstraints(xPosLocal++, yPosLocal));

      range1ResolutionField = createFloatNumberTextField("InputField_decimalRange1ResolutionField");
      add(range1ResolutionField, createUIConstraints(xPosLocal++, yPosLocal));

      // The combo box offers every unit known to the helper; a disabled combo stops unit changes
      // in read-only mode.
      range1UoMField = createComboBox("Combobox_uom_Range1",
          UnitOfMeasureHelper.getAllUnitOfMeasures().toArray());
      range1UoMField.setEnabled(!isReadOnly);
      range1UoMField.setPreferredSize(PREFERRED_FIELD_SIZE_UOM);
      add(range1UoMField, createUIConstraints(xPosLocal++, yPosLocal));

      return yPosLocal;
    }

    /**
     * Same layout as row 1, using the row 2 fields and names.
     */
    private int createRange2(int yPos)
    {
      int yPosLocal = yPos;
      int xPosLocal = 0;

      range2Label = createLabel(Range.RANGE_2.getMsgId(), true);
      add(range2Label, createUIConstraints(xPosLocal++, ++yPosLocal));

      range2LowField = createFloatNumberTextField("InputField_decimalRange2LowField");
      add(range2LowField, createUIConstraints(xPosLocal++, yPosLocal));

      range2HighField = createFloatNumberTextField("InputField_decimalRange2HighField");
      add(range2HighField, createUIConstraints(xPosLocal++, yPosLocal));

      range2ResolutionField = createFloatNumberTextField("InputField_decimalRange2ResolutionField");
      add(range2ResolutionField, createUIConstraints(xPosLocal++, yPosLocal));

      range2UoMField = createComboBox("Combobox_uom_Range2",
          UnitOfMeasureHelper.getAllUnitOfMeasures().toArray());
      range2UoMField.setEnabled(!isReadOnly);
      range2UoMField.setPreferredSize(PREFERRED_FIELD_SIZE_UOM);
      add(range2UoMField, createUIConstraints(xPosLocal++, yPosLocal));

      return yPosLocal;
    }

    /**
     * Same layout again for the last row, so no row index needs to be returned.
     */
    private void createRange3(int yPos)
    {
      int yPosLocal = yPos;
      int xPosLocal = 0;

      range3Label = createLabel(Range.RANGE_3.getMsgId(), true);
      add(range3Label, createUIConstraints(xPosLocal++, ++yPosLocal));

      range3LowField = createFloatNumberTextField("InputField_decimalRange3LowField");
      add(range3LowField, createUIConstraints(xPosLocal++, yPosLocal));

      range3HighField = createFloatNumberTextField("InputField_decimalRange3HighField");
      add(range3HighField, createUIConstraints(xPosLocal++, yPosLocal));

      range3ResolutionField = createFloatNumberTextField("InputField_decimalRange3ResolutionField");
      add(range3ResolutionField, createUIConstraints(xPosLocal++, yPosLocal));

      range3UoMField = createComboBox("Combobox_uom_Range3",
          UnitOfMeasureHelper.getAllUnitOfMeasures().toArray());
      range3UoMField.setEnabled(!isReadOnly);
      range3UoMField.setPreferredSize(PREFERRED_FIELD_SIZE_UOM);
      add(range3UoMField, createUIConstraints(xPosLocal++, yPosLocal));
    }

    /**
     * Every cell is right-aligned with a 5-pixel top and left gap; callers change the anchor where
     * they need a different one.
     */
    @Override
    protected GridBagConstraints createUIConstraints(int xPos, int yPos)
    {
      GridBagConstraints constraints = new GridBagConstraints();

      constraints.anchor = GridBagConstraints.LINE_END;
      constraints.insets = new Insets(5, 5, 0, 0);
      constraints.gridx = xPos;
      constraints.gridy = yPos;

      return constraints;
    }

    /**
     * The same decimal format drives both the numeric field and its formatter.
     */
    private JFormattedTextField createFloatNumberTextField(String name)
    {
      DecimalFormat decimalFormat = BigDecimalUtilities.getDecimalFormat();
      JFormattedTextField textField = createNumericField(name, null, 24, decimalFormat, false);
      textField.setEditable(!isReadOnly);

      BigDecimalUtilities.DecimalFormatter decimalFormatter = new BigDecimalUtilities.DecimalFormatter(decimalFormat);
      // One formatter serves as default, display and edit formatter, so the text looks the same
      // whether or not the field has focus.
      textField.setFormatterFactory(new DefaultFormatterFactory(decimalFormatter, decimalFormatter,
          decimalFormatter));

      return textField;
    }

    @Override
    @SuppressFBWarnings(value = "NS_DANGEROUS_NON_SHORT_CIRCUIT", justification = "Evaluation of all sides is necessary for error message handling")
    public boolean verifyFieldConsistency()
    {
      // The buffer is cleared so messages from an earlier OK attempt do not reappear.
      verificationErrorMsg.setLength(0);
      verificationsSuccessful = false;

      // Non-short-circuit &= makes all three rows run, so one dialog lists every row's errors.
      // Java reads the left operand before calling verifyRange, so the overwrite inside
      // verifyRange does not lose the earlier rows' result.
      verificationsSuccessful = verifyRange(range1LowField, range1HighField, range1ResolutionField,
          range1UoMField, Range.RANGE_1);
      verificationsSuccessful &= verifyRange(range2LowField, range2HighField, range2ResolutionField,
          range2UoMField, Range.RANGE_2);
      verificationsSuccessful &= verifyRange(range3LowField, range3HighField, range3ResolutionField,
          range3UoMField, Range.RANGE_3);

      // The dialog shows only when a check failed and at least one message was recorded.
      if (!verificationsSuccessful && verificationErrorMsg.length() != 0)
      {
        SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(this,
            verificationErrorMsg.toString());
      }

      return verificationsSuccessful;
    }

    @SuppressFBWarnings(value = "NS_DANGEROUS_NON_SHORT_CIRCUIT", justification = "Evaluation of all sides is necessary for error message handling")
    private boolean verifyRange(JFormattedTextField rangeLowField,
        JFormattedTextField rangeHighField, JFormattedTextField rangeResolutionField,
        JComboBox rangeUomField, Range range)
    {
      // parse contents
      BigDecimal rangeLow = parseString(rangeLowField.getText());
      // Unparsable text becomes null, so besides its parse message it counts as an empty field in
      // the checks below.
      BigDecimal rangeHigh = parseString(rangeHighField.getText());
      BigDecimal rangeResolution = parseString(rangeResolutionField.getText());

      // All three checks always run, through &=, so each can add its own message; only the
      // returned value matters to the caller.
      verificationsSuccessful = verifyRangeFields(rangeLow, rangeHigh, rangeResolution,
          (UnitOfMeasure) rangeUomField.getSelectedItem(), range);
      verificationsSuccessful &= verifyNumberOrder(rangeLowField, rangeLow, rangeHighField,
          rangeHigh, range);
      verificationsSuccessful &= verifyNumberScale(rangeLow, rangeHigh, rangeResolution, range);

      return verificationsSuccessful;
    }

    /**
     * Empty or null text yields null without a message; unparsable text yields null plus an
     * invalid-number message naming the property type and the text.
     */
    private BigDecimal parseString(String inputString)
    {
      BigDecimal result = null;

      if (!StringUtils.isEmpty(inputString))
      {
        try
        {
          result = BigDecimalUtilities.fromString(inputString);
        }
        catch (ParseException parseException)
        {
          String technicalPropertyType = getLocalizedTechnicalPropertyType();
          verificationErrorMsg.append(MDTEditorMessages.getMessage("CellEditor_InvalidNumber_ErrorMsg",
              technicalPropertyType, inputString));
          verificationErrorMsg.append("\n");

          return null;
        }
      }

      return result;
    }

    private boolean verifyNumberOrder(JComponent input1, BigDecimal input1Bd, JComponent input2,
        BigDecimal input2Bd, Range range)
    {
      // only check when defined
      if (input1Bd != null && input2Bd != null)
      {
        // Equal values pass, and compareTo ignores scale, so low 5.0 with high 5.00 passes here.
        // Example: low 10 and high 5 give a sequence message quoting both texts and return false.
        if (input1Bd.compareTo(input2Bd) > 0)
        {
          String technicalPropertyType = getLocalizedTechnicalPropertyType();
          verificationErrorMsg.append(MDTEditorMessages.getMessage("CellEditor_SequenceViolation_ErrorMsg",
              technicalPropertyType, range.getLocalizedMessage(),
              ((JFormattedTextField) input1).getText(), ((JFormattedTextField) input2).getText()));
          verificationErrorMsg.append("\n");

          return false;
        }
      }

      return true;
    }

    private boolean verifyNumberScale(BigDecimal input1Bd, BigDecimal input2Bd, BigDecimal input3Bd,
        Range range)
    {
      // Both flags are only read inside the all-defined branch; a missing number skips the whole
      // check.
      boolean scaleOk = false;
      boolean resolutionOk = false;

      // only check when defined
      if (input1Bd != null && input2Bd != null && input3Bd != null)
      {
        // scale has to be the same for all defined numbers and the resolution has to be positive
        scaleOk = input1Bd.scale() == input2Bd.scale() && input2Bd.scale() == input3Bd.scale();
        // A resolution of zero or below sets scaleOk false, so it is reported with the scale
        // message, not its own.
        scaleOk &= input3Bd.signum() > 0;

        // the decimals of the resolution must not end with a zero
        String[] splittedNumber = input3Bd.toString().split("\\.");
        if (splittedNumber != null && splittedNumber.length == 2)
        {
          String decimals = splittedNumber[1];
          // start is the index of the last decimal digit. Example: 0.105 gives decimals "105",
          // start 2, last '0' at 1, which is before 2, so it passes; 0.10 gives start 1 with its
          // last '0' at 1, so it fails.
          int start = decimals.length() >= 1 ? decimals.length() - 1 : -1;

          if (start > -1)
          {
            resolutionOk = decimals.lastIndexOf('0') < start;
          }
          else
          {
            resolutionOk = true;
          }
        }
        else
        {
          resolutionOk = true;
        }

        // resolution violation
        if (!resolutionOk)
        {
          verificationErrorMsg.append(MDTEditorMessages.getMessage("CellEditor_ScaleViolationResolution_ErrorMsg",
              range.getLocalizedMessage()));
          verificationErrorMsg.append("\n");

          return false;
        }

        // scale violation
        if (!scaleOk)
        {
          verificationErrorMsg.append(MDTEditorMessages.getMessage("CellEditor_ScaleViolation_ErrorMsg",
              range.getLocalizedMessage()));
          verificationErrorMsg.append("\n");

          return false;
        }
      }
      else
      {
        return true;
      }

      return true;
    }

    // checks either all range fields are defined or all are undefined
    // -> for range2 and range3, incompletely defined range1 and defined range2/range3 -> error
    private boolean verifyRangeFields(BigDecimal input1Bd, BigDecimal input2Bd,
        BigDecimal input3Bd, UnitOfMeasure rangeUoM, Range range)
    {
      // The unit counts as a fourth field, so a row with only a unit chosen, or with numbers but
      // no unit, fails here.
      boolean result = verifyAllRangeFieldsDefined(input1Bd, input2Bd, input3Bd, rangeUoM) ||
                       verifyAllRangeFieldsUndefined(input1Bd, input2Bd, input3Bd, rangeUoM);
      if (!result)
      {
        verificationErrorMsg.append(MDTEditorMessages.getMessage("CellEditor_RangeFieldsUndefined_ErrorMsg",
            range.getLocalizedMessage()));
        verificationErrorMsg.append("\n");
      }

      // Row 1 needs only its own completeness; rows 2 and 3 also depend on row 1.
      switch (range)
      {
      case RANGE_1:
        return result;
      case RANGE_2:
      case RANGE_3:
        // Rows 2 or 3 may not be fully defined while row 1 is missing any part. Example: an empty
        // row 1 with a complete row 2 gives a range-1 message. Row 2 may stay empty while row 3 is
        // set. Re-parsing row 1 appends its invalid-number message again for each such row.
        boolean rangeViolation = verifyRangeFieldsUndefined(parseString(range1LowField.getText()),
            parseString(range1HighField.getText()), parseString(range1ResolutionField.getText()),
            (UnitOfMeasure) range1UoMField.getSelectedItem())
            && verifyAllRangeFieldsDefined(input1Bd, input2Bd, input3Bd, rangeUoM);
        if (rangeViolation)
        {
          verificationErrorMsg.append(MDTEditorMessages.getMessage("CellEditor_Range1Violation_ErrorMsg",
              range.getLocalizedMessage()));
          verificationErrorMsg.append("\n");
        }
        return !rangeViolation && result;
      default:
        // Only three constants exist, so this throws only if the enum gains a member without a
        // case here.
        throw new MESRuntimeException("Unknown scale range: " + range);
      }
    }

    private boolean verifyAllRangeFieldsDefined(BigDecimal input1Bd, BigDecimal input2Bd,
        BigDecimal input3Bd, UnitOfMeasure rangeUoM)
    {
      // True only when all four parts of the row are present.
      return input1Bd != null && input2Bd != null && input3Bd != null && rangeUoM != null;
    }

    private boolean verifyRangeFieldsUndefined(BigDecimal input1Bd, BigDecimal input2Bd,
        BigDecimal input3Bd, UnitOfMeasure rangeUoM)
    {
      // The exact negation of verifyAllRangeFieldsDefined: true as soon as any part is missing,
      // including when all are missing.
      return input1Bd == null || input2Bd == null || input3Bd == null || rangeUoM == null;
    }

    private boolean verifyAllRangeFieldsUndefined(BigDecimal input1Bd, BigDecimal input2Bd,
        BigDecimal input3Bd, UnitOfMeasure rangeUoM)
    {
      // True only when all four parts are missing; a partly filled row satisfies neither this nor
      // the all-defined check.
      return input1Bd == null && input2Bd == null && input3Bd == null && rangeUoM == null;
    }

    private String getLocalizedTechnicalPropertyType()
    {
      // Assumes the edited object is an IMESRangesProperty; the localized type name is inserted
      // into the invalid-number and sequence messages.
      String result = ((IMESRangesProperty) getEditedObject()).getEquipmentPropertyType().
          getTechnicalEquipmentPropertyType().
          getTechnicalType().
          getLocalizedMessage();

      return result;
    }

    @Override
    protected void transferDataFromEditedObjectToUI()
    {
      // Fills all three rows from the stored ranges; rows with nothing stored end up blank.
      IMESRanges ranges = ((IMESRangesProperty) getEditedObject()).getRanges();
      transferToUIRange(ranges, Range.RANGE_1);
      transferToUIRange(ranges, Range.RANGE_2);
      transferToUIRange(ranges, Range.RANGE_3);
    }

    /**
     * Only the low value's unit is shown, so a unit stored on high or resolution alone is not
     * displayed.
     */
    private void transferToUIRange(IMESRanges scalesRanges, Range range)
    {
      MeasuredValue mvRangeLow = null;
      MeasuredValue mvRangeHigh = null;
      MeasuredValue mvRangeResolution = null;

      switch (range)
      {
      case RANGE_1:
        mvRangeLow = scalesRanges.getRange1Low();
        mvRangeHigh = scalesRanges.getRange1High();
        mvRangeResolution = scalesRanges.getRange1Resolution();

        // With no stored low value the combo selection is cleared, which the definedness check
        // then reads as a missing unit.
        range1UoMField.setSelectedItem(mvRangeLow != null ? mvRangeLow.getUnitOfMeasure() : null);
        // A missing measured value or a null number shows as empty text, which parseString later
        // treats as undefined.
        range1LowField.setText(mvRangeLow != null &&
                               mvRangeLow.getValue() != null ? BigDecimalUtilities.
                               toStringAsDecimal(mvRangeLow.getValue()) : "");
        range1HighField.setText(mvRangeHigh != null &&
                                mvRangeHigh.getValue() != null ? BigDecimalUtilities.
                                toStringAsDecimal(mvRangeHigh.getValue()) : "");
        range1ResolutionField.setText(mvRangeResolution != null &&
                                      mvRangeResolution.getValue() != null ? BigDecimalUtilities.
                                      toStringAsDecimal(mvRangeResolution.getValue()) : "");
        break;
      case RANGE_2:
        mvRangeLow = scalesRanges.getRange2Low();
        mvRangeHigh = scalesRanges.getRange2High();
        mvRangeResolution = scalesRanges.getRange2Resolution();

        range2UoMField.setSelectedItem(mvRangeLow != null ? mvRangeLow.getUnitOfMeasure() : null);
        range2LowField.setText(mvRangeLow != null &&
                               mvRangeLow.getValue() != null ? BigDecimalUtilities.
                               toStringAsDecimal(mvRangeLow.getValue()) : "");
        range2HighField.setText(mvRangeHigh != null &&
                                mvRangeHigh.getValue() != null ? BigDecimalUtilities.
                                toStringAsDecimal(mvRangeHigh.getValue()) : "");
        range2ResolutionField.setText(mvRangeResolution != null &&
                                      mvRangeResolution.getValue() != null ? BigDecimalUtilities.
                                      toStringAsDecimal(mvRangeResolution.getValue()) : "");
        break;
      case RANGE_3:
        mvRangeLow = scalesRanges.getRange3Low();
        mvRangeHigh = scalesRanges.getRange3High();
        mvRangeResolution = scalesRanges.getRange3Resolution();

        range3UoMField.setSelectedItem(mvRangeLow != null ? mvRangeLow.getUnitOfMeasure() : null);
        range3LowField.setText(mvRangeLow != null &&
                               mvRangeLow.getValue() != null ? BigDecimalUtilities.
                               toStringAsDecimal(mvRangeLow.getValue()) : "");
        range3HighField.setText(mvRangeHigh != null &&
                                mvRangeHigh.getValue() != null ? BigDecimalUtilities.
                                toStringAsDecimal(mvRangeHigh.getValue()) : "");
        range3ResolutionField.setText(mvRangeResolution != null &&
                                      mvRangeResolution.getValue() != null ? BigDecimalUtilities.
                                      toStringAsDecimal(mvRangeResolution.getValue()) : "");
        break;
      default:
        throw new MESRuntimeException("Unknown range: " + range);
      }
    }

    @Override
    protected void transferDataFromUIToEditedObject()
    {
      // Writes every row, so a row cleared in the UI clears the stored values too.
      IMESRangesProperty scalesRanges = (IMESRangesProperty) getEditedObject();
      transferFromUIRange(scalesRanges, Range.RANGE_1, range1LowField, range1HighField,
          range1ResolutionField, range1UoMField);
      transferFromUIRange(scalesRanges, Range.RANGE_2, range2LowField, range2HighField,
          range2ResolutionField, range2UoMField);
      transferFromUIRange(scalesRanges, Range.RANGE_3, range3LowField, range3HighField,
          range3ResolutionField, range3UoMField);
    }

    private void transferFromUIRange(IMESRangesProperty scalesRanges, Range range,
        JFormattedTextField rangeLowField, JFormattedTextField rangeHighField,
        JFormattedTextField rangeResolutionField, JComboBox rangeUoMField)
    {
      // Reads the raw text, not the formatted field value, matching how verifyRange parses.
      String rangeLowFieldText = rangeLowField.getText();
      String rangeHighFieldText = rangeHighField.getText();
      String rangeResolutionFieldText = rangeResolutionField.getText();
      // The row's single unit is applied to low, high and resolution alike.
      UnitOfMeasure rangeUoM = (UnitOfMeasure) rangeUoMField.getSelectedItem();

      try
      {
        // Empty text stores null instead of a measured value.
        MeasuredValue mvRangeLow = StringUtils.isNotEmpty(rangeLowFieldText) ?
            MeasuredValueUtilities.createMV(BigDecimalUtilities.fromString(
                rangeLowFieldText), rangeUoM) :
            null;
        MeasuredValue mvRangeHigh = StringUtils.isNotEmpty(rangeHighFieldText) ?
            MeasuredValueUtilities.createMV(BigDecimalUtilities.fromString(
                rangeHighFieldText), rangeUoM) :
            null;
        MeasuredValue mvRangeResolution = StringUtils.isNotEmpty(rangeResolutionFieldText) ?
            MeasuredValueUtilities.createMV(BigDecimalUtilities.fromString(
                rangeResolutionFieldText), rangeUoM) :
            null;

        switch (range)
        {
        case RANGE_1:
          // Rows map to indices 0, 1 and 2 on write, while reads use the numbered getters such as
          // getRange1Low.
          scalesRanges.setRangeLow(0, mvRangeLow);
          scalesRanges.setRangeHigh(0, mvRangeHigh);
          scalesRanges.setRangeResolution(0, mvRangeResolution);
          break;
        case RANGE_2:
          scalesRanges.setRangeLow(1, mvRangeLow);
          scalesRanges.setRangeHigh(1, mvRangeHigh);
          scalesRanges.setRangeResolution(1, mvRangeResolution);
          break;
        case RANGE_3:
          scalesRanges.setRangeLow(2, mvRangeLow);
          scalesRanges.setRangeHigh(2, mvRangeHigh);
          scalesRanges.setRangeResolution(2, mvRangeResolution);
          break;
        default:
          throw new MESRuntimeException("Unknown range: " + range);
        }
      }
      catch (ParseException parseException)
      {
        // Here an unparsable entry is rethrown as an unchecked exception, not collected as a
        // message.
        throw new MESRuntimeException(parseException);
      }
    }

    @Override
    public void addNotify()
    {
      // The OK button is looked up only after super.addNotify runs, and is skipped if it is not
      // found.
      super.addNotify();

      JButton okButton = getButton("OK");
      if (okButton != null)
      {
        // In read-only mode the original OK action stays in place; otherwise it is wrapped
        // together with this panel as the IActionValidator.
        if (!isReadOnly)
        {
          Action okAction = okButton.getAction();
          okButton.setAction(new ActionWithValidation(okAction, this));
        }
      }
    }
  }
}
