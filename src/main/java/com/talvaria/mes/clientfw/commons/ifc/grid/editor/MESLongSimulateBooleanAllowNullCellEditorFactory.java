/*
 * A cell editor factory for Long properties, whose editor is a list combo box using the shared
 * converter context of MESLongSimulateBooleanConverter. The nested editor sets Long as its value
 * type.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESLongSimulateBooleanConverter;

/**
 * MESLongSimulateBooleanAllowNullCellEditorFactory.
 */
public class MESLongSimulateBooleanAllowNullCellEditorFactory extends DefaultMESCellEditorFactory {

    /**
     * <p>
     * Constructor for MESLongSimulateBooleanAllowNullCellEditorFactory.
     * </p>
     */
    public MESLongSimulateBooleanAllowNullCellEditorFactory() {
        // Passes the editor class, the converter's fixed CONVERTER_CONTEXT and Long.class to the
        // factory.
        super(MESLongSimulateBooleanAllowNullCellEditor.class, MESLongSimulateBooleanConverter.CONVERTER_CONTEXT, Long.class);
    }

    /**
     * MESLongSimulateBooleanAllowNullCellEditor.
     */
    public static class MESLongSimulateBooleanAllowNullCellEditor extends MESListComboBoxCellEditor {

        /**
         * The serial version UID
         */
        private static final long serialVersionUID = 1L;

        /**
         * <p>
         * Constructor for MESLongSimulateBooleanAllowNullCellEditor.
         * </p>
         */
        public MESLongSimulateBooleanAllowNullCellEditor() {
            // Runs after the implicit no-argument superclass constructor and declares Long as the
            // value type.
            setType(Long.class);
        }
    }
}
