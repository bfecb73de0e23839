/*
 * Fills the inherited combo box with the filter results as the objects themselves, not as sorted
 * display strings.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class MESNamedFilterObjectPropertyEditor extends MESNamedFilterPropertyEditor {

    public MESNamedFilterObjectPropertyEditor() {
        super();
    }

    public MESNamedFilterObjectPropertyEditor(String nameOfNamedFilter) {
        super(nameOfNamedFilter);
    }

    @Override
    protected void fillComboBox(List<Object> values, boolean isMandatory) {
        // A null or empty result leaves the current model unchanged.
        if (null != values && 0 != values.size()) {

            if (!isMandatory) {
                // For optional properties a null first entry lets the user clear the value; this
                // changes the caller's list.
                values.add(0, null);
            }

            Object[] objects = values.toArray();
            JComboBox innerComboBox = getComboBox();

            // Temporary disabling the setModel() from modifying the source.
            innerComboBox.removeActionListener(this);
            innerComboBox.setModel(new DefaultComboBoxModel<>(objects));
            innerComboBox.addActionListener(this);
        }
    }
}
