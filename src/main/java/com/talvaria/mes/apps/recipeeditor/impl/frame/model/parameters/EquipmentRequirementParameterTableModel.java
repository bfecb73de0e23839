/*
 * Table model for a recipe element's equipment-requirement parameters, each row expandable into an
 * EquipmentPropertyReqTableModel of its property requirements. Every row can in principle take
 * children, and the add methods append a typed, flexible or conditional-rule property requirement
 * to a row's parameter and then fire an update for that row.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.Arrays;
import java.util.List;

public class EquipmentRequirementParameterTableModel
        extends HierarchicalParameterTableModelForChildrenWithReferencesBase<IEquipmentRequirementParameter>
        implements ITableModelWithRemoval {

    /**
     * Hierarchical defaults plus the external-reference column, which the base class watches to
     * refresh a parent row when a child table changes.
     */
    private static final List<IExtraColumn> EXTRA_COLUMNS
            = createUnmodifiableExtraColumnList(
            DEFAULT_EXTRA_COLUMNS_HIERARCHICAL_TABLE,
            ExtraColumn.CONTAINS_EXTERNAL_REFERENCE);

    public EquipmentRequirementParameterTableModel(
            final IRecipeElement theRecipeElement) {
        super(theRecipeElement, ParameterExplorerModel.ParameterExplorerType.EQUIPMENT_REQUIREMENT, EXTRA_COLUMNS);
        // Quick filter covers the equipmentLevelAsValue property plus the extended-lock,
        // external-reference and path columns.
        setQuickFilterForProperties(Arrays
                        .asList("equipmentLevelAsValue"), Arrays.asList(ExtraColumn.EXTENDED_LOCK,
                        ExtraColumn.CONTAINS_EXTERNAL_REFERENCE, ExtraColumn.PATH));
    }

    @Override
    protected IHierarchicalParameterChildrenTableModel createTableModelForParameterChildren(
            final IEquipmentRequirementParameter parameter) {
        // Passes itself so the child table can refresh this table's row after removing a property
        // requirement.
        return new EquipmentPropertyReqTableModel(this, parameter);
    }

    @Override
    public boolean canInPrincipleAddChildrenToParameterAt(int rowIndex) {
        return true;
    }

    public void addPropertyRequirement(final int rowIndex, final IMESEquipmentPropertyType<?> propertyType) {
        getParameter(rowIndex).addPropertyRequirement(propertyType);
        // Fires a row update so views re-read the row, whose parameter has just gained a child.
        fireTableRowUpdated(rowIndex);
    }

    public void addFlexibleRulePropertyRequirement(int rowIndex) {
        getParameter(rowIndex).addFlexiblePropertyRequirement();
        fireTableRowUpdated(rowIndex);
    }

    public void addConditionalRulePropertyRequirement(int rowIndex) {
        getParameter(rowIndex).addConditionalRulePropertyRequirement();
        fireTableRowUpdated(rowIndex);
    }

    @Override
    public void removeObjectAt(int rowIndex) {
        // Detaches the parameter from its parent element first, then drops the row.
        IEquipmentRequirementParameter parameter = getParameter(rowIndex);
        parameter.getParent().removeEquipmentRequirementParameter(parameter);
        removeParameterFromModel(rowIndex);
    }
}
