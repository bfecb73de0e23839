/*
 * Shows the parameters of one recipe element in an explorer whose results table lists the
 * parameters of the currently selected object type. A ParameterExplorerModel built over that
 * element is handed to the base explorer. Callers pick a type (a transition or a ParameterType)
 * and then highlight parameters, hierarchical parameters or parameter children. Each selection
 * method switches to the parameters' type before it selects rows, maps model row indexes to
 * results-table rows, and may open a row's child table to select inside it. Switching type also
 * fixes the widths of the add and lock columns. The explored element is held until destruct clears
 * it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.HierarchicalParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.IHierarchicalParameterChildrenTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.SFCBaseParameterExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ProcessParameter;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESSortableTable;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableColumnProperty;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.Component;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parameter Explorer component UI.
 */
@SuppressWarnings("PMD.TooManyMethods")
public class SFCParameterExplorer extends SFCBaseParameterExplorer {
    private static final long serialVersionUID = 1L;

    /** private logger. */
    private static final Log LOGGER = LogFactory.getLog(SFCParameterExplorer.class);

    /**
     * Message id handed to the base explorer's constructor as the object selection title.
     */
    private static final String OBJECT_SELECTION_TITLE_MSG_ID = "ObjectSelectionParamExplorer_Title";

    /**
     * Set once in the constructor and nulled by destruct, so it is null after destruction.
     */
    private transient IRecipeElement exploredRecipeElement;

    /**
     * Creates the parameter explorer.
     *
     * @param theRecipeEditor
     *            a part of the recipe editor context
     * @param recipeElement
     *            The recipe element to be explored. Must not be <code>null</code>
     */
    public SFCParameterExplorer(final RDEditorInstance theRecipeEditor, final IRecipeElement recipeElement) {
        // Java requires super(...) to come first, so createTableModel has already run with the
        // argument by the time a null element is rejected below.
        super(theRecipeEditor, createTableModel(recipeElement), "ParameterExplorer", true,
              OBJECT_SELECTION_TITLE_MSG_ID);
        if (recipeElement == null) {
            throw new IllegalArgumentException("element must not be null");
        }
        exploredRecipeElement = recipeElement;

        theRecipeEditor.storeEditorInstanceInComponent(this);
    }

    /**
     * Static so that it can be called inside the super(...) argument list, before any instance
     * state exists.
     */
    private static ParameterExplorerModel createTableModel(final IRecipeElement rootElement) {
        return new ParameterExplorerModel(rootElement, 4);
    }

    protected IRecipeElement getExploredRecipeElement() {
        return exploredRecipeElement;
    }

    @Override
    protected String getHelpMessageId(final String messageId) {
        // Builds the help id by appending the camel-case name of the selected type to the given
        // base id. With no type selected, the base id is returned unchanged and a warning is
        // logged.
        final ParameterExplorerModel.ParameterExplorerType type = getCurrentExplorerType();
        if (type == null) {
            LOGGER.warn("no object type selected, using fallback help message id");
            return messageId;
        }
        return messageId + type.nameCamelCase();
    }

    /**
     * Selects the transition type for the display.
     */
    public void selectTransitionType() {
        selectObjectType(ParameterExplorerModel.ParameterExplorerType.TRANSITION);
    }

    /**
     * Selects a parameter type.
     *
     * @param type
     *            the parameter type, <code>null</code> not allowed
     */
    public void selectParameterType(final ParameterType type) {
        selectObjectType(ParameterExplorerModel.ParameterExplorerType.valueOf(type));
    }

