/*
 * Keeps a parent row's contains-external-reference cell current in a hierarchical parameter table.
 * Each child table handed out by getChildValueAt gets a listener that, on any change in that child
 * table, fires a cell update for the parent's row in that column, and
 * isMarkedAsHavingExternalReference reports a row as marked when any of its parameter's children
 * is a marked reference source.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;

import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Base class for Hierarchical parameter table model which own children of which some can be external references.
 */
public abstract class HierarchicalParameterTableModelForChildrenWithReferencesBase<IParameterType extends IHierarchicalParameter>
        extends HierarchicalParameterTableModelBase<IParameterType> {

    public HierarchicalParameterTableModelForChildrenWithReferencesBase(IRecipeElement recipeElement,
            ParameterExplorerModel.ParameterExplorerType parameterObjectType) {
        super(recipeElement, parameterObjectType);
    }

    public HierarchicalParameterTableModelForChildrenWithReferencesBase(IRecipeElement recipeElement,
            ParameterExplorerModel.ParameterExplorerType parameterObjectType, List<IExtraColumn> extraColumns) {
        super(recipeElement, parameterObjectType, extraColumns);
    }

    @Override
    public IHierarchicalParameterChildrenTableModel getChildValueAt(int row) {
        IHierarchicalParameterChildrenTableModel childValueAt = super.getChildValueAt(row);

        // getColumnIndex gives -1 when the model was built without that column, and then no
        // listener is attached.
        final int columnIndexOfContainsExternalReferenceColumn = getColumnIndex(ExtraColumn.CONTAINS_EXTERNAL_REFERENCE);
        if (columnIndexOfContainsExternalReferenceColumn != -1) {
            // Every call builds a new child model, so each one gets its own listener.
            childValueAt.addTableModelListener(new TableModelListener() {
                @Override
                public void tableChanged(TableModelEvent e) {

                    IHierarchicalParameterChildrenTableModel source = (IHierarchicalParameterChildrenTableModel)e.getSource();
                    // The parent row is looked up on each event rather than reusing row, so it
                    // follows the parameter if rows have moved since the child table was created.
                    final int indexOf = indexOf((IParameterType)source.getParentParameter());
                    // refresh the external-reference cell of the parent parameter's row
                    fireTableCellUpdated(indexOf, columnIndexOfContainsExternalReferenceColumn);
                }
            });
        }

        return childValueAt;
    }

    @Override
    protected boolean isMarkedAsHavingExternalReference(int row) {
        IParameterType parameter = getParameter(row);
        List<? extends IParameterChild> parameterChildren = parameter.getParameterChildren();
        // Children that are not reference sources are skipped, an empty child list yields false,
        // and the first marked child ends the scan.
        for (IParameterChild child : parameterChildren) {
            if (child instanceof IRecipeStructureReferenceSource) {
                if (((IRecipeStructureReferenceSource) child).isMarkedAsHavingExternalReference()) {
                    return true;
                }
            }
        }
        return false;
    }
}
