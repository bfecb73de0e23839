/*
 * Single-line string property editor that takes the text field built by the base editor, gives it
 * a document whose maximum length comes from a field set in init, and strips the Enter binding
 * from it. The limit is evaluated in init, before super.init. It comes from the length passed to
 * the constructor or, when that is zero or less, from the data dictionary. While the panel is
 * disabled, its tooltip shows the current value.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.plantops.property.editor.StringPropertyEditor;
import com.talvaria.mes.commons.base.ifc.i18n.IPropertyEditor;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;

public class MESStringPropertyEditor extends StringPropertyEditor implements IPropertyEditor, PropertyChangeListener {

    private JTextField textfield;
    private int configuredLength = 0;
    private int evaluatedLength = 0;

    public MESStringPropertyEditor() {
        super();
        // Takes the first JTextField among the panel's direct children, so the editor relies on
        // the base panel holding one there.
        this.textfield = findJTextField();
        this.textfield.setDocument(new MESStringDocument());
        // The loop walks the parent chain because a binding left in any ancestor input map would
        // still be found for the Enter key.
        removeEnterAction(this.textfield);
        this.panel.addPropertyChangeListener(this);
    }

    public MESStringPropertyEditor(final int fieldLength) {
        this();
        this.configuredLength = fieldLength;
    }

    private JTextField findJTextField() {
        Component[] components = this.panel.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if (component instanceof JTextField) {
                return (JTextField) component;
            }
        }
        return null;
    }

    private void removeEnterAction(final JTextField jTextField) {
        InputMap inputMap = jTextField.getInputMap(JComponent.WHEN_FOCUSED);

        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        while (null != inputMap) {
            inputMap.remove(enter);
            inputMap = inputMap.getParent();
        }
    }

    @Override
    public void init(final PropertyDescriptor propertyDescriptor) {
        // The length is stored before super.init runs, so the document reports the new limit from
        // then on.
        this.evaluatedLength = getLength(propertyDescriptor);

        super.init(propertyDescriptor);
    }

    /**
     * A configured length of 5 wins over a dictionary length of 40; with 0 configured, the
     * dictionary's 40 is used.
     */
    protected int getLength(final PropertyDescriptor propertyDescriptor) {
        int result;
        if (0 < this.configuredLength) {
            result = this.configuredLength;
        } else {
            result = DataDictionaryUtility.getFieldLength(propertyDescriptor);
        }

        return result;
    }

    /**
     * Sets the property value to the editor
     * 
     * @param value
     *            The property value
     */
    @Override
    public void setValue(final Object value) {
        super.setValue(value);
    }

    /**
     * Returns the property value from the editor
     * 
     * @return The property value
     */
    @Override
    public Object getValue() {
        return super.getValue();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("enabled")) {
            String tooltip;

            // Tooltips are set only while the panel is disabled; a blank or null value gives no
            // tooltip.
            if (!panel.isEnabled()) {
                Object realValue = getValue();
                if (realValue != null) {
                    tooltip = StringUtils.defaultIfBlank(realValue.toString(), null);
                } else {
                    tooltip = null;
                }
            } else {
                tooltip = null;
            }

            panel.setToolTipText(tooltip);
        }
    }

    private class MESStringDocument extends MaxLengthPlainDocument {
        private static final long serialVersionUID = 1L;

        /**
         * @see com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument#getMaximumLength()
         */
        public int getMaximumLength() {
            // Before init runs, this returns 0.
            return evaluatedLength;
        }
    }
}