    /**
     * Selects (highlights) a parameter in the current parameter table model.
     *
     * @param theParameters
     *            The parameters to select
     * @param parameterProperty
     *            The property to be selected and ensured to be visible, e.g. in a hierarchical table. Can be
     *            <code>null</code>
     */
    public void selectParameters(final Collection<? extends IParameter> theParameters, final String parameterProperty) {
        // Returns without clearing the existing selection, unlike selectParameterChildren, which
        // clears it even for empty input.
        if (theParameters == null || theParameters.isEmpty()) {
            return;
        }
        // ensure that the parameter type is selected
        final ParameterType parameterType = CollectionUtility.getFirstElement(theParameters).getType();
        selectParameterType(parameterType);

        // highlight the parameter in the table (select row)
        getResultsTable().clearSelection();

        // Working copy: each entry found in the table is removed, so whatever is left afterwards
        // is exactly the set of parameters that were not found.
        final ArraySet<IParameter> parametersToSelect = new ArraySet<>(theParameters);

        // The cast assumes that the selected type's model is a ParameterTableModelBase; any other
        // model fails here with a ClassCastException.
        final ParameterTableModelBase<?> parameterTableModel =
            (ParameterTableModelBase<?>)getCurrentTableModel();

        // System-slave process parameters are swapped for the first parameter of their bundle in
        // the explored element, and that parameter's row is selected instead. Once any slave is
        // present, the loop casts every parameter to ProcessParameter.
        if (parameterType == ParameterType.PROCESS
            && theParameters.stream()
                            .anyMatch(p -> p instanceof ProcessParameter && ((ProcessParameter)p).isSystemSlave())) {
            for (final IParameter parameter : theParameters) {
                final ProcessParameter processParameter = (ProcessParameter)parameter;
                if (processParameter.isSystemSlave()) {
                    parametersToSelect.remove(processParameter);
                    parametersToSelect.add(getExploredRecipeElement().getBundleOfProcessParameter(processParameter)
                                                                     .get(0));
                }
            }
        }

        // Walks the model's rows in original order and converts each index to the results-table
        // row, because the table may be sorted. Removing a parameter once it is matched means
        // that, if it appears in two rows, only the first row is selected.
        for (int row = 0; row < parameterTableModel.getRowCount(); ++row) {
            final IParameter param = parameterTableModel.getParameter(row);
            if (parametersToSelect.contains(param)) {
                addParameterToSelection(parameterTableModel, getResultsTableRowIndexFromOriginalRowIndex(row),
                                        parameterProperty);
                parametersToSelect.remove(param);
            }
        }

        // Rows already found stay selected; only the missing parameters are reported.
        if (!parametersToSelect.isEmpty()) {
            LOGGER.error("Not all parameters to select have been found in the parameter explorer's table model: "
                         + parametersToSelect + "; " + parameterTableModel);
        }

        MESTableUtils.ensureRowSelectionVisible(getResultsTable());
    }

    private void addParameterToSelection(final ParameterTableModelBase<?> tableModel, final int row,
                                         final String parameterProperty) {
        // The row is already a results-table index. For process-parameter tables with a property,
        // the first row of the child table is selected when that child table has a column for the
        // property. A null property never takes either branch, so the parent row itself is
        // selected.
        if (parameterProperty != null && tableModel instanceof ProcessParameterTableModel) {
            final SortableTable childTable = getChildTableOfResultsTable(row);
            if (childTable != null && BasicTableModelEx
                                          .getColumnIndexOfProperty(((IMESSortableTable)childTable)
                                                                                    .getActualModel(),
                                                                    parameterProperty) > -1) {
                selectFirstRowAndEnsureVisible(childTable);
                return;
            }
        }
        // A property that is not a column of the parent model is assumed to live in the row's
        // child table. When no child table exists, the parent row is selected instead.
        if (tableModel.getColumnIndexOfProperty(parameterProperty) == -1 && parameterProperty != null) {
            final SortableTable childTable = getChildTableOfResultsTable(row);
            if (childTable != null) {
                selectFirstRowAndEnsureVisible(childTable);
                return;
            }
        }

        // Adds to the current selection, so rows accumulate across the calls made by
        // selectParameters after its clearSelection.
        getResultsTable().getSelectionModel().addSelectionInterval(row, row);
    }

