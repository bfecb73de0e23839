package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.HierarchicalParameterTableModelBase;

import java.awt.event.MouseEvent;

/**
 * Implementations may act right away or only open a choice; false then means no child has been
 * added yet.
 */
public interface IParameterExplorerAddChildHandler {

    /**
     * Callback that is supposed to be called if click occurred on add child icon within the tree mode when this handler is registered.
     *
     * @param rowIndex
     *            The index of row in table model where to add a child.
     * @return True if the operation was successful, false otherwise.
     */
    boolean addChildToParameterInRow(HierarchicalParameterTableModelBase<?> tableModel, int rowIndex, MouseEvent clickEvent);
}
