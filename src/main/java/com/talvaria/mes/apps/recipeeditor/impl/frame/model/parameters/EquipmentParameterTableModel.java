/*
 * Table model listing a recipe element's equipment parameters, with the default extra columns and
 * no property quick filter, and supporting deletion of a row.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;

import java.util.Collections;

class EquipmentParameterTableModel extends ParameterTableModelBase<IEquipmentParameter> implements
        ITableModelWithRemoval {

    private static final long serialVersionUID = -1203317125899531857L;

    public EquipmentParameterTableModel(IRecipeElement theRecipeElement) {
        super(theRecipeElement, ParameterExplorerModel.ParameterExplorerType.EQUIPMENT);
        setQuickFilterForProperties(Collections
                .emptyList(), DEFAULT_EXTRA_COLUMNS);
    }

    @Override
    public void removeObjectAt(int rowIndex) {
        // The parameter is fetched and removed from its parent element while its row still exists;
        // only then is the row dropped from the model.
        IEquipmentParameter parameter = getParameter(rowIndex);
        parameter.getParent().removeEquipmentParameter(parameter);
        removeParameterFromModel(rowIndex);
    }
}
