/*
 * Lists the capability parameters of a recipe element in a hierarchical table with an external
 * reference extra column, and highlights the capability identifier column. Each row's children
 * table comes from the capability children factory, which receives this model so dynamic children
 * can be added and removed here. Removals update the recipe element first and the table
 * afterwards.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.StyleTableModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;

import java.util.Arrays;
import java.util.List;

/**
 * Table model for capability parameter lists.
 *
 */
public class CapabilityParameterTableModel extends HierarchicalParameterTableModelForChildrenWithReferencesBase<ICapabilityParameter>
        implements ITableModelWithRemoval, StyleTableModel {

    /**
     * Shared, unmodifiable list of the default hierarchical extra columns plus the external
     * reference marker.
     */
    private static final List<IExtraColumn> EXTRA_COLUMNS = createUnmodifiableExtraColumnList(
            DEFAULT_EXTRA_COLUMNS_HIERARCHICAL_TABLE,
            ParameterExplorerTableModelBase.ExtraColumn.CONTAINS_EXTERNAL_REFERENCE);

    /** Index of the column with capability localized identifier. */
    private final int indexOfIdentifierColumn;

    public CapabilityParameterTableModel(IRecipeElement theRecipeElement) {
        super(theRecipeElement, ParameterExplorerModel.ParameterExplorerType.CAPABILITY, EXTRA_COLUMNS);
        indexOfIdentifierColumn = getColumnIndexOfProperty("localizedCapabilityIdentifier");

        // Gives the quick filter an empty property list and four extra columns.
        setQuickFilterForProperties(
                Arrays.asList(new String[0]),
                Arrays.asList(
                        ParameterExplorerTableModelBase.ExtraColumn.EXTENDED_LOCK,
                        ParameterExplorerTableModelBase.ExtraColumn.CONTAINS_EXTERNAL_REFERENCE,
                        ParameterExplorerTableModelBase.ExtraColumn.HIERARCHY_LEVEL,
                        ParameterExplorerTableModelBase.ExtraColumn.PATH
                )
        );
    }

    @Override
    protected IHierarchicalParameterChildrenTableModel createTableModelForParameterChildren(
            ICapabilityParameter parameter) {
        // Passing this model lets the dynamic children tables call back into removeChild.
        IHierarchicalParameterChildrenTableModel tableModel = CapabilityParameterChildrenTableModel.createCapabilityParameterChildrenTableModel(parameter,this);

        return tableModel;
    }

    @Override
    public CellStyle getCellStyleAt(int rowIndex, int columnIndex) {
        // Only the identifier column is highlighted; null leaves all other cells without a style.
        if (columnIndex == indexOfIdentifierColumn) {
            return HIGHTLIGHTED_CELL_STYLE;
        }

        return null;
    }

    public boolean isCellStyleOn() {
        return true;
    }

    @Override
    public void removeObjectAt(final int rowIndex) {
        ICapabilityParameter param = getParameter(rowIndex);
        IRecipeElement parent = param.getParent();
        // The parameter is detached from its recipe element before its row is dropped from the
        // model.
        parent.removeCapabilityParameter(param);

        removeParameterFromModel(rowIndex);
    }

    @Override
    public boolean canInPrincipleAddChildrenToParameterAt(int rowIndex) {
        // Children can be added only when the row's capability supports dynamic children.
        return getParameter(rowIndex).getCapability().canHaveDynamicChildren();
    }

    public void addChildToParameterAt(int rowIndex) {
        getParameter(rowIndex).addParameterChild();
        // Fires a row update so the grid redraws the parameter's row after the child is added.
        fireTableRowUpdated(rowIndex);
    }

    public void removeChild(ICapabilityParameter.ICapabilityParameterChild childToRemove) {
        ICapabilityParameter parentParameter = childToRemove.getParentParameter();
        parentParameter.removeParameterChild(childToRemove);
        // The parent's row is looked up with indexOf once the child is gone, and that row is then
        // refreshed.
        fireTableRowUpdated(indexOf(parentParameter));
    }

}
