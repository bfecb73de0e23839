/*
 * Shows a status graph's transitions in an expandable table where each row opens a child table of
 * that transition's actions. Users can delete transitions or actions and reorder actions.
 * Transitions are read from the edited data holder and wrapped for display. New rows are written
 * back through createNewS88Object, which also adds an empty action row to each new transition. The
 * shift buttons swap the sort index of the one selected action with its neighbour, refresh that
 * transition's action model and reselect the moved action. Button states follow the selection in
 * the parent table and in the first child table with a selected row, and destruct detaches the
 * listeners and keystrokes the buttons and child tables registered.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.IconCellRenderer;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractDynamicTablePanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTUIHelper;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmStatusGraphTransitionTableModel.ActionTableModel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.StatusGraphExpressionCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Hierarchical table for displaying status graph's transitions and their actions
 *
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Check only makes sense for serialization packages")
public class EqmStatusGraphTransitionHierarchicalTablePanel extends AbstractDynamicTablePanel<IEquipmentStatusGraphDataHolder, EqmStatusGraphTransition> {

    private static final long serialVersionUID = 1L;

    /**
     * Preferred column widths in pixels for the transition table, applied in
     * configureColumnWidthOfDynamicTable; only the id width is also used as the column's maximum.
     */
    private static final int TABLE_COLUMN_WIDTH_TRIGGER = 80;
    private static final int TABLE_COLUMN_WIDTH_FROM_STATE = 80;
    private static final int TABLE_COLUMN_WIDTH_TO_STATE = 80;
    private static final int TABLE_COLUMN_WIDTH_CONDITION = 100;
    private static final int TABLE_COLUMN_WIDTH_NUM_OF_ACTIONS = 40;
    private static final int TABLE_COLUMN_WIDTH_ID = 40;
    /**
     * Width of the transition table's icon column; the action child tables use this value minus 5,
     * so 25 pixels, as a fixed width.
     */
    private static final int MY_ICON_COLUMN_WIDTH = 30;
    /**
     * Width handed to the superclass through getTableWidth.
     */
    private static final int TABLE_WIDTH = 410;
    /**
     * These action names are used both to create the toolbar buttons and, in destruct, to look up
     * the accelerator keystrokes that are unregistered from this panel.
     */
    private static final String REMOVE_TRANSITION_ACTION = "removeTransition";

    private static final String SHIFT_UP_ACTION_ACTION = "shiftUpAction";

    private static final String SHIFT_DOWN_ACTION_ACTION = "shiftDownAction";

    static {
        // registers the cell editor for status graph expressions
        StatusGraphExpressionCellEditor.register();
    }

    /**
     * Wraps the transition rows and hands out one action table model per transition; assigned in
     * createTableModelForDynamicTable, read by the shift and sensitivity code, and destructed and
     * set to null in destruct.
     */
    private EqmStatusGraphTransitionTableModel transitionTableModel;

    private JButton removeElementButton;
    /**
     * Listeners are kept in fields so destruct can detach them from their buttons; they are
     * transient, so serialization skips them.
     */
    private transient ActionListener removeElementListener;

    private transient ActionListener shiftUpActionListener;
    private JButton shiftActionUpButton;

    private transient ActionListener shiftDownActionListener;
    private JButton shiftActionDownButton;

    /**
     * Creates table panel for status graph transitions
     *
     * @param aModel
     *            container holding status graph data information
     * @param id
     *            identification string
     */
    public EqmStatusGraphTransitionHierarchicalTablePanel(
            final IEquipmentStatusGraphDataHolder aModel, final String id) {
        super(aModel, id);
    }

    @Override
    protected BasicTableModelEx<EqmStatusGraphTransition> createDynamicTableModel() {
        // The property list stays empty; the data holder's read-only flag is passed through to the
        // created bean model.
        List elementProperties = new ArrayList<>();
        return BeanTableModelCreator.createTableModel(EqmStatusGraphTransition.class, elementProperties,
                objectToEdit.isReadOnly());
    }

    @Override
    protected EqmStatusGraphTransitionTableModel createTableModelForDynamicTable(BasicTableModelEx<EqmStatusGraphTransition> modelToWrap) {
        // The field is set before addEmptyActions runs because addEmptyAction reaches the action
        // table models through transitionTableModel and would fail on a null field.
        transitionTableModel = new EqmStatusGraphTransitionTableModel(modelToWrap, objectToEdit);
        addEmptyActions(); // must be added after actionTableModel is instantiated
        return transitionTableModel;
    }

    @Override
    protected SortableTable createAndConfigureDynamicTable(TableModelForDynamicTable<EqmStatusGraphTransition> model) {

        // MyHierarchicalTable adds icon-cell tooltips and installs MySortableTableModel, whose
        // sort ranges depend on whether the model is editable.
        final HierarchicalTableEx table = new MyHierarchicalTable();
        table.setRenderReadOnlyCellsWithSpecialStyle(true);
        table.setAutoRefreshOnRowUpdate(true);
        table.setName("ElementPropertyTable_" + getName());
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setTableStyleProvider(new RowStripeTableStyleProvider());
        table.setEnabled(true);
        table.setSortable(true);

        // The factory builds an action child table for each expanded transition row and hooks its
        // selection into this panel's selection listener, so selection changes there reach the
        // panel too.
        final DefaultHierarchicalChildTableFactory childFactory = new ActionChildTableFactory(this);
        childFactory.installInTopLevelTable(table);

        HierarchicalTableEx.installExpandAndCollapseAllActions(table, MDTEditorMessages.getInstance());
        MESTableUtils.installTooltipsOnHeaderRow(table, true);

        table.setModel(model);

        return table;
    }

    @Override
    protected List<EqmStatusGraphTransition> getInitialElementsOfGraph() {
        // Each domain transition is wrapped one-to-one in list order; an empty list yields an
        // empty table.
        final List<IMESS88StatusGraphTransition> transitions = objectToEdit.getTransitions();
        final List<EqmStatusGraphTransition> transitionsToDisplay = new ArrayList<EqmStatusGraphTransition>(transitions.size());
        for (IMESS88StatusGraphTransition trans : transitions) {
            transitionsToDisplay.add(new EqmStatusGraphTransition(trans));
        }
        return transitionsToDisplay;
    }

    @Override
    protected void configureColumnWidthOfDynamicTable() {
        // Only the id column is fixed, with its maximum equal to its preferred width;
        // setColumnWidth skips any property the model does not have.
        setColumnWidth(dynamicTable, "trigger", TABLE_COLUMN_WIDTH_TRIGGER, false);
        setColumnWidth(dynamicTable, "fromState", TABLE_COLUMN_WIDTH_FROM_STATE, false);
        setColumnWidth(dynamicTable, "toState", TABLE_COLUMN_WIDTH_TO_STATE, false);
        setColumnWidth(dynamicTable, "condition", TABLE_COLUMN_WIDTH_CONDITION, false);
        setColumnWidth(dynamicTable, "numOfActions", TABLE_COLUMN_WIDTH_NUM_OF_ACTIONS, false);
        setColumnWidth(dynamicTable, "id", TABLE_COLUMN_WIDTH_ID, true);
    }

    @Override
    protected int getIconColumnWidth() {
        return MY_ICON_COLUMN_WIDTH;
    }

    @Override
    protected JComponent createToolbar() {

        final JToolBar toolBar = new JToolBar();
        toolBar.setName("TableToolbar_" + getName());
        toolBar.setBorder(BorderFactory.createEmptyBorder(5, 2, 3, 2));
        toolBar.setFloatable(false);
        toolBar.setRollover(true);

        // create shift and delete buttons on the toolbar
        toolBar.add(createShiftActionDownButton());
        toolBar.add(createShiftActionUpButton());
        // The glue takes the free space, so the delete button sits at the far right while the two
        // shift buttons stay on the left.
        toolBar.add(Box.createHorizontalGlue());
        toolBar.add(createDeleteElementButton());
        return toolBar;
    }

    private JButton createShiftActionDownButton() {

        // Kept in a field so destruct can remove it and unregister the accelerator of the same
        // action name.
        shiftDownActionListener = new ShiftDownActionListener();

        // Creates down button
        shiftActionDownButton = MDTUIHelper.createToolbarButton(this, SHIFT_DOWN_ACTION_ACTION,
                "shiftDown", SHIFT_DOWN_ACTION_ACTION, shiftDownActionListener);

        return shiftActionDownButton;
    }

    /**
     * Shifts the selected action toward higher sort indexes, one row down in the ascending action
     * list.
     */
    private class ShiftDownActionListener implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent arg0) {
            shiftSelectedAction(+1);
        }
    }

    /**
     * Moves the one selected action by swapping its sort index with a neighbour: +1 swaps with the
     * next higher index, -1 with the next lower; with no single selected action or no neighbour,
     * nothing changes.
     */
    private void shiftSelectedAction(final int shiftValue) {
        // Also reached through the accelerator keys, so a disabled button stops the shift.
        final JButton shiftButton = (shiftValue > 0) ? shiftActionDownButton : shiftActionUpButton;
        if ((shiftButton != null) && !shiftButton.isEnabled()) {
            return;
        }
        // Pairs the selected action with the parent row whose child table shows it.
        Pair<EqmStatusGraphTransitionAction, Integer> selectedAction = getSelectedAction();
        if (selectedAction == null) {
            return;
        }
        EqmStatusGraphTransitionAction selectedUiAction = selectedAction.getFirst();

        EqmStatusGraphTransitionAction actionToSwitchWith = findActionToSwitchWith(selectedUiAction, shiftValue);
        if (actionToSwitchWith == null) {
            return;
        }

        // switch sort index of selected action and action to switch with
        long sortIndexSelected = selectedUiAction.getSortIndex();
        long sortIndexSwitched = actionToSwitchWith.getSortIndex();

        // Only the two values are exchanged, so the set of indexes stays the same; e.g. selected
        // 20 and neighbour 30 become 30 and 20.
        actionToSwitchWith.setSortIndex(sortIndexSelected);
        selectedUiAction.setSortIndex(sortIndexSwitched);

        int tableRow = selectedAction.getSecond();

        // The transition's action model is refreshed from the new sort indexes and the parent row
        // is repainted, so the moved action can appear at a new position in the child table.
        ActionTableModel actionTableModel = transitionTableModel.refreshActionTableModel(selectedUiAction.getTransition());
        ((HierarchicalTable) dynamicTable).refreshRow(tableRow);

        // Selection is restored by looking up the moved action's new index in the refreshed model,
        // so the same action can be shifted again right away.
        SortableTable childTable = getChildTableOfRow(tableRow);
        int rowInTable = actionTableModel.indexOfObject(selectedUiAction);
        childTable.setRowSelectionInterval(rowInTable, rowInTable);

        // Recomputed because the action may now be the first or last one.
        updateButtonSensitivity();
    }

    /**
     * Returns the action and its parent row only when the first child table with a selection has
     * exactly one selected row; several selected rows give null, which later disables both shift
     * buttons.
     */
    private Pair<EqmStatusGraphTransitionAction, Integer> getSelectedAction() {
        Pair<SortableTable, Integer> childPair = getChildTableOfSelectedAction();
        if (childPair == null) {
            return null;
        }
        SortableTable childTable = childPair.getFirst();
        ActionTableModel actionTableModel = (ActionTableModel) childTable.getModel();
        int[] selectedColumns = childTable.getSelectedRows();
        if (selectedColumns.length != 1) {
            return null;
        }
        // The view index is converted to a model index so the right object is fetched even when
        // view and model order differ.
        int selectedColumn = childTable.getActualRowAt(selectedColumns[0]);
        EqmStatusGraphTransitionAction selectedUiAction = actionTableModel.getObject(selectedColumn);
        return new Pair<EqmStatusGraphTransitionAction, Integer>(selectedUiAction, childPair.getSecond());
    }

    /**
     * Expects the action list in ascending sort-index order and returns null when there is no
     * neighbour in the requested direction.
     */
    private EqmStatusGraphTransitionAction findActionToSwitchWith(final EqmStatusGraphTransitionAction actionToShift, final int shiftValue) {

        ActionTableModel actionTableModel = transitionTableModel.getActionTableModel(actionToShift.getTransition());
        List<EqmStatusGraphTransitionAction> actions = actionTableModel.getObjects();

        // Returns the first entry with a higher index; with 10, 20, 30 and the empty row last,
        // shifting 20 down returns 30.
        if (shiftValue > 0) {
            for (EqmStatusGraphTransitionAction gt : actions) {
                if (gt.getSortIndex() > actionToShift.getSortIndex()) {
                    return gt;
                }
            }
            return null; // no successor action found
        }

        if (shiftValue < 0) {
            // The scan starts at the second-to-last entry, leaving out the last one, and walks
            // back to the nearest lower index; shifting 20 up with 10, 20, 30 checks 30 and 20,
            // then returns 10.
            for (int ii = actions.size() - 2; ii >= 0; ii--) {
                EqmStatusGraphTransitionAction gt = actions.get(ii);
                if (gt.getSortIndex() < actionToShift.getSortIndex()) {
                    return gt;
                }
            }
            return null; // no predecessor action found
        }

        // A shift value of zero has no neighbour.
        return null;
    }

    private JButton createShiftActionUpButton() {

        shiftUpActionListener = new ShiftUpActionListener();

        // Creates up button
        shiftActionUpButton = MDTUIHelper.createToolbarButton(this, SHIFT_UP_ACTION_ACTION,
                "shiftUp", SHIFT_UP_ACTION_ACTION, shiftUpActionListener);

        return shiftActionUpButton;
    }

    /**
     * Shifts the selected action toward lower sort indexes, one row up.
     */
    private class ShiftUpActionListener implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent arg0) {
            shiftSelectedAction(-1);
        }
    }

    @Override
    protected JButton createDeleteElementButton() {

        removeElementListener = new RemoveElementListener();

        // Creates remove button
        removeElementButton = MDTUIHelper.createToolbarButton(this, REMOVE_TRANSITION_ACTION,
                "removeAssignment", REMOVE_TRANSITION_ACTION, removeElementListener);
        // Not focusable, so clicking it leaves keyboard focus in the table whose rows it deletes.
        removeElementButton.setFocusable(false);
        return removeElementButton;
    }

    /**
     * Deletes the selected transitions, or, when no transition row is selected, the selected
     * actions in the first child table that has a selection.
     */
    private class RemoveElementListener implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent event) {

            // This check also covers calls that arrive through the accelerator key while the
            // button is disabled.
            if ((removeElementButton != null) && !removeElementButton.isEnabled()) {
                // E.g. read only
                return;
            }

            final int[] rows = dynamicTable.getSelectedRows();
            int length = rows.length;
            if (length <= 0) {
                removeSelectedRowsFromChildTable();
                return;
            }

            // Rows are removed from the last selected to the first, so removing a row does not
            // shift the view indexes of the rows still to be removed.
            for (int ii = length - 1; ii >= 0; ii--) {
                int row = rows[ii];
                int actualRow = dynamicTable.getActualRowAt(row);
                EqmStatusGraphTransition uiTransition = dynamicTableModel.getObject(actualRow);
                removeElement(uiTransition);
            }
            // Puts the selection back at the view position of the first removed row.
            MESTableUtils.selectRow(dynamicTable, rows[0]);
        }

        /**
         * Removes the selected actions of the first child table with a selection; if no child
         * table has one, nothing happens.
         */
        private void removeSelectedRowsFromChildTable() {

            Pair<SortableTable, Integer> parentTablePair = getChildTableOfSelectedAction();
            if (parentTablePair == null) { return; }
            SortableTable childTable = parentTablePair.getFirst();
            int[] rows = childTable.getSelectedRows();
            int length = rows.length;
            ActionTableModel actionTableModel = (ActionTableModel) childTable.getModel();
            if (length > 0) {
                EqmStatusGraphTransition uiTransition = null;
                // Rows are again handled from last to first; uiTransition ends up with the
                // transition of the first selected row, and its invalid-action message is cleared
                // once after all removals.
                for (int ii = length - 1; ii >= 0; ii--) {
                    final EqmStatusGraphTransitionAction action = actionTableModel.getObject(childTable.getActualRowAt(rows[ii]));
                    uiTransition = action.getTransition();
                    removeAction(actionTableModel, action);
                }
                if (uiTransition != null) {
                    uiTransition.removeInvalidActionMessage();
                }
                MESTableUtils.selectRow(childTable, rows[0]);
            }
        }

        /**
         * Removes the action from both the child table model and its domain transition; an action
         * without a wrapped domain object stays in the table, but the transition's action count is
         * refreshed either way.
         */
        private void removeAction(final ActionTableModel actionTableModel, final EqmStatusGraphTransitionAction uiTransitionAction) {

            final EqmStatusGraphTransition uiTransition = uiTransitionAction.getTransition();
            final IMESS88StatusGraphTrnsAction transnAction = uiTransitionAction.getWrappedObject();
            if (transnAction != null) {
                actionTableModel.removeObject(uiTransitionAction);
                uiTransitionAction.getTransition().getWrappedObject().deleteAction(transnAction);
            }
            uiTransition.refreshNumberOfActions();
        }
    }

    @Override
    protected String getDeleteElementActionName() {
        return REMOVE_TRANSITION_ACTION;
    }

    @Override
    protected int getTableWidth() {
        return TABLE_WIDTH;
    }

    @Override
    protected void removeElement(final EqmStatusGraphTransition uiTransition) {
        // Only a transition with a domain object is removed, from the table model and from the
        // status graph; a row without one stays.
        final IMESS88StatusGraphTransition transition = uiTransition.getWrappedObject();
        if (transition != null) {
            dynamicTableModel.removeObject(uiTransition);
            objectToEdit.getObject().removeTransition(transition);
        }
    }

    /**
     * Runs when the table model is created: each non-empty transition gets an empty action row,
     * and in read-only mode no rows are added.
     */
    private void addEmptyActions() {
        if (objectToEdit.isReadOnly()) {
            return;
        }
        for (EqmStatusGraphTransition trans : dynamicTableModel.getObjects()) {
            if (!trans.isEmptyElement()) {
                addEmptyAction(trans);
            }
        }
    }

    @Override
    protected EqmStatusGraphTransition createEmptyUIElement() {
        // All five constructor values are null, giving a row with no trigger, no states and no
        // domain transition.
        return new EqmStatusGraphTransition(null, null, null, null, null);
    }

    /**
     * Creates the domain transition from the row's trigger, from-state and to-state, passing null
     * for any that is unset, links it to the row, adds an empty action row and refreshes the
     * buttons; it always reports success.
     */
    @Override
    protected boolean createNewS88Object(EqmStatusGraphTransition uiTransition) {
        // s88StatusGraphTransition is created in the model equipment
        final IMESS88StatusGraphTransition transition = objectToEdit.getObject().addTransition(
                uiTransition.getTrigger() != null ? uiTransition.getTrigger().getWrappedObject() : null,
                uiTransition.getFromState() != null ? uiTransition.getFromState().getWrappedObject() : null,
                uiTransition.getToState() != null ? uiTransition.getToState().getWrappedObject() : null);

        uiTransition.setS88StatusGraphTransition(transition);
        addEmptyAction(uiTransition);
        updateButtonSensitivity();
        return true;
    }

    private void addEmptyAction(EqmStatusGraphTransition uiTransition) {
        transitionTableModel.getActionTableModel(uiTransition).addEmptyAction();
    }


    @Override
    public void setColumnWidth(final SortableTable table, final String aPropertyName, final int aWidth,
                               final boolean isFixedWidth) {
        // A property the model lacks yields -1 and is ignored; otherwise the column gets aWidth as
        // preferred width, as maximum too when fixed, and the property name as identifier.
        int colIndex = BasicTableModelEx.getColumnIndexOfProperty(table.getModel(), aPropertyName);
        if (colIndex == -1) {
            return;
        }
        final TableColumn column = table.getColumnModel().getColumn(colIndex);
        column.setPreferredWidth(aWidth);
        if (isFixedWidth) {
            column.setMaxWidth(aWidth);
        }
        column.setIdentifier(aPropertyName);
    }

    @Override
    protected void updateButtonSensitivity() {
        // Buttons can be enabled only while the panel is enabled and the data holder is not
        // read-only; the selection then decides each button.
        final boolean isEnabled = isEnabled() && !objectToEdit.isReadOnly();
        updateSensitivityOfDeleteButton(isEnabled);
        updateSensitivityOfShiftButtons(isEnabled);
    }

    private void updateSensitivityOfDeleteButton(boolean enableButton) {
        // Delete also needs a selected transition row or a selected row in some child table.
        enableButton = enableButton && isAtLeastOneRowSelected();

        // some more fine tuning
        enableButton = enableButton && !objectToEdit.isReadOnly();

        removeElementButton.setEnabled(enableButton);
    }

    private void updateSensitivityOfShiftButtons(final boolean isEnabled) {

        // Both shift buttons turn off, even when isEnabled is true, without a single selected
        // action, on the empty row, or when the transition has at most one real action; otherwise
        // up is off at the lowest sort index and down at the highest, so with 10, 20, 30 and 10
        // selected only down can be on.
        Pair<EqmStatusGraphTransitionAction, Integer> selectedAction = getSelectedAction();
        if ((selectedAction == null) || selectedAction.getFirst().isEmptyElement()) {
            shiftActionDownButton.setEnabled(false);
            shiftActionUpButton.setEnabled(false);
            return;
        }

        EqmStatusGraphTransitionAction selectedUiAction = selectedAction.getFirst();

        Pair<Long, Long> sortIndexLimits = getSortIndexLimitsOfActions(selectedUiAction.getTransition());
        final long lowerSortIndexLimit = sortIndexLimits.getFirst();
        final long upperSortIndexLimit = sortIndexLimits.getSecond();
        if (lowerSortIndexLimit == upperSortIndexLimit) {
            // only one action -> disable both buttons
            shiftActionUpButton.setEnabled(false);
            shiftActionDownButton.setEnabled(false);
            return;
        }

        final long sortIndex = selectedUiAction.getSortIndex();

        // Enable button will be set only if on selected row is a object which can
        // be shifted (is not the first or last row).
        if (sortIndex == lowerSortIndexLimit) {
            shiftActionUpButton.setEnabled(false);
        } else {
            shiftActionUpButton.setEnabled(isEnabled);
        }

        if (upperSortIndexLimit == sortIndex) {
            shiftActionDownButton.setEnabled(false);
        } else {
            shiftActionDownButton.setEnabled(isEnabled);
        }
    }

    /**
     * Returns the lowest and highest sort index of the transition's non-empty actions; a list of
     * at most one entry gives 0 and 0, which the caller treats as nothing to shift.
     */
    private Pair<Long, Long> getSortIndexLimitsOfActions(EqmStatusGraphTransition transition) {
        ActionTableModel actionTableModel = transitionTableModel.getActionTableModel(transition);
        List<EqmStatusGraphTransitionAction> actions = actionTableModel.getObjects();

        if (actions.size() <= 1) {
            // only empty action available - strange case
            return new Pair<Long, Long>(0L, 0L);
        }

        // note: actions are sorted ascending by sort index

        // pre-fill with the last action before the empty element
        long minSI = actions.get(actions.size() - 2).getSortIndex();
        // Example: 10, 20, 30 plus the empty row give (10, 30); a single action 10 plus the empty
        // row gives (10, 10), so both shift buttons stay off.
        long maxSI = 0;
        for (EqmStatusGraphTransitionAction action : actions) {
            if (action.isEmptyElement()) {
                continue;
            }
            if (action.getSortIndex() > maxSI) {
                maxSI = action.getSortIndex();
            }
            if (action.getSortIndex() < minSI) {
                minSI = action.getSortIndex();
            }
        }
        return new Pair<Long, Long>(minSI, maxSI);
    }

    private boolean isAtLeastOneRowSelected() {
        /* at least one row in dynamic table selected */
        if (dynamicTable.getSelectedRow() != -1) {
            return true;
        }
        if (getChildTableOfSelectedAction() != null) {
            return true;
        }
        return false;
    }

    /**
     * Scans parent rows from the top and returns the first child table with a selected row, paired
     * with its parent row index; rows without a child component are skipped, and null means no
     * action is selected anywhere.
     */
    private Pair<SortableTable, Integer> getChildTableOfSelectedAction() {
        HierarchicalTableEx parentTable = getHierarchicalTable();
        int rowCount = parentTable.getRowCount();
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            Component childComponent = parentTable.getChildComponentAt(rowIndex); // shows one row
            if (childComponent != null) {
                SortableTable cTable = (SortableTable) JideSwingUtilities.getFirstChildOf(SortableTable.class, childComponent);
                int selRow = cTable.getSelectedRow();
                if (selRow != -1) {
                    return new Pair<SortableTable, Integer>(cTable, rowIndex);
                }
            }
        }
        return null;
    }

    private HierarchicalTableEx getHierarchicalTable() {
        return (HierarchicalTableEx) dynamicTable;
    }

    /**
     * Returns the action table shown under the given parent row, or null when that row has no
     * child component.
     */
    private SortableTable getChildTableOfRow(int rowIdx) {
        HierarchicalTableEx parentTable = getHierarchicalTable();
        Component childComponent = parentTable.getChildComponentAt(rowIdx); // shows one row
        if (childComponent != null) {
            return (SortableTable) JideSwingUtilities.getFirstChildOf(SortableTable.class, childComponent);
        }
        return null;
    }

    /**
     * Package-private; collapses every expanded transition row.
     */
    void collapseTransitions() {
        getHierarchicalTable().collapseAllRows();
    }

    @Override
    public void destruct() {
        // A second call returns at once, so the teardown runs only once.
        if (wasDestructed()) {
            return;
        }
        objectToEdit = null;
        transitionTableModel.destruct();
        transitionTableModel = null;

        MDTEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();

        // For each button, the keystroke the editor factory maps to its action name is
        // unregistered from this panel and the listener is detached; a null keystroke only skips
        // the unregister step.
        if ((shiftActionUpButton != null) && (shiftUpActionListener != null)) {
            KeyStroke key = editor.getFactory().getAccelerator(SHIFT_UP_ACTION_ACTION);
            if (key != null) {
                unregisterKeyboardAction(key);
            }
            shiftActionUpButton.removeActionListener(shiftUpActionListener);
            shiftUpActionListener = null;
            shiftActionUpButton = null;
        }
        if ((shiftActionDownButton != null) && (shiftDownActionListener != null)) {
            KeyStroke key = editor.getFactory().getAccelerator(SHIFT_DOWN_ACTION_ACTION);
            if (key != null) {
                unregisterKeyboardAction(key);
            }
            shiftActionDownButton.removeActionListener(shiftDownActionListener);
            shiftDownActionListener = null;
            shiftActionDownButton = null;
        }
        if ((removeElementButton != null) && (removeElementListener != null)) {
            KeyStroke key = editor.getFactory().getAccelerator(REMOVE_TRANSITION_ACTION);
            if (key != null) {
                unregisterKeyboardAction(key);
            }
            removeElementButton.removeActionListener(removeElementListener);
            removeElementListener = null;
            removeElementButton = null;
        }
        // Child-table selection listeners come off before the superclass teardown, and removeAll
        // then drops the panel's components.
        removeListSelectionListenersFromChildTables();
        super.destruct();
        removeAll();
    }

    /**
     * Undoes the listener that ActionChildTableFactory.createChildTable adds, for each parent row
     * that currently has a child component.
     */
    private void removeListSelectionListenersFromChildTables() {
        HierarchicalTableEx parentTable = getHierarchicalTable();
        int rowCount = parentTable.getRowCount();
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            Component childComponent = parentTable.getChildComponentAt(rowIndex);
            if (childComponent != null) {
                SortableTable cTable = (SortableTable) JideSwingUtilities.getFirstChildOf(SortableTable.class, childComponent);
                cTable.getSelectionModel().removeListSelectionListener(getSelectionChangedListener());
            }
        }
    }

    /**
     * Transition table that puts tooltips on icon cells and sorts through MySortableTableModel.
     */
    private static class MyHierarchicalTable extends HierarchicalTableEx {
        private static final long serialVersionUID = 1L;

        @Override
        public Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column) {

            final Component cellRendererComponent = super.prepareRenderer(renderer, row, column);
            // Only an icon renderer wrapped in a MarginExpandablePanel gets a tooltip, taken from
            // convertElementToString for the cell value; a null value clears it, so a reused
            // renderer does not keep the previous cell's text.
            showToolTipForACell(cellRendererComponent, row, column);

            return cellRendererComponent;
        }

        private void showToolTipForACell(final Component cellRendererComponent, int row, int col) {

            if (cellRendererComponent instanceof MarginExpandablePanel) {

                final MarginExpandablePanel expandablePanel = (MarginExpandablePanel) cellRendererComponent;
                final Component component = expandablePanel.getActualRenderer();
                if (!(component instanceof IconCellRenderer)) {
                    return;
                }
                final Object value = this.getValueAt(row, col);
                if (value != null) {
                    final String tooltipText = this.convertElementToString(value, row, col);
                    ((IconCellRenderer) component).setToolTipText(tooltipText);
                } else {
                    ((IconCellRenderer) component).setToolTipText(null);
                }
            }
        }

        @Override
        protected ISortableTableModel createSortableTableModel(final TableModel tableModel) {
            return new MySortableTableModel(tableModel);
        }
    }

    /**
     * Builds the action child table for a transition row and sets its column widths through the
     * parent panel.
     */
    private static class ActionChildTableFactory extends DefaultHierarchicalChildTableFactory {

        private static final int TABLE_COLUMN_WIDTH_DESCRIPTION = 200;
        private static final int TABLE_COLUMN_WIDTH_UI_EXPRESSION = 200;
        private static final int TABLE_COLUMN_WIDTH_ACTION_ID = 50;

        /**
         * Kept to reach the panel's setColumnWidth and its shared selection listener.
         */
        private AbstractDynamicTablePanel parentPanel;

        private ActionChildTableFactory(final AbstractDynamicTablePanel theParentPanel) {
            parentPanel = theParentPanel;
        }

        @Override
        protected SortableTable createChildTable(final TableModel childTableModel, final HierarchicalTable parentTable, final int rowInParentTable) {

            final SortableTableEx table = new SortableTableEx(childTableModel);
            // Child tables are not sortable, so action rows appear in the order of the action
            // model.
            table.setSortable(false);
            table.setRenderReadOnlyCellsWithSpecialStyle(true);
            table.setTableStyleProvider(new RowStripeTableStyleProvider());
            table.setShowToolTips(true);
            // This Swing client property ends a running cell edit when focus leaves the table.
            table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

            // Example: a parent without a name gives mainTable_childTable3 for row 3.
            String name = parentTable.getName();
            if (name == null) {
                name = "mainTable";
            }
            table.setName(name + "_childTable" + rowInParentTable);

            configureColumns(table);

            // removeListSelectionListenersFromChildTables takes this listener off again in
            // destruct.
            table.getSelectionModel().addListSelectionListener(parentPanel.getSelectionChangedListener());

            return table;
        }

        private void configureColumns(final SortableTable table) {

            // Icon and id columns are fixed at 25 and 50 pixels; description and expression only
            // get a preferred width of 200.
            parentPanel.setColumnWidth(table, "icon", MY_ICON_COLUMN_WIDTH - 5, true);
            parentPanel.setColumnWidth(table, "description", TABLE_COLUMN_WIDTH_DESCRIPTION, false);
            parentPanel.setColumnWidth(table, "uiExpression", TABLE_COLUMN_WIDTH_UI_EXPRESSION, false);
            parentPanel.setColumnWidth(table, "id", TABLE_COLUMN_WIDTH_ACTION_ID, true);
        }
    }

    /**
     * MySortableTableModel - sort ranges depend on whether the table is read only
     *
     */
    private static class MySortableTableModel extends SortableTableModel {

        private static final long serialVersionUID = 1L;

        public MySortableTableModel(final TableModel tableModel) {
            super(tableModel);
        }

        @Override
        protected int[] getSortRanges() {
            // In read-only mode the superclass ranges apply; otherwise a single range spans all
            // rows, e.g. {0, 4} for five rows, or no range while _indexes is null.
            if (isReadOnly()) {
                return super.getSortRanges();
            }
            return _indexes == null
                    ? new int[] {}
                    : new int[] { 0, _indexes.length - 1 };
        }

        private boolean isReadOnly() {
            // Read-only means the wrapped BasicTableModelEx is not editable; any other model
            // layout throws MESRuntimeException.
            TableModel actualModel = getActualModel();
            if (actualModel instanceof TableModelForDynamicTable) {
                ContextSensitiveTableModel wrappedTableModel = ((TableModelForDynamicTable) actualModel)
                        .getWrappedTableModel();
                if (wrappedTableModel instanceof BasicTableModelEx) {
                    return !((BasicTableModelEx) wrappedTableModel).isEditable();
                } else {
                    throw new MESRuntimeException("wrappedTableModel is not an instance of BasicTableModelEx");
                }
            } else {
                throw new MESRuntimeException("TableModel is not an instance of TableModelForDynamicTable");
            }
        }
    }
}
