/*
 * Immutable row holding one workflow identifier string; getSelectedObject returns that same
 * string, so the identifier itself becomes the value chosen in the cell.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.ISelectionCellEditorRowModel;

public class WorkflowRowModel implements ISelectionCellEditorRowModel {

    private final String workflowIdentifier;

    public WorkflowRowModel(final String identifier) {
        workflowIdentifier = identifier;
    }

    public String getIdentifier() {
        return workflowIdentifier;
    }

    @Override
    public Object getSelectedObject() {
        return getIdentifier();
    }
}
