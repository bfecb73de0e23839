package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.combobox.DefaultDateModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.DateCellEditor;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESCalendarConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Editor for time fields. */
public class MESDatetimeCellEditor extends DateCellEditor implements ClearButtonSupport.IClearableCellEditor {

    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(MESDatetimeCellEditor.class);

    private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESDatetimeCellEditorFactory();

    /**
     * Decides whether getCellEditorValue returns Time or Calendar. It is fixed at the first
     * resolution and never changes afterwards.
     */
    private Class<?> valueClass;

    /** Default constructor. */
    public MESDatetimeCellEditor() {
        // A null class means the class is worked out from the first value or the property
        // descriptor.
        this(null);
    }

    /** Constructor allowing to specify the value class.
     * <p>
     * If not specified, we try to deduce it from the content or the property descriptor.
     * In case this fails as well, we fall back to {@link Time}.
     *
     * @param theValueClass implementation class of value to edit
     */
    public MESDatetimeCellEditor(Class<?> theValueClass) {
        this.valueClass = theValueClass;
        setDefaultErrorBehavior(0);
    }

    /** Get the property descriptor from the cell edit context.
     *
     * @return property descriptor (may be null)
     */
    private ExtendedPropertyDescriptor getPropertyDescriptor() {
        final EditorContext ec = getEditorContext();
        if (ec != null) {
            final Object userObject = ec.getUserObject();
            // Only user objects of this type carry a descriptor; any other user object counts as
            // none.
            if (userObject instanceof IMESExtendedPropertyDescriptor) {
                return ((IMESExtendedPropertyDescriptor) userObject).getPropertyDescriptor();
            }
        }
        return null;
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, Object value, final boolean isSelected,
            final int row, final int column) {
        final Component dateComboBox = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The returned component may be a panel wrapping the chooser and a clear button, not the
        // chooser itself.
        return createEditorComponent(dateComboBox);
    }

    /** Create editor component.
     *
     * <p>
     * The date/time content may get deleted in the edit field.
     * Therefore, we optionally add a button to the date/time chooser for clearing the content.
     *
     * @param dateComboBox the displayed date/time chooser, never null
     * @return the component to display (may contain additional buttons)
     */
    private Component createEditorComponent(final Component dateComboBox) {
        final ExtendedPropertyDescriptor propertyDescriptor = getPropertyDescriptor();
        if (propertyDescriptor != null && propertyDescriptor.isMandatory()) {
            // Mandatory properties may never be cleared.
            return dateComboBox;
        }

        // Optional properties may get cleared.
        final ClearButtonSupport support = new ClearButtonSupport(this);
        if (!support.needsClearButton()) {
            return dateComboBox;
        }
        // This cast relies on createDateComboBox returning an I18NDateExComboBox.
        return support.createEditorPanelWithClearButton((I18NDateExComboBox) dateComboBox);
    }

    @Override
    protected I18NDateExComboBox createDateComboBox() {
        final DefaultDateModel dm = new DefaultDateModel();
        // The error calendar is marked invalid in the date model, so it cannot be picked.
        dm.addInvalidDate(MESDateUtility.ERROR_CALENDAR);
        final I18NDateExComboBox combo = new I18NDateExComboBox(false);
        combo.setEditable(true);
        // Unparseable typed text stays in the field instead of being reverted, leaving validation
        // to report it.
        combo.setInvalidValueAllowed(true);
        combo.setDateModel(dm);
        return combo;
    }

    @Override
    public I18NDateExComboBox getComboBox() {
        return (I18NDateExComboBox) super.getComboBox(); // Cast since super method returns super type.
    }

