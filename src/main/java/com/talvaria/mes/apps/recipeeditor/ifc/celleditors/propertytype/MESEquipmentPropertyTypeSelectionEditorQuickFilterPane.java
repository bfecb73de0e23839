/*
 * A JIDE QuickFilterPane that can keep chosen filter lists permanently disabled, lets row clicks
 * toggle check boxes and reuses singular labels as plural forms. It reads resource texts from the
 * adapter first. The panel marks lists through disableList before enabling the pane.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickFilterPane;
import com.jidesoft.swing.CheckBoxList;
import com.talvaria.mes.clientfw.commons.ifc.swing.QuickFilterListFocusListener;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JList;

public class MESEquipmentPropertyTypeSelectionEditorQuickFilterPane extends QuickFilterPane {

    private static final long serialVersionUID = 2824870659440773069L;
    private Set<Integer> disabledListIndices;
    /**
     * When true, check box lists are created so a click anywhere on the row toggles them.
     */
    private boolean allowRowSelection;

    public MESEquipmentPropertyTypeSelectionEditorQuickFilterPane(MESEquipmentPropertyTypeSelectionModel theTableModel, int[] columnIndices) {
        super(theTableModel, columnIndices);
        this.disabledListIndices = new HashSet<>();
        this.allowRowSelection = true;
    }

    protected String getPluralForm(String singularForm) {
        return singularForm;
    }

    @Override
    protected String getResourceString(String key) {
        // Uses the adapter's text when its Optional is present; otherwise it falls back to the
        // JIDE default.
        return MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter.getResourceString(key).orElseGet(() -> super.getResourceString(key));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // disabled lists stay disabled
        int index = 0;
        for (JList list : _lists) {
            // A list is enabled only when the pane is enabled and its position is not marked; for
            // example, with {1} marked, setEnabled(true) leaves list 1 disabled.
            list.setEnabled(enabled & !this.disabledListIndices.contains(index));
            index++;
        }
    }

    /**
     * Indices are list positions; adding the same index twice has no further effect.
     */
    public void disableList(int listIndex) {
        this.disabledListIndices.add(listIndex);
    }

    public void setAllowRowSelectionToCheckCheckBoxes() {
        this.allowRowSelection = true;
    }

    @Override
    protected JList createQuickFilterList(IFilterableTableModel model, int columnIndex) {
        JList list = super.createQuickFilterList(model, columnIndex);
        // Only check box lists get the click-area setting.
        if (list instanceof CheckBoxList) {
            ((CheckBoxList) list).setClickInCheckBoxOnly(!this.allowRowSelection);
        }
        list.addFocusListener(new QuickFilterListFocusListener());
        return list;
    }

}
