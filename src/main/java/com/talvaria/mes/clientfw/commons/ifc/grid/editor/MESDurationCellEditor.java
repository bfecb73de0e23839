package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ExComboBoxCellEditor;
import com.jidesoft.grid.TextFieldCellEditor;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;

import java.awt.Component;

import javax.swing.JTable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cell editor for selecting <code>MESDuration</code> value.
 *
 */
public class MESDurationCellEditor extends ExComboBoxCellEditor {

  private static final long serialVersionUID = 1L;

  private static final Log LOGGER = LogFactory.getLog(MESDurationCellEditor.class);

  /**
   * Converter context for duration values.
   */
  public static final MESConverterContext CONVERTER_CONTEXT = new MESConverterContext("MesDurationConverter");

  private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESDurationCellEditorFactory();

  static {
    // The static block runs when the class is loaded, so the string converter is registered with
    // PSObjectConverterManager even if register() is never called.
    MESDurationStringConverter converter = new MESDurationStringConverter();
    PSObjectConverterManager.registerConverter(MESDuration.class, converter);
  }

  /**
   * The CellEditor for non-editable table cells.
   */
  private TextFieldCellEditor cellEditorForReadOnlyStyle;

  /**
   * Register <code>MESDurationCellEditor</code>.
   */
  public static void register() {
    // Registers the same factory instance in two places: with MESCellEditorManager, and through
    // the factory's own registerFor.
    MESCellEditorManager.registerEditor(MESDuration.class, CELL_EDITOR_FACTORY);
    CELL_EDITOR_FACTORY.registerFor(MESDuration.class);
  }

  /**
   * Create <code>MESDurationCellEditor</code>.
   */
  public MESDurationCellEditor() {
    // This default is passed into the MESEditValidationResult that validateValue builds when
    // parsing fails.
    setDefaultErrorBehavior(1);
  }

  // overridden to use another editor for non-editable cells
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // The value is stored before the component is chosen, so getCellEditorValue returns it
    // whichever editor is returned.
    setCellEditorValue(value);
    final Component cellEditorComponent;
    if (getEditorStyle() == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY) {
      // use another editor for read-only cells:
      cellEditorComponent = getReadOnlyTableCellEditorComponent(table, value, isSelected, row, column);
    } else {
      cellEditorComponent = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
    return cellEditorComponent;
  }

