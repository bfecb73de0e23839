package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.clientfw.commons.ifc.grid.IHierarchicalTableModel;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * Base-class for models for tables containing IHierarchicalParameters which could have children.
 *
 * @param <IParameterType>
 *            the type of parameters contained in the table.
 */
public abstract class HierarchicalParameterTableModelBase<IParameterType extends IHierarchicalParameter>
        extends ParameterTableModelBase<IParameterType>
        implements IHierarchicalTableModel {

    /**
     * The default extra columns plus the ADD column.
     */
    protected static final List<IExtraColumn> DEFAULT_EXTRA_COLUMNS_HIERARCHICAL_TABLE =
            createUnmodifiableExtraColumnList(DEFAULT_EXTRA_COLUMNS,
                    ExtraColumnForHierarchicalTable.ADD);

    /**
     * Defines the column additionally used for the hierarchical table model.
     */
    public static enum ExtraColumnForHierarchicalTable implements IExtraColumn {

        /**
         * Column used to add children to the parameter.
         */
        ADD(ImageIcon.class) {
            @Override
            public int getColumnIndexForInsertion() {
                // ADD is inserted as the second column.
                return 1;
            }

            @Override
            public ImageIcon getValueForRow(TableModelWrapperWithExtraColumnsBase tableModel, int rowIndex) {
                // The cast assumes ADD is only used in models derived from this class.
                return ((HierarchicalParameterTableModelBase)tableModel).getImageForAddColumn(rowIndex);
            }
        };

        /**
         * The localized name of the column.
         */
        private final String localizedColumnName;

        /**
         * The class of the column's values.
         */
        private final Class<?> columnClass;

        private ExtraColumnForHierarchicalTable(Class<?> theColumnClass) {
            // The localized name is resolved once, when the enum is initialized, from the
            // camel-case name.
            localizedColumnName = ExtraColumn.determineLocalizedName(getName());
            columnClass = theColumnClass;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public String getName() {
            return StringUtilsEx.toCamelCase(name());
        }

        @Override
        public String getColumnName() {
            return localizedColumnName;
        }

        @Override
        public Class<?> getColumnClass() {
            return columnClass;
        }
    }

    /**
     * Creates a new table-model for a set of parameters.
     *
     * @param recipeElement
     *            is the parent recipe-element which parameters are displayed in the table.
     * @param parameterObjectType
     *            is the type of the parent which has parameters.
     */
    public HierarchicalParameterTableModelBase(final IRecipeElement recipeElement,
            final ParameterExplorerModel.ParameterExplorerType parameterObjectType) {
        super(recipeElement, parameterObjectType);
    }

    /**
     * Creates a new table-model for a set of parameters using the specified extra-columns.
     *
     * @param recipeElement
     *            is the parent recipe-element which parameters are displayed in the table.
     * @param parameterObjectType
     *            is the type of the parent which has parameters.
     * @param extraColumns
     *            are the extra-columns of the model.
     */
    public HierarchicalParameterTableModelBase(final IRecipeElement recipeElement,
            final ParameterExplorerModel.ParameterExplorerType parameterObjectType,
            final List<IExtraColumn> extraColumns) {
        super(recipeElement, parameterObjectType, extraColumns);
    }

    /**
     * Differentiates between hierarchical and not hierarchical Parameters and is responsible that leaf-parameter could
     * not be expanded.
     */
    public boolean isExpandable(int row) {
        // Only parameters with at least one child expand. A parameter that can take children but
        // has none yet is shown as a leaf.
        return hasChild(row);
    }

    /**
     * @param row
     *            the row in the parent model which this model could refer to.
     * @return true if the parent-cell specified by the given row-index has a child.
     */
    public boolean hasChild(final int row) {
        // Requires getParameterChildren to return a list, never null.
        return !getParameter(row).getParameterChildren().isEmpty();
    }

    @Override
    public IHierarchicalParameterChildrenTableModel getChildValueAt(final int row) {
        // Returns null for childless rows. Otherwise a new child model is created on each call;
        // destroyChildValueAt destructs it.
        return !hasChild(row) ? null
                : createTableModelForParameterChildren(getParameter(row));
    }

    /**
     * Creates the hierarchy-model for the given parameter.
     *
     * @param parameter
     *            the parent parameter for which the model is requested.
     * @return the table model for the given parameter.
     */
    protected abstract IHierarchicalParameterChildrenTableModel createTableModelForParameterChildren(
            final IParameterType parameter);

    /**
     * Disposes the given model.
     *
     * @param childValue
     *            is the model which is disposed.
     */
    public void destroyChildValueAt(final Object childValue, final int rowIndex) {
        ((IHierarchicalParameterChildrenTableModel)childValue).destruct();
    }

    /**
     * This method indicates whether this parameter is a hierarchical. Currently JIDE uses Objects like this to separate
     * leaf-parameters from hierarchical.
     */
    public boolean isHierarchical(final int row) {
        // Uses the same test as isExpandable, so hierarchy and expandability always agree.
        return hasChild(row);
    }

    /**
     * This method indicates if the parameter is in principle able to have parameter-children (regardless of a
     * non-editable state). A parameter can be in principle able to have parameter-children although it currently
     * doesn't have parameter-children. For determining if the addition of parameter-children is currently allowed,
     * the method {@link #canAddChildToParameterAt(int)} should rather be used.
     *
     * @param rowIndex is the row-index of the parameter.
     * @return true if the parameter is in principle able to have parameter children.
     */
    public abstract boolean canInPrincipleAddChildrenToParameterAt(int rowIndex);

    /**
     * @param rowIndex
     *            is the index of the row whose parameter could be checked.
     * @return true if a parameter-child could be added to the parameter-cell specified by the given row-index.
     */
    public boolean canAddChildToParameterAt(final int rowIndex) {
        // Both must hold. A locked parameter that could in principle take children still gets
        // false.
        return areNonLockPropertiesEditable(rowIndex) && canInPrincipleAddChildrenToParameterAt(rowIndex);
    }

    /**
     * @param rowIndex
     *            the row-index of the parameter whose parameter-child is requested.
     * @return the icon which is displayed for the parameter-cell, specified by the given row-index.
     */
    protected ImageIcon getImageForAddColumn(final int rowIndex) {
        final ImageIcon icon;
        // Three states: no icon when the parameter can never take children, "add_sensitive" when
        // adding is allowed now, and "add_insensitive" when it is not currently allowed.
        if (!canInPrincipleAddChildrenToParameterAt(rowIndex)) {
            icon = null;
        } else {
            final String imageName
                    = canAddChildToParameterAt(rowIndex) ? "add_sensitive"
                    : "add_insensitive";
            icon = SFCEditorResources.getImage(imageName);
        }
        return icon;
    }
}
