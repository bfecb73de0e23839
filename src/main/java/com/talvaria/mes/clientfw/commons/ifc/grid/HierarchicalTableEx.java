package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.mes.clientfw.commons.ifc.action.MESActionUtil;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Hierarchical table with an optional read-only cell style, optional cell tool tips, a hook for
 * editor validation errors, and editing stopped before a row collapses.
 */
public class HierarchicalTableEx extends HierarchicalTableFixed implements ISortableTableEx {

    private static final long serialVersionUID = -4303007772821181446L;

    /** Input map condition under which the expand/collapse all actions are registered. */
    private static final int INPUT_CONDITION_FOR_ACTIONS = JComponent.WHEN_IN_FOCUSED_WINDOW;

    /**
     * Off by default. HierarchicalChildTableFactoryBase copies this flag from a parent table into
     * its child tables.
     */
    private boolean useSpecialStyleForRenderingReadOnlyCells = false;
    /**
     * The same map is passed to the SortableTableEx prepare and release helpers, so what
     * prepareRenderer stores can be read again in releaseRendererComponent. Transient, so it is
     * not serialized.
     */
    private final transient Map<String, Object> originalStyleAttributes = new ArrayMap<String, Object>();
    
    /**
     * Off by default. While off, renderer tool tips are never touched.
     */
    private boolean showToolTips = false;

    /**
     * Constructor.
     */
    public HierarchicalTableEx() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param model The TableModel to use.
     */
    public HierarchicalTableEx(TableModel model) {
        super(model);
    }

    @Override
    public void setModel(TableModel tableModel) {
        super.setModel(tableModel);
        // Header renderers are reconfigured after every model change, since the new model may
        // bring other columns.
        TableStyleUtils.configureTableHeaderRenderersForHierarchicalTableModel(this);
    }

    @Override
    public void setRenderReadOnlyCellsWithSpecialStyle(boolean useSpecialStyleForReadOnly) {
        this.useSpecialStyleForRenderingReadOnlyCells = useSpecialStyleForReadOnly;
    }

    @Override
    public boolean isRenderReadOnlyCellsWithSpecialStyle() {
        return useSpecialStyleForRenderingReadOnlyCells;
    }

    @Override
    public void ensureSelectionVisible() {
        TableUtils.ensureRowSelectionVisible(this);
    }
    
    /**
     * Queries whether or not tool tips for cells are shown.
     * 
     * @return <code>true</code> if tool tips are shown.
     */
    public boolean isShowToolTips() {
        return showToolTips;
    }

    /**
     * Specify whether or not tool tips for cells are shown.
     * 
     * @param showToolTips Specify <code>true</code> to show tool tips.
     */
    public void setShowToolTips(boolean showToolTips) {
        this.showToolTips = showToolTips;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int columnIndex) {
        Component cellRenderer = super.prepareRenderer(renderer, rowIndex, columnIndex);
        // The style is applied after JIDE has prepared the renderer, and the tool tip after the
        // style.
        SortableTableEx.prepareCellRendererComponent(cellRenderer, this, rowIndex, columnIndex, originalStyleAttributes);
        showToolTipForCell(cellRenderer, rowIndex, columnIndex);
        return cellRenderer;
    }

    @Override
    public void releaseRendererComponent(TableCellRenderer renderer, int rowIndex, int columnIndex, Component cellRenderer) {
        // Release runs in reverse order: the style is restored and the tip cleared before JIDE
        // releases the renderer.
        SortableTableEx.releaseCellRendererComponent(cellRenderer, this, rowIndex, columnIndex, originalStyleAttributes);
        hideToolTipForCell(cellRenderer);
        super.releaseRendererComponent(renderer, rowIndex, columnIndex, cellRenderer);
    }

    @Override
    public TableCellEditor getCellEditor(int rowIndex, int columnIndex) {
        TableCellEditor cellEditor = super.getCellEditor(rowIndex, columnIndex);
        // A null editor keeps JTable from starting an edit in this cell.
        return SortableTableEx.canUseCellEditorAt(this, cellEditor, rowIndex, columnIndex) ? cellEditor : null;
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        try {
            // A validation failure during stop is not rethrown. The result goes to the hook
            // instead.
            super.editingStopped(e);
        } catch (EditingNotStoppedException editingNotStoppedException) {
            handleValidationErrorRaisedByCellEditor(editingNotStoppedException.getValidationResult());
        }
    }

    /**
     * Template method which is called when the cell editor raises a validation error while the editing is stopped.<br>
     * The default implementation does nothing.
     * 
     * @param validationResult The validation result.
     */
    protected void handleValidationErrorRaisedByCellEditor(ValidationResult validationResult) {
        //does nothing by default
    }

    @Override
    public void collapseRow(int row) {
        //close the editing before collapsing the row.
        MESTableUtils.stopCellEditingInFocusedTable();
        // Editing is stopped in whichever table has focus, which may be a child table inside the
        // row being collapsed.
        super.collapseRow(row);
    }

