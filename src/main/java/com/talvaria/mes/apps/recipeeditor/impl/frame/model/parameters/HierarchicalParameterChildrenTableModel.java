package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;

import javax.swing.JTable;

/**
 * Base-class for table-models for parameters having a parameter-child.
 *
 * @param <IParentParameterType>
 *            the type of the parent parameter.
 */
public class HierarchicalParameterChildrenTableModel<IParentParameterType extends IHierarchicalParameter>
        extends ParameterChildrenTableModelBase
        implements IHierarchicalParameterChildrenTableModel {

    /**
     * The parent recipe-parameter.
     */
    private final IParentParameterType parentParameter;

    /**
     * Creates a new table-model.
     *
     * @param parameter
     *            the parent-parameter which contains the parameter-children to which this model refers.
     * @param modelToWrap
     *            the model to wrap.
     */
    public HierarchicalParameterChildrenTableModel(final IParentParameterType parameter,
            final BasicTableModelEx<?> modelToWrap) {
        super(modelToWrap);
        parentParameter = parameter;
    }

    @Override
    public final IParentParameterType getParentParameter() {
        return parentParameter;
    }

    @Override
    public IParameterChild getParameterChild(int rowIndex) {
        // Rows index the parent's children list directly; an out-of-range row fails in List.get.
        return parentParameter.getParameterChildren().get(rowIndex);
    }

    @Override
    public int indexOf(final IParameterChild child) {
        // -1 when the child does not belong to this parent.
        return parentParameter.getParameterChildren().indexOf(child);
    }

    /**
     * Returns the parameter-child which is displayed in the given row of the given table.
     *
     * @param table
     *            is the table which contains the parameter which is searched.
     * @param rowIndexInTable
     *            is the row-index in the table.
     * @return the parameter which is displayed in the given table-row or null.
     */
    public static IParameterChild getParameterChildInTableRow(JTable table, int rowIndexInTable) {

        // A negative view row, such as -1 for no selection, yields null without touching the
        // model.
        if (rowIndexInTable < 0) {
            return null;
        }

        // The table's model may be wrapped by sorting or filtering models, so it is unwrapped to
        // this class. The view row is then converted to a model row, because sorting can reorder
        // rows.
        HierarchicalParameterChildrenTableModel actualTableModel
                = (HierarchicalParameterChildrenTableModel)TableModelWrapperUtils.getActualTableModel(table.getModel(),
                HierarchicalParameterChildrenTableModel.class);

        return actualTableModel
                .getParameterChild(
                        SortableTableEx.convertRowIndexToModel(rowIndexInTable, table, actualTableModel));
    }
}
