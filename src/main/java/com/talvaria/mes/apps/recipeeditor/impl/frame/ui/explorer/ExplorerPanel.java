package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.ExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ExplorerPanel<EXPLORER_OBJECT_TYPE extends IExplorerObjectType> extends ExplorerPanelBase<EXPLORER_OBJECT_TYPE> implements MouseListener, KeyListener {

    private static final long serialVersionUID = -3590235729260722963L;

    /**
     * Subclasses set these flags through the enable methods. The flags are read only in
     * setSelectedObjectType, so enabling one takes effect when the next object type is selected.
     */
    private boolean detectResultTableLineSelection = false;
    private boolean detectResultTableCellClicked = false;
    private boolean detectResultTableLineDoubleClick = false;

    public ExplorerPanel(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel,
            String theHelpMessageId, boolean isHierarchical) {
        this(theModel, theHelpMessageId, isHierarchical, 1);
    }

    public ExplorerPanel(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel,
            String theHelpMessageId, boolean isHierarchical,
            String objectSelectionTitle) {
        this(theModel, theHelpMessageId, isHierarchical, 1, objectSelectionTitle);
    }

    public ExplorerPanel(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel,
            String theHelpMessageId, int mainIndex) {
        this(theModel, theHelpMessageId, false, mainIndex);
    }

    public ExplorerPanel(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel,
            String theHelpMessageId, boolean isHierarchical, int mainIndex) {
        super(theModel, theHelpMessageId, isHierarchical, mainIndex);
    }

    public ExplorerPanel(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel,
            String theHelpMessageId, boolean isHierarchical, int mainIndex,
            String objectSelectionTitle) {
        super(theModel, theHelpMessageId, isHierarchical, mainIndex,
                objectSelectionTitle);
    }

    protected void enableResultTableSelectionDetection() {
        this.detectResultTableLineSelection = true;
    }

    protected void enableResultTableCellClicked() {
        this.detectResultTableCellClicked = true;
    }

    protected void enableResultTableDoubleClickDetection() {
        this.detectResultTableLineDoubleClick = true;
    }

    /**
     * Defines what shall happen, if a line (row) in the results table is selected by the user.
     * <br/><br/>
     * This method shall be overridden in concrete sub classes, that want to react on this event.
     *
     * @param tableModel The table model currently shown in the results table
     * @param rowIndex Identifies the selected row <b>in the model (!)</b>. The same method is called, no matter if the user has selected a row,
     *     by clicking with the mouse on the row, or by hitting the 'blank' or 'enter' key when the row is focused.
     */
    protected void onResultTableLineSelected(IExplorerTableModel tableModel, int rowIndex) {
    }

    protected void onResultTableCellClicked(IExplorerTableModel tableModel, int rowIndex, int columnIndex, MouseEvent event) {
    }

    /**
     * Defines what shall happen, if a line (row) in the results table is double-clicked by the user.
     * <br/><br/>
     * This method shall be overridden in concrete sub classes, that want to react on this event.
     *
     * @param tableModel The table model currently shown in the results table
     * @param rowIndex Identifies the double-clicked row <b>in the model (!)</b>.
     */
    protected void onResultTableLineDoubleClicked(IExplorerTableModel tableModel, int rowIndex) {
    }


    /** {@inheritDoc} */
    @Override
    protected void setSelectedObjectType(EXPLORER_OBJECT_TYPE newObjectType) {

        // Selecting the current type again leaves the listener registration as it is.
        if (ObjectUtilsEx.areEqual(getCurrentExplorerType(), newObjectType)) {
            return;
        }

        // Detaching first keeps the panel from being registered twice, since Swing delivers every
        // event once per registration of the same listener.
        if (detectResultTableLineDoubleClick || detectResultTableLineSelection || detectResultTableCellClicked) {
            getResultsTable().removeMouseListener(this);
            getResultsTable().removeKeyListener(this);
        }

        super.setSelectedObjectType(newObjectType);

        // With a null type, the listeners stay detached. Key events are needed only for row
        // selection.
        if (newObjectType != null
                && (detectResultTableLineDoubleClick || detectResultTableLineSelection || detectResultTableCellClicked)) {
            getResultsTable().addMouseListener(this);

            if (detectResultTableLineSelection) {
                //The KeyListeners are only needed, if the selection of a row is detected.
                getResultsTable().addKeyListener(this);
            }
        }

    }

    /** {@inheritDoc} */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Ignores events that another listener already handled, and all clicks while the table is
        // disabled.
        if (e.isConsumed() || !getResultsTable().isEnabled()) {
            return;
        }

        // Only a click count of exactly 2 counts. A click below the last row passes a negative row
        // index to the callback.
        if (detectResultTableLineDoubleClick && e.getClickCount() == 2) {
            onResultTableLineDoubleClicked(getCurrentTableModel(), getRowIndexInModel(e) );
            e.consume();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void mouseEntered(MouseEvent e) {
    }

    /** {@inheritDoc} */
    @Override
    public void mouseExited(MouseEvent e) {
    }

    /** {@inheritDoc} */
    @Override
    public void keyTyped(KeyEvent e) {
    }

    /** {@inheritDoc} */
    @Override
    public void mousePressed(MouseEvent e) {
        if (!getResultsTable().isEnabled()) {
            return;
        }
        
        // The cell callback runs first. If it consumes the event, line selection is not reported
        // for this press.
        if(detectResultTableCellClicked && !e.isConsumed()) {
            onResultTableCellClicked(getCurrentTableModel(), getRowIndexInModel(e), getColumnIndexInModel(e), e);            
        }
        
        //If a mouse button is pressed in a certain row of the results table, this row shall be considered as 'selected'
        if (detectResultTableLineSelection && !e.isConsumed()) {
            onResultTableLineSelected(getCurrentTableModel(), getRowIndexInModel(e) );
            // Consumed so that mouseClicked and later listeners do not handle this press again.
            e.consume();
        }
    }

    /**
     * Determines, which row was hit by the mouse event inside the result table and returns an 0-based index of it, that is valid within the model.
     * This operation is needed, because the results table may have its own property how the rows are to be attached to the model.
     *
     * @param e The mouse event on the results table
     * @return The index of the row in the model, or a negative value if no row was hit
     */
    protected int getRowIndexInModel(MouseEvent e) {

        //The row indices of the JTable refer to the visible view of the rows.
        //As the table may sort its rows, they have to be converted to get the indices of the rows in the TableModel.

        int rowIndexInModel;
        // rowAtPoint returns a negative value outside all rows. It is passed through unconverted,
        // because only valid view rows can be mapped to the model.
        final int rowIndexInView = getResultsTable().rowAtPoint( e.getPoint() );
        if (rowIndexInView >= 0) {
            rowIndexInModel = getOriginalRowIndexFromResultsTableRowIndex( rowIndexInView );
        } else {
            rowIndexInModel = rowIndexInView;
        }

        return rowIndexInModel;
    }

    /**
     * Same as getRowIndexInModel, but for columns, whose view order can differ from the model.
     * Returns a negative value if no column was hit.
     */
    protected int getColumnIndexInModel(MouseEvent e) {
        int columnIndexInModel;
        final int columnIndexInView = getResultsTable().columnAtPoint( e.getPoint() );
        if (columnIndexInView >= 0) {
            columnIndexInModel = getOriginalColumnIndexFromResultsTableColumnIndex( columnIndexInView );
        } else {
            columnIndexInModel = columnIndexInView;
        }

        return columnIndexInModel;
    }

    /** {@inheritDoc} */
    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /** {@inheritDoc} */
    @Override
    public void keyPressed(KeyEvent e) {
        // Keys matter only when row selection detection is on.
        if (detectResultTableLineSelection) {

            if (e.isConsumed()) {
                return;
            }

            if (!getResultsTable().isEnabled()) {
                return;
            }

            //If the user hits the blank key or the enter key when a row in the result table has the focus, this operation shall be similar to a mouse press on this row.
            if (e.getModifiers() == 0 && (e.getKeyChar() == KeyEvent.VK_SPACE || e.getKeyChar() == KeyEvent.VK_ENTER)) {

                // Reports each selected row separately as a model index. With no selection, no
                // callback runs, but the key is still consumed.
                final int[] rows = getResultsTable().getSelectedRows();

                for(int row : rows) {
                    final int rowIndex = getOriginalRowIndexFromResultsTableRowIndex(row);
                    onResultTableLineSelected(getCurrentTableModel(), rowIndex );
                }

                e.consume();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void keyReleased(KeyEvent e) {
    }

}
