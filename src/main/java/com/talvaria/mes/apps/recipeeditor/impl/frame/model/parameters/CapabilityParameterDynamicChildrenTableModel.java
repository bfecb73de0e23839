package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;

/**
 * Parameter children table model for Capabilities that do have dynamic children at all,
 * so at least one of the supported children is dynamic.
 */
class CapabilityParameterDynamicChildrenTableModel extends CapabilityParameterChildrenTableModel implements ITableModelWithRemoval{

    private final CapabilityParameterTableModel parentTableModel;

    public CapabilityParameterDynamicChildrenTableModel(
            CapabilityParameterTableModel capabilityParameterTableModel, ICapabilityParameter capabilityParameter) {
        super(capabilityParameter);
        this.parentTableModel = capabilityParameterTableModel;
    }

    @Override
    public boolean canRemoveObjectAt(int rowIndex) {
        ICapabilityParameter.ICapabilityParameterChild parameterChild = getParameterChild(rowIndex);
        // Only dynamic children can be removed. Fixed children of the capability stay.
        return parameterChild.isDynamic();
    }


    @Override
    public void removeObjectAt(final int rowIndex) {
        ICapabilityParameter.ICapabilityParameterChild capabilityParameterChild = getParameterChild(rowIndex);
        // Removal goes through the parent table model, which removes the child and refreshes the
        // owning parameter's row.
        parentTableModel.removeChild(capabilityParameterChild);
    }
}
