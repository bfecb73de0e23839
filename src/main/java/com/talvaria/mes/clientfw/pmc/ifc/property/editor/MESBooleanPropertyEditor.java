/*
 * Wraps the platform boolean editor so that its check box shows a localized label and can stand
 * for a null value. setValue first updates the label and selection, then stores the value in the
 * superclass. getValue reports null whenever the label equals the localized text for null. The
 * check box is found once, at construction, by scanning the panel that the superclass built.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.BooleanPropertyEditor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;

import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.text.Format;
import java.util.Objects;

import javax.swing.JCheckBox;

/**
 * @see com.datasweep.plantops.property.editor.BooleanPropertyEditor
 */
public class MESBooleanPropertyEditor extends BooleanPropertyEditor implements IMESPropertyEditor {

    private JCheckBox checkbox;

    public MESBooleanPropertyEditor() {
        super();
        this.checkbox = findJCheckBox();
    }

    /**
     * Only the panel's direct children are searched, and the first JCheckBox wins; if there is
     * none the field stays null.
     */
    private JCheckBox findJCheckBox() {
        JCheckBox result = null;
        Component c[] = this.panel.getComponents();
        for (int i = 0; i < c.length; i++) {
            Component component = c[i];
            if (component instanceof JCheckBox) {
                result = (JCheckBox) component;
                break;
            }
        }
        return result;
    }

    /**
     * Anything that is not a Boolean, including null and strings such as "true", maps to null.
     */
    protected static Boolean convertToBoolean(Object value) {
        Boolean b = null;
        if (value instanceof Boolean) {
            b = (Boolean) value;
        }
        return b;
    }

    protected void displayValue(Boolean newVal) {
        String i18NValue = I18nMessageUtility.getI18NValue(newVal);
        this.checkbox.setText(i18NValue);
        // A null value leaves the selection as it was, so only the label shows the null state; the
        // selection is written only when it differs.
        if (null != newVal && this.checkbox.isSelected() != newVal) {
            this.checkbox.setSelected(newVal);
        }
    }

    @Override
    public void setValue(Object inValue) {
        displayValue(convertToBoolean(inValue));
        super.setValue(inValue);
    }

    @Override
    public Object getValue() {
        // Null is detected by comparing the label text rather than the stored value, so after
        // setValue(null) this returns null whatever the check box selection is.
        if (I18nMessageUtility.getI18NValue((Boolean) null).equals(this.checkbox.getText())) {
            return null;
        }
        return super.getValue();
    }

    @Override
    public String formatValue(Object propValue, String choiceList, PropertyDescriptor propDescr) {
        return I18nMessageUtility.getI18NValue(convertToBoolean(propValue));
    }

    /**
     * The data dictionary element is ignored; formatting depends only on the value.
     */
    @Override
    public String formatValue(Object propValue, String choiceList, DataDictionaryElement ddElement) {
        return formatValue(propValue, choiceList, (PropertyDescriptor) null);
    }

    @Override
    public String getFormatString(PropertyDescriptor propDescr, String localFormat) {
        return null;
    }

    @Override
    public Format getFormat(PropertyDescriptor propDescr, String localFormat) {
        return null;
    }

    @Override
    public void setAsText(String text) {
        // Null or empty text gives null; any other text becomes true only if it is "true" ignoring
        // case, so "yes" becomes false.
        Boolean b = null;
        if (null != text && text.length() > 0) {
            b = Boolean.parseBoolean(text);
        }
        setValue(b);

    }

    @Override
    public String getAsText() {
        return Objects.toString((Boolean) getValue(), "");
    }

}
