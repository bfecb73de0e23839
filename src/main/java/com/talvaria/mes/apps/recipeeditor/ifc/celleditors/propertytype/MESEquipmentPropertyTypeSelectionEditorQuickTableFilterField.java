/*
 * A quick table filter field whose texts come from the adapter when present, otherwise from JIDE,
 * with a text field widened to 25 columns.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.jidesoft.grid.QuickTableFilterField;

import javax.swing.JTextField;
import javax.swing.table.TableModel;

public class MESEquipmentPropertyTypeSelectionEditorQuickTableFilterField extends QuickTableFilterField {

    private static final long serialVersionUID = 4041075014242388205L;

    public MESEquipmentPropertyTypeSelectionEditorQuickTableFilterField(TableModel theTableModel, int[] columnIndices) {
        super(theTableModel, columnIndices);
    }

    @Override
    public String getResourceString(String key) {
        return MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter.getResourceString(key).orElseGet(() -> super.getResourceString(key));
    }

    @Override
    protected JTextField createTextField() {
        JTextField textField = super.createTextField();
        // 25 columns sets the field's preferred width.
        textField.setColumns(25);
        return textField;
    }

}
