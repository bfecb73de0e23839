package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.MeasuredValueControl;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.TextFieldCellEditor;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RightAlignedContextSensitiveCellRenderer;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor for measured values.
 */
public class MeasuredValueCellEditor extends ContextSensitiveCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    /**
     * Single shared factory; register() and getCellEditorFactory() both hand out this same
     * instance.
     */
    private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MesMeasuredValueCellEditorFactory();

    /** Editable measured value control to be used in EDITOR style. */
    private EditableMeasuredValueControl measuredValueControl = new EditableMeasuredValueControl();

    /** The cell editor used for the read only style. */
    private TextFieldCellEditor cellEditorForReadOnlyStyle;

    /** Registers this editor for measured value data types. */
    public static void register() {

        // registerFor throws MESRuntimeException for any type not assignable to IMeasuredValue, so
        // both registered classes must pass that check.
        CELL_EDITOR_FACTORY.registerFor(MeasuredValue.class);
        CELL_EDITOR_FACTORY.registerFor(IMeasuredValue.class);

    } // end of register()

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
                                                 final int row, final int column) {
        // Loading the value calls setValue on the control, which calls stopCellEditing on this
        // editor before any component is returned.
        setCellEditorValue(value);
        final boolean isReadOnly = (getEditorStyle() == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY);
        // Even in read-only style, getCellEditorValue reads the measured value control loaded
        // above, not the text field editor returned here.
        return isReadOnly ? getReadOnlyTableCellEditorComponent(table, value, isSelected, row, column)
                          : this.measuredValueControl;
    } // end of getTableCellEditorComponent(JTable, Object, boolean, int, int)

    /**
     * Gets the cell editor component for a READONLY style.
     *
     * @param table      the grid containing the cell where this cell editor is displayed
     * @param value      the current cell value to be shown
     * @param isSelected if the grid is in a selected state
     * @param row        the row of the cell being displayed
     * @param column     the column of the cell being displayed
     * @return the cell editor component to be shown in READONLY mode
     */
    private Component getReadOnlyTableCellEditorComponent(final JTable table, final Object value,
                                                          final boolean isSelected, final int row, final int column) {
        // Created lazily on first read-only use and then reused; the editor style is copied only
        // at creation, so later style changes do not reach it.
        if (this.cellEditorForReadOnlyStyle == null) {
            this.cellEditorForReadOnlyStyle = new TextFieldCellEditor(MeasuredValue.class);
            this.cellEditorForReadOnlyStyle.setEditorStyle(getEditorStyle());
        }
        return this.cellEditorForReadOnlyStyle
                   .getTableCellEditorComponent(table, value, isSelected, row, column); // NOSONAR: This is a TableCellEditor as well

    } // end of getReadOnlyTableCellEditorComponent(JTable, Object, boolean, int, int)

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEditorStyleSupported(final int style) {
        // additionally supports the read only style
        return super.isEditorStyleSupported(style) || (style == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY);
    } // end of isEditorStyleSupported(int)

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getCellEditorValue() {
        // Reparses the text field on every call, so the result reflects what was typed, not the
        // value passed to setCellEditorValue.
        return this.measuredValueControl.getValue();
    } // end of getCellEditorValue()

    /**
     * Special setter to pass the measured value.
     *
     * @param value new measured value to be set
     */
    public void setCellEditorValue(final Object value) {
        // A null value clears the control. Any other type is ignored, and the control keeps its
        // previous value.
        if ((value == null) || (value instanceof MeasuredValue)) {
            this.measuredValueControl.setValue((MeasuredValue) value);
        }
    } // end of setCellEditorValue(Object)

    /**
     * {@inheritDoc}
     */
    @Override
    public ValidationResult validate(final Object oldValue, final Object newValue) {
        return validateValue(oldValue, newValue);
    } // end of validate(Object, Object)

    /**
     * Validate method implementation ensuring that there is no invalid value typed directly in the underlying
     * text field.
     */
    protected MESEditValidationResult validateValue(final Object oldValue, final Object newValue){

        // Explicitly validate the value in the text field.
        // If the value looks fine the clients validator is executed.
        MESEditValidationResult validationResult;
        // Blank text passes this check. Non-blank text that does not parse gives a result with
        // code 1, and the inherited validator is then not run at all.
        if (!this.measuredValueControl.validateValueInTextField()) {
            validationResult = new MESEditValidationResult(1);
        }
        else {
            // validation passed -> execute client validation
            validationResult = MESEditValidationResult.create(super.validate(oldValue, newValue));
        }
        return validationResult;

    } // end of validateValue(Object, Object)

    /**
     * Gets the singleton cell editor factory for this type of cell editor.
     *
     * @return cell editor factory for this cell editor
     */
    public static IMESCellEditorFactory getCellEditorFactory() {
        return CELL_EDITOR_FACTORY;
    } // end of getCellEditorFactory()

    /**
     * Creates and registers cell editors for a number of different types.
     */
    public static class MesMeasuredValueCellEditorFactory extends AbstractMESCellEditorFactory {

        /**
         * {@inheritDoc}
         */
        @Override
        public CellEditor create() {
            return new MeasuredValueCellEditor();
        } // end of create()

        /**
         * {@inheritDoc}
         */
        @Override
        public MESEditorContext registerFor(final Class<?> type) {
            // The type is checked before anything is registered, so a rejected type leaves no
            // partial registration.
            if (!IMeasuredValue.class.isAssignableFrom(type)) {
                throw new MESRuntimeException(MeasuredValueCellEditor.class.getSimpleName() +
                                              " can only be used for measured values");
            }
            MESCellEditorManager.registerEditor(type, this);
            // Each registered type also gets the right-aligned renderer, so the editor and
            // renderer registrations always go together.
            RightAlignedContextSensitiveCellRenderer.register(type);
            return MESEditorContext.MES_DEFAULT_CONTEXT;
        } // end of registerFor(Class<?>)

        /**
         * {@inheritDoc}
         */
        @Override
        public MESEditorContext createEditorContext(final IMESExtendedPropertyDescriptor beanPropDescr) {
            // Every property gets the default context; the descriptor is not consulted.
            return MESEditorContext.MES_DEFAULT_CONTEXT;
        } // end of createEditorContext(IMESExtendedPropertyDescriptor)

    } // end of class MesMeasuredValueCellEditorFactory

    /**
     * Editable measured value control adding control specific behavior to be used in the EDITOR style.
     */
    private class EditableMeasuredValueControl extends MeasuredValueControl {

        private static final long serialVersionUID = 1L;

        /**
         * Constructor.
         */
        public EditableMeasuredValueControl() {
            // Makes the inherited text field accept typing, which getValue and
            // validateValueInTextField then read.
            this.tfMeasuredValue.setEditable(true);
            this.tfMeasuredValue.setBorder(ContextSensitiveCellEditor.DEFAULT_CELL_EDITOR_BORDER);
        }

        /**
         * Validate the value directly inside the textfield.
         *
         * @return <code>true</code> If the value inside the text field is valid
         */
        public boolean validateValueInTextField() {
            // Empty or whitespace-only text counts as valid, meaning no value.
            if (StringUtilsEx.isBlank(this.tfMeasuredValue.getText())) {
                return true;
            }
            return getValue() != null;
        }

        /**
         * Creates the measured value from the text in the text field.
         *
         * @return the measured value or <code>null</code> if the text cannot be parsed
         */
        public MeasuredValue getValue() {
            // Parsed against the current locale on every call; nothing is cached. Returns null for
            // text that cannot be parsed.
            return MeasuredValueUtilities.createMV(this.tfMeasuredValue.getText(), I18nMessageUtility.getCurrentLocale());
        } // end of getValue()

        /**
         * {@inheritDoc}
         */
        @Override
        public void setValue(final MeasuredValue value) {
            // This is an inner class so it can reach the enclosing editor. Every setValue stops
            // editing, including the call made when editing starts.
            super.setValue(value);
            // set the value into the text field -> need to stop the editing to forward the value into the model
            MeasuredValueCellEditor.this.stopCellEditing();
        } // end of setValue(MeasuredValue)

    } // end of class EditableMeasuredValueControl

} // end of class MeasuredValueCellEditor
