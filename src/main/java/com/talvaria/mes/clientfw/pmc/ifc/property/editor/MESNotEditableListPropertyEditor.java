package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.plantops.property.editor.ListPropertyEditor;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import javax.swing.JComboBox;

/**
 * List property editor whose combo box is not editable.
 */
public class MESNotEditableListPropertyEditor extends ListPropertyEditor {

    private final JComboBox innerComboBox;

    public MESNotEditableListPropertyEditor() {
        super();
        // The superclass combo box is read reflectively from its field named "combobox", so this
        // depends on that field name.
        this.innerComboBox = (JComboBox) ReflectionUtility.getFieldValue(this, "combobox");

        // set combobox not editable
        this.innerComboBox.setEditable(false);
    }

    /**
     * @return the combo box of the underlying list property editor
     */
    protected JComboBox getComboBox() {
        return this.innerComboBox;
    }
}