    private void selectFirstRowAndEnsureVisible(final SortableTable childTable) {
        // Always selects the first child row, whatever property was requested.
        childTable.getSelectionModel().addSelectionInterval(0, 0);
        MESTableUtils.ensureRowSelectionVisible(childTable);
    }

    /**
     * Selects (highlights) hierarchical parameters in the current hierarchical parameter table model.
     *
     * @param parameters
     *            The parameters to select
     * @param showChildren
     *            if <code>true</code>, display children of selected parameters
     */
    public void selectHierarchicalParameters(final Collection<IHierarchicalParameter> parameters,
                                             final boolean showChildren) {
        if (parameters == null || parameters.isEmpty()) {
            return;
        }

        // A null property makes each match select its parent row rather than a row of a child
        // table.
        selectParameters(parameters, null);

        if (showChildren) {
            final ParameterTableModelBase<IParameter> parameterTableModel =
                (ParameterTableModelBase<IParameter>)getCurrentTableModel();

            for (final IHierarchicalParameter param : parameters) {
                // indexOf gives the original model row. A parameter missing from the model (-1) is
                // skipped.
                final int originalRowIndex = parameterTableModel.indexOf(param);
                if (originalRowIndex != -1) {
                    final int rowIndex = getResultsTableRowIndexFromOriginalRowIndex(originalRowIndex);
                    // The returned child table is not used. The call is made only for what it does
                    // to the row, which showChildren relies on.
                    getChildTableOfResultsTable(rowIndex);
                }
            }
        }

        MESTableUtils.ensureRowSelectionVisible(getResultsTable());
    }

    /**
     * Selects the given parameter children
     *
     * @param parameterChildren
     *            The parameter children to be selected
     */
    public void selectParameterChildren(final Collection<IParameterChild> parameterChildren) {
        // Cleared before the empty check, so an empty collection still removes any previous
        // selection. A null collection throws at isEmpty.
        getResultsTable().clearSelection();
        if (parameterChildren.isEmpty()) {
            return;
        }

        // The parent of the first child decides the type and the row. Children of other parents
        // are not found in this child model and are skipped by the index check below.
        final IHierarchicalParameter parameter = CollectionUtility.getFirstElement(parameterChildren).getParentParameter();
        selectParameterType(parameter.getType());
        final ParameterTableModelBase<IParameter> explorerModel =
            (ParameterTableModelBase<IParameter>)getCurrentTableModel();

        final int parameterIndex = explorerModel.indexOf(parameter);
        if (parameterIndex == -1) {
            LOGGER.error("Parameter " + parameter + " not found");
            return;
        }
        final SortableTable childTable =
            getChildTableOfResultsTable(getResultsTableRowIndexFromOriginalRowIndex(parameterIndex));
        // Unwraps the child table's wrapper models down to the one that implements the children
        // interface. If none does, nothing is selected.
        @SuppressWarnings("PMD.SingularField")
        IHierarchicalParameterChildrenTableModel parameterChildrenModel =
            (IHierarchicalParameterChildrenTableModel)TableModelWrapperUtils
                                                         .getActualTableModel(childTable.getModel(),
                                                                              IHierarchicalParameterChildrenTableModel.class);
        if (parameterChildrenModel == null) {
            return;
        }

        for (final IParameterChild parameterChild : parameterChildren) {
            final int childIndex = parameterChildrenModel.indexOf(parameterChild);
            if (childIndex >= 0) {
                // Maps the child's model index to its row in the child table, which may be sorted.
                final int rowIndex =
                    SortableTableEx.convertRowIndexToTable(childIndex, parameterChildrenModel, childTable);
                childTable.getSelectionModel().addSelectionInterval(rowIndex, rowIndex);
            }
        }

        MESTableUtils.ensureRowSelectionVisible(childTable);
    }