  private Component getReadOnlyTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // Built once and then reused. The editor style is copied only at creation, so a later style
    // change does not reach this editor.
    if (cellEditorForReadOnlyStyle == null) {
      // created lazily on first use
      cellEditorForReadOnlyStyle = new TextFieldCellEditor(MESDuration.class);
      cellEditorForReadOnlyStyle.setEditorStyle(getEditorStyle());
    }
    return cellEditorForReadOnlyStyle.getTableCellEditorComponent(table, value, isSelected, row, column);
  }

  @Override
  public void setCellEditorValue(Object value) {
    // Incoming values go through MESDurationExComboBox.toDuration, the same conversion
    // getCellEditorValue applies on the way out.
    super.setCellEditorValue(MESDurationExComboBox.toDuration(value));
  }

  @Override
  public Object getCellEditorValue() {
    return MESDurationExComboBox.toDuration(super.getCellEditorValue());
  }

  /**
   * This method is final. Subclasses add checks by overriding validateValue, and a null result
   * from it falls back to the plain super.validate.
   */
  @Override
  public final ValidationResult validate(Object oldValue, Object newValue) {
    MESEditValidationResult result = validateValue(oldValue, newValue);
    return result != null ? result : super.validate(oldValue, newValue);
  }

  /**
   * Validate the table value.
   *
   * @param oldValue old cell value
   * @param newValue new cell value
   * @return validation result or <code>null</code> if no validation issues were found
   */
  protected MESEditValidationResult validateValue(Object oldValue, Object newValue) {
    // Filled only when parsing fails, and then used as part of the error text.
    final StringBuilder internalErrorMsg = new StringBuilder();
    return !validateValueInTextField(getEnteredString(), internalErrorMsg)
        ? new MESEditValidationResult(getDefaultErrorBehavior(), "Entered duration value is not valid, internal error: " + internalErrorMsg)
        : MESEditValidationResult.create(super.validate(oldValue, newValue));
  }

  private String getEnteredString() {
    // The cast holds only while createExComboBox returns a MESDurationExComboBox. A subclass that
    // returns another combobox breaks validation here.
    MESDurationExComboBox combobox = (MESDurationExComboBox) _comboBox;
    return combobox.getEnteredString();
  }

  /**
   * Checks that the text entered in the combobox represents a valid MESDuration value.
   * A blank text is treated as valid.
   *
   * @param enteredString the text entered by the user
   * @param internalErrorMsg receives the parse error message when the text is not valid
   * @return false if entered value is not valid
   */
  private boolean validateValueInTextField(final String enteredString, final StringBuilder internalErrorMsg) {
    // Blank text counts as valid so the user can clear the cell.
    if (StringUtils.isBlank(enteredString)) {
      return true;
    }
    try {
      final MESDuration mesDuration = MESDurationConverter.convert(enteredString);
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("Duration string '" + enteredString + "' is valid: " + mesDuration);
      }
      return true;
    } catch (MESDurationConverter.MESDurationParseExeption e) {
      // Cleared first so the builder holds only this parse error.
      internalErrorMsg.setLength(0);
      internalErrorMsg.append(e.getLocalizedMessage());
      return false;
    }
  }

  @Override
  public ExComboBox createExComboBox() {
    final MESDurationExComboBox exComboBox = new MESDurationExComboBox();
    // Editable so the user can type a duration; validation reads the typed text through
    // getEnteredString.
    exComboBox.setEditable(true);
    return exComboBox;
  }

  /**
   * Get the editor factory for {@link MESDuration} values.
   *
   * @return the editor factory for durations
   */
  public static IMESCellEditorFactory getCellEditorFactory() {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * Cell editor factory for duration table cells.
   */
  public static class MESDurationCellEditorFactory extends DefaultMESCellEditorFactory {
    /**
     * Create <code>MESDurationCellEditorFactory</code>.
     */
    public MESDurationCellEditorFactory() {
      super(MESDurationCellEditor.class, CONVERTER_CONTEXT, MESDuration.class, Long.class);
    }
  }

  /**
   * Converter from MESDuration to String and vice versa.
   */
  public static class MESDurationStringConverter implements IPSObjectConverter {
    /**
     * Create <code>MESDurationStringConverter</code>.
     */
    public MESDurationStringConverter() {
      super();
    }

    /**
     * Every object is accepted; toString itself maps null to null.
     */
    @Override
    public boolean supportToString(final Object object, final ConverterContext context) {
      return true;
    }

    /*
     * ConverterContext is not used here.
     *
     * @see com.jidesoft.converter.ObjectConverter#toString(java.lang.Object, com.jidesoft.converter.ConverterContext)
     */
    @Override
    public String toString(final Object object, final ConverterContext context) {
      // A null value stays null instead of being formatted.
      return object == null ? null : MESDurationConverter.convert(MESDurationExComboBox.toDuration(object));
    }

    @Override
    public boolean supportFromString(final String string, final ConverterContext context) {
      return true;
    }

    /*
     * ConverterContext is not used here.
     *
     * @see com.jidesoft.converter.ObjectConverter#fromString(java.lang.String, com.jidesoft.converter.ConverterContext)
     */
    @Override
    public Object fromString(final String string, final ConverterContext context) {
      // Only the empty string is short-circuited here. Whitespace-only text still goes to the
      // parser.
      if (StringUtils.isEmpty(string)) {
        return null;
      }
      try {
        return MESDurationConverter.convert(string);
      } catch (MESDurationConverter.MESDurationParseExeption e) {
        // A parse failure is logged at info level and returns null, so callers cannot tell invalid
        // text from no value.
        LOGGER.info("Converting string to duration failed", e);
        return null;
      }
    }
  }

}
