package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;

/**
 * Cell editor which allows the user to select a single element from a list of
 * candidates.
 *
 */
public class WorkflowRecipeSelectionCellEditor extends SelectionWithQuickFilterCellEditor {
    private static final long serialVersionUID = 1L;

    /**
     * Each editor gets its own trait instance. The editor needs no constructor arguments, which
     * the class-based factory below relies on.
     */
    public WorkflowRecipeSelectionCellEditor() {
        super(new WorkflowRecipeSelectionCellEditorTrait());
    }

    public static class WorkflowRecipeSelectionCellEditorFactory extends DefaultMESCellEditorFactory {
        public WorkflowRecipeSelectionCellEditorFactory() {
            super(WorkflowRecipeSelectionCellEditor.class);
        }
    }
}