    @Override
    protected void setSelectedObjectType(final ParameterExplorerModel.ParameterExplorerType objectType) {
        // The base class handles the type change first. A null type stops here, so column widths
        // are left untouched.
        super.setSelectedObjectType(objectType);
        if (objectType == null) {
            return;
        }

        setSelectionMode(true);

        // If the results table wraps no ParameterExplorerTableModelBase, the widths stay as they
        // are.
        final ParameterExplorerTableModelBase<?> tableModel = TabelModelWrapperUtilsEx
                                                                  .getInnerTableModel(getResultsTable(),
                                                                                      ParameterExplorerTableModelBase.class);
        if (tableModel != null) {
            int columnIndex =
                tableModel.getColumnIndex(HierarchicalParameterTableModelBase.ExtraColumnForHierarchicalTable.ADD);
            // A model without the ADD or lock column yields -1, which setColumnWidth ignores.
            setColumnWidth(getResultsTable(), columnIndex, 50);
            columnIndex = tableModel.getColumnIndexOfLockProperty();
            setColumnWidth(getResultsTable(), columnIndex, 60);
        }
    }

    /**
     * Creates a list of table column properties used for the table (supplements
     * {@link #makePropertiesLookAt(Collection, IParameter)}).
     *
     * @return list of table column properties, never <code>null</code>. The order of the list is insignificant.
     */
    public List<TableColumnProperty> createTableColumnProperties() {
        final ParameterExplorerTableModelBase<?> tableModel = getCurrentParameterExplorerTableModel();
        // An empty list, never null, when no explorer table model is current.
        return tableModel != null ? tableModel.createTableColumnProperties() : Collections.emptyList();
    }

    /**
     * Makes the specified {@link TableColumnProperty}s look like if a property from the specified parameter had been
     * added.
     *
     * @param propertiesToLookAt
     *            list of table column properties which shall look like if a property from the specified parameter had
     *            been added, not <code>null</code>
     * @param usedIn
     *            parameter to be considered as containing the properties to look at, not <code>null</code>
     * @throws IllegalStateException
     *             if the current table model is not a {@link ParameterTableModelBase}
     */
    public void makePropertiesLookAt(final Collection<TableColumnProperty> propertiesToLookAt,
                                     final IParameter usedIn) {
        final ParameterExplorerTableModelBase<?> tableModel = getCurrentParameterExplorerTableModel();
        // Only parameter table models support this; any other current model raises
        // IllegalStateException.
        if (tableModel instanceof ParameterTableModelBase) {
            ((ParameterTableModelBase<IParameter>)tableModel).makePropertiesLookAt(propertiesToLookAt, usedIn);
        }
        else {
            throw new IllegalStateException("current explorer table model is not a parameter model");
        }
    }

    /**
     * Width becomes the larger of the header's preferred width and colWidth, and is used as both
     * preferred and maximum width. For example, a header rendering 72 px wide with a target of 50
     * gives 72, while one rendering 40 px gives 50.
     */
    private static TableColumn setColumnWidth(final SortableTable table, final int columnIndex,
                                              final int colWidth) {
        try {
            if (columnIndex == -1) {
                return null;
            }

            final TableColumn column = table.getColumnModel().getColumn(columnIndex);
            final Component comp = table.getTableHeader().getDefaultRenderer()
                                         .getTableCellRendererComponent(null, column.getHeaderValue(),
                                                                        false, false, 0, 0);
            final int headerWidth = comp.getPreferredSize().width;
            column.setPreferredWidth(Math.max(headerWidth, colWidth));
            column.setMaxWidth(Math.max(headerWidth, colWidth));
            return column;
        }
        catch (final ArrayIndexOutOfBoundsException ex) {
            LOGGER.error("Could not set width of column with index: " + columnIndex, ex);
            return null;
        }
    }

    @Override
    public void destruct() {
        // The guard makes repeated calls do nothing after the first.
        if (!wasDestructed()) {
            super.destruct();

            exploredRecipeElement = null;
        }
    }
}