    @Override
    public void setCellEditorValue(Object value) {
        final I18NDateExComboBox comboBox = getComboBox();

        final ExtendedPropertyDescriptor propertyDescriptor = getPropertyDescriptor();
        // This must run before any value is read back, because getCellEditorValue depends on
        // valueClass.
        evaluateValueClass(value, propertyDescriptor);
        if (propertyDescriptor != null) {
            final boolean mandatory = propertyDescriptor.isMandatory();
            // Without a descriptor, the none button setting is left as it was.
            comboBox.setShowNoneButton(!mandatory); // Erasing is possible in case of optional property.
        }

        // In case we support time, showing the "OK" button makes sense, in case we only support
        // dates, this button would not do anything.
        final boolean timeDisplayed = comboBox.isTimeDisplayed();
        // For date-only choosers, the OK button is both hidden and prevented.
        comboBox.setPreventOKButton(!timeDisplayed);
        comboBox.setShowOKButton(timeDisplayed);

        // The chooser works on Calendar, so Time is unwrapped here and wrapped again in
        // getCellEditorValue.
        final Object valueToContent = (value instanceof Time) ? ((Time) value).getCalendar() : value;
        super.setCellEditorValue(valueToContent);
    }

    /**
     * Check value and fall back to property descriptor to determine the actual data type.
     *
     * @param value Cell editor value (may be null)
     * @param propertyDescriptor Property descriptor (may be null)
     */
    private void evaluateValueClass(Object value, PropertyDescriptor propertyDescriptor) {
        // Order of precedence: constructor argument, then the runtime class of the first non-null
        // value, then the descriptor's property type, then Time. Later values of another type do
        // not change it.
        if (this.valueClass == null) {
            if (null == value) {
                if (null != propertyDescriptor) {
                    this.valueClass = propertyDescriptor.getPropertyType();
                } else {
                    LOGGER.warn("Cannot determine value class, using 'Time'.");
                    this.valueClass = Time.class;
                }
            } else {
                this.valueClass = value.getClass();
            }
        }
    }

    @Override
    public Object getCellEditorValue() {

        if (this.valueClass == Time.class) {
            // A Time already held by the editor field is returned as is, without conversion.
            final Object dsTime = this._comboBox.getEditor().getItem();
            if (dsTime instanceof Time) {
                return dsTime;
            }
        }
        final Object calendar = super.getCellEditorValue();
        // For Time cells, a Calendar from the chooser is wrapped back into Time; null and other
        // objects pass through unchanged.
        if (this.valueClass == Time.class && calendar instanceof Calendar) {
            return new Time((Calendar) calendar);
        }
        return calendar;
    }

    /**
     * Delegates to {@link #validateValue(Object, Object)}.
     *
     * @see com.jidesoft.grid.CellEditorBase#validate(java.lang.Object,
     *      java.lang.Object)
     */
    @Override
    public final ValidationResult validate(final Object oldValue, final Object newValue) {
        // Declared final so that subclasses customise validateValue instead.
        return validateValue(oldValue, newValue);
    }

    /** Validate the value.
     *
     * @param oldValue unchanged old value
     * @param newValue newValue value to be set (new time)
     * @return result of validation
     */
    protected MESEditValidationResult validateValue(final Object oldValue, final Object newValue) {
        final ConverterContext converterContext = getConverterContext();
        if (converterContext != null) {
            final Object userObject = converterContext.getUserObject();
            if (userObject instanceof DateFormat) {
                // The converter context's date format is applied before validating, so typed text
                // is parsed with that format.
                this.getComboBox().getDateModel().setDateFormat((DateFormat) userObject);
            }
        }
        // Time values are validated as their calendars.
        final Object calOldValue = (oldValue instanceof Time) ? ((Time) oldValue).getCalendar() : oldValue;
        final Object calNewValue = (newValue instanceof Time) ? ((Time) newValue).getCalendar() : newValue;

        // Wraps the superclass result in the MES result type.
        return MESEditValidationResult.create(super.validate(calOldValue, calNewValue));
    }

    /** Get factory that provides this cellEditor.
     *
     * @return cell editor factory
     */
    public static IMESCellEditorFactoryEx getCellEditorFactory() {
        return CELL_EDITOR_FACTORY;
    }

    /** Factory that creates an instance of {@link MESDatetimeCellEditor}.*/
    public static class MESDatetimeCellEditorFactory extends DefaultMESCellEditorFactory {

        /** Ctor. */
        public MESDatetimeCellEditorFactory() {
            super(MESDatetimeCellEditor.class);
        }

        @Override
        public MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor beanPropDescr) {
            // Converts between calendars and text according to the property descriptor.
            return MESCalendarConverter.createDateTimeConverterContext(beanPropDescr);
        }

    }
}
