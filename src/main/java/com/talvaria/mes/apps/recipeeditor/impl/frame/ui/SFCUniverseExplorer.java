/*
 * Extends the universe explorer panel with a results column for selecting objects and with
 * listeners that are also registered on the selection model. Selecting a table line flips that
 * line's selection value when its selection cell is editable. Deletions detected in the database
 * go to the recipe designer model. Any running cell edit is cancelled before the existence check,
 * and the selection column gets a fixed width that fits both its header and its cells.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModelWithObjectSelection;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseWithSelectionListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseTableModelWithObjectSelection;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForUniverseExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelWithSelection;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.UniverseExplorerPanel;

import java.awt.Component;

import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

@SuppressWarnings("boxing")
public class SFCUniverseExplorer extends UniverseExplorerPanel<IUniverseWithSelectionListener> {

    private static final long serialVersionUID = 5402580675684635805L;

    private static final String HELP_MESSAGE_ID = "UniverseExplorer";

    /**
     * Receives deletions found by the existence check; destruct sets it to null.
     */
    private RecipeDesignerModel recipeDesignerModel;

    public SFCUniverseExplorer(UniverseModelForUniverseExplorer universeModel, RecipeDesignerModel designerModel) {
        super(universeModel, HELP_MESSAGE_ID, 2);
        this.recipeDesignerModel = designerModel;
        enableResultTableSelectionDetection();
    }

    @Override
    protected void setupResultsTableColumnWidths() {
        super.setupResultsTableColumnWidths();

        // setup the column "Selected objects" -> set the width of the
        // column to the header text length.
        int theObjectSelectionColumn = UniverseTableModelWithObjectSelection.getTheObjectSelectionColumn();
        TableColumn column = getResultsTable().getColumnModel().getColumn(theObjectSelectionColumn);
        int cellRenderIndex = 0;
        int columnWidth = 0;

        TableModel model = getResultsTable().getModel();

        // Renders the header with no table and row 0 only to measure the preferred width of its
        // text.
        Component component = getResultsTable().getTableHeader().getDefaultRenderer().getTableCellRendererComponent(null, column.getHeaderValue(), false, false, cellRenderIndex, 0);
        columnWidth = component.getPreferredSize().width;

        // the cell renderer of the selection column may need more room than
        // the header text, so calculate its width as well.
        Component theComp = getResultsTable().getDefaultRenderer(model.getColumnClass(theObjectSelectionColumn)).getTableCellRendererComponent(getResultsTable(), null, false, false, 0, theObjectSelectionColumn);

        // get the preferred width
        int columnSize = theComp.getPreferredSize().width;

        // get the max column size
        columnWidth = Math.max(columnWidth, columnSize);

        // Setting min, preferred and max to the same width keeps the user from resizing the
        // column.
        column.setMinWidth(columnWidth);
        column.setPreferredWidth(columnWidth);
        column.setMaxWidth(columnWidth);
    }
    
    @SuppressWarnings("unchecked")
    protected final UniverseModelWithSelection getUniverseModelWithSelection() {
        // The cast requires that the model given to the constructor is a
        // UniverseModelWithSelection; any other model raises ClassCastException here.
        return (UniverseModelWithSelection) super.getModel();
    }

    @Override
    protected boolean checkObjectStillExistsInDatabase(IUniverseTableModel universeTableModel, ObjectDescriptor objectDescriptor) {
        // A running edit is cancelled, not committed, so an edited value is discarded before the
        // superclass check runs.
        if (getResultsTable().isEditing()) {
            // cancel table cell editing before the check
            getResultsTable().getCellEditor().cancelCellEditing();
        }
        return super.checkObjectStillExistsInDatabase(universeTableModel, objectDescriptor);
    }

    @Override
    protected void onUniverseTableLineSelected(IUniverseTableModel tableModel, int indexInTable, ObjectDescriptor selectedObject) {
        super.onUniverseTableLineSelected(tableModel, indexInTable, selectedObject);
        // The cast requires that the table model supports object selection.
        IUniverseTableModelWithObjectSelection universeModel = (IUniverseTableModelWithObjectSelection) tableModel;
        // A selected line becomes unselected, and the other way round, but only when that line's
        // selection cell is editable.
        if (universeModel.isCellEditable(indexInTable, universeModel.getObjectSelectionColumn()) ) {
            boolean currValue = universeModel.getObjectSelected(indexInTable) ;
            universeModel.setObjectSelected(!currValue, indexInTable);
        }

    }

    @Override
    protected void onUniverseObjectDeletionDetected(IUniverseTableModel universeTableModel, ObjectDescriptor objectDescriptor) {
        // The panel does not handle the deletion itself and only reports it to the designer model.
        this.recipeDesignerModel.observeDeletionFromOutside(objectDescriptor);
    }

    @Override
    public void addUniverseListener(IUniverseWithSelectionListener universeListener) {
        super.addUniverseListener(universeListener);
        // Registered on both the panel and the selection model; removeUniverseListener undoes both
        // so the two lists stay in step.
        getUniverseModelWithSelection().addUniverseListener(universeListener);
    }

    @Override
    public void removeUniverseListener(IUniverseWithSelectionListener universeListener) {
        super.removeUniverseListener(universeListener);
        getUniverseModelWithSelection().removeUniverseListener(universeListener);
    }

    //implementation of IDestructible --->
    
    @Override
    public void destruct() {
        super.destruct();
        // The superclass is torn down first, and then the designer model reference is released.
        this.recipeDesignerModel = null;
    }

}