    /**
     * Installs the ExpandAllRows and CollapseAllRows Actions for the given table.
     * 
     * @param table The jide table.
     * @param messages The provider for MES messages.
     */
    public static void installExpandAndCollapseAllActions(final HierarchicalTable table, IMESMessageProvider messages) {
        // WHEN_IN_FOCUSED_WINDOW makes the keys work anywhere in the window, not only while the
        // table has focus.
        int condition = INPUT_CONDITION_FOR_ACTIONS;

        //expand all
        ExpandAllRowsAction expandAction = new ExpandAllRowsAction(table);
        MESActionUtil.configureAction(expandAction, messages, false);
        MESActionUtil.addActionToInputAndActionMap(expandAction, table, condition);

        //collapse all
        CollapseAllRowsAction collapseAction = new CollapseAllRowsAction(table);
        MESActionUtil.configureAction(collapseAction, messages, false);
        MESActionUtil.addActionToInputAndActionMap(collapseAction, table, condition);
    }

    /**
     * Uninstalls the ExpandAllRows and CollapseAllRows Actions. <b>Note:</b> This method should only be used, if no other actions with IDs {@link CollapseAllRowsAction#ID} or
     * {@link ExpandAllRowsAction#ID} are installed for the given table.
     * 
     * @param table The jide table.
     */
    public static void uninstallExpandAndCollapseAllActions(HierarchicalTable table) {
        // The condition must match the one used for installing, otherwise the entries are not
        // found for removal.
        int condition = INPUT_CONDITION_FOR_ACTIONS;

        MESActionUtil.removeActionFromInputAndActionMap(ExpandAllRowsAction.ID, table, condition);
        MESActionUtil.removeActionFromInputAndActionMap(CollapseAllRowsAction.ID, table, condition);
    }

    @Override
    public TableModel getActualModel() {
        TableModel tableModel = getModel();
        // Only one SortableTableModel layer is unwrapped. Any other model is returned as it is.
        if (tableModel instanceof SortableTableModel) {
            tableModel = ((SortableTableModel) tableModel).getActualModel();
        }
        return tableModel;
    }

    /**
     * Sets the tool tip for the given cell renderer component.
     * 
     * @param cellRenderer The cell renderer component which was provided for the given cell.
     * @param row The row index of the cell.
     * @param column The column index of the cell.
     */
    private void showToolTipForCell(Component cellRenderer, int row, int column) {
        if (!showToolTips) {
            return; //do not do anything below if the tool tips are not enabled.
        }
        
        JComponent showToolTipTarget = null;
        if (cellRenderer instanceof JComponent) {
            showToolTipTarget = (JComponent) cellRenderer;
        } else if (cellRenderer instanceof TreeExpandablePanel) {
            TreeExpandablePanel cellRendererComp = (TreeExpandablePanel) cellRenderer;
            Component actuallyRenderedComp = cellRendererComp.getActualRenderer();
            if (actuallyRenderedComp instanceof JComponent) {
                showToolTipTarget = (JComponent) actuallyRenderedComp;
            }
        }

        if (showToolTipTarget != null) {
            // A null value clears the tip, so a reused renderer does not show the text of a
            // previous cell. Non-null values use the same string conversion as the table.
            Object value = getValueAt(row, column);
            if (value != null) {
                String text = convertElementToString(value, row, column);
                showToolTipTarget.setToolTipText(text);
            } else {
                showToolTipTarget.setToolTipText(null);
            }
        }
    }

    /**
     * Clears the tool tip for the given cell renderer component.
     * 
     * @param cellRenderer The cell renderer component which was provided for the given cell.
     */
    private void hideToolTipForCell(Component cellRenderer) {
        if (!showToolTips) {
            return; //do not do anything below if the tool tips are not enabled.
        }
        
        JComponent clearToolTipTarget = null;
        if (cellRenderer instanceof JComponent) {
            clearToolTipTarget = (JComponent) cellRenderer;
        } else if (cellRenderer instanceof TreeExpandablePanel) {
            TreeExpandablePanel cellRendererComp = (TreeExpandablePanel) cellRenderer;
            Component actuallyRenderedComp = cellRendererComp.getActualRenderer();
            if (actuallyRenderedComp instanceof JComponent) {
                clearToolTipTarget = (JComponent) actuallyRenderedComp;
            }
        }

        if (clearToolTipTarget != null) {
            // Cleared after painting, so the shared renderer component carries no tip into the
            // next cell.
            clearToolTipTarget.setToolTipText(null);
        }
    }

    /**
     * Action which collapses all rows in a given hierarchical table.
     */
    public static class CollapseAllRowsAction extends AbstractAction {
        private static final long serialVersionUID = 8929044045814630277L;

        public static final String ID = "CollapseAllRows";

        private final HierarchicalTable hierarchicalTable;

        /**
         * @param table The hierarchical table.
         */
        public CollapseAllRowsAction(HierarchicalTable table) {
            this.hierarchicalTable = table;
            // The ID stored here is the constant that uninstallExpandAndCollapseAllActions removes
            // by.
            putValue("ID", ID);
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            hierarchicalTable.collapseAllRows();
        }
    }

    /**
     * Action which expands all rows in a given hierarchical table.
     */
    public static class ExpandAllRowsAction extends AbstractAction {
        private static final long serialVersionUID = 8929044045814630277L;

        public static final String ID = "ExpandAllRows";

        private final HierarchicalTable hierarchicalTable;

        /**
         * @param table The hierarchical table.
         */
        public ExpandAllRowsAction(HierarchicalTable table) {
            this.hierarchicalTable = table;
            // The ID stored here is the constant that uninstallExpandAndCollapseAllActions removes
            // by.
            putValue("ID", ID);
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            hierarchicalTable.expandAllRows();
        }
    }
}
