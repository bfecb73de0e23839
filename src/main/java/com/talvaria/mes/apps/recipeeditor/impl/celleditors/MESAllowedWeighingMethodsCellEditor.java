/*
 * Multi-selection choice cell editor whose drop-down is a checkbox list combo box built by a
 * private inner class that only passes its own name to the base combo box. One static factory,
 * returned by getCellEditorFactory, creates editors of this class and hands the base factory the
 * string "WeighingMethod".
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.jidesoft.combobox.CheckBoxListExComboBox;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultiSelectionChoiceCellEditor;

import javax.swing.ComboBoxModel;

/**
 * Multi selection choice cell editor for a set of allowed weighing methods.
 */
public class MESAllowedWeighingMethodsCellEditor extends MESMultiSelectionChoiceCellEditor {
    private static final long serialVersionUID = 1L;

    /**
     * Created once at class load and returned by getCellEditorFactory, so every caller shares this
     * factory.
     */
    private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MesAllowedWeighingMethodCellEditorFactory();

    /**
     * Overrides the base hook so the combo box is the named subclass below; elementClass is
     * ignored.
     */
    protected CheckBoxListExComboBox createCheckBoxListComboBox(ComboBoxModel choices, @SuppressWarnings("unused") Class<?> elementClass) {
        return new MESAllowedWeighingMethodsCellEditorCheckBoxListComboBox(choices, this);
    }

    /**
     * Checkbox list combo box for the allowed weighing methods.
     */
    private class MESAllowedWeighingMethodsCellEditorCheckBoxListComboBox extends MESMultiSelectionChoiceCellEditorCheckBoxListComboBox {
        private static final long serialVersionUID = 1L;

        /**
         * Non-static inner class, so each combo box is tied to the editor instance that created
         * it, which is also passed in as its editor.
         */
        public MESAllowedWeighingMethodsCellEditorCheckBoxListComboBox(ComboBoxModel listModel, ContextSensitiveCellEditor editor) {
            super(listModel, "MESAllowedWeighingMethodsCellEditor", editor);
        }
    }

    public static IMESCellEditorFactory getCellEditorFactory() {
        return CELL_EDITOR_FACTORY;
    }


    /**
     * Factory for {@link MESAllowedWeighingMethodsCellEditor}.
     */
    public static class MesAllowedWeighingMethodCellEditorFactory extends MESMultiSelectionChoiceCellEditorFactory {
        public MesAllowedWeighingMethodCellEditorFactory() {
            // Hands the base factory this editor class and the string "WeighingMethod"; the base
            // class decides how both are used.
            super(MESAllowedWeighingMethodsCellEditor.class, "WeighingMethod");
        }
    }
}
