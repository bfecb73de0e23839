package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.CapabilityParameterTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.HierarchicalParameterTableModelBase;

import java.awt.event.MouseEvent;

/**
 * Handler to add a child to a capability parameter, which was selected to be added to.
 */
class ParameterExplorerAddChildToCapabilityParameterHandler implements IParameterExplorerAddChildHandler {

    @Override
    public boolean addChildToParameterInRow(HierarchicalParameterTableModelBase<?> tableModel, int rowIndex, MouseEvent clickEvent) {
        ( (CapabilityParameterTableModel)tableModel ).addChildToParameterAt( rowIndex );
        // Returns true because the child is added at once. The cast requires a
        // CapabilityParameterTableModel.
        return true;
    }
}
