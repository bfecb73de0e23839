package com.talvaria.mes.clientfw.pmc.ifc.view.activities;

import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.grid.DsGrid;
import com.datasweep.compatibility.ui.grid.RowEventHandler;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGridActivity;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

import java.util.List;

/******************************************************************************/
public interface IGridDataDictActivity extends IMESStandardGridActivity<DsGrid>, IMESObject {

    
    /**
     * Define objects contained in the data grid.
     *
     * @param theObjects - list of data holder objects
     */
    void setObjects(List theObjects);

    /**
     * Loads all data objects from the grid controlled by this activity.
     *
     * @return List of data objects in the grid (of class {@link #getBoundClassName()})
     */
    List getObjects();

    /**
     * Name of the class bound by this grid, to be loaded by the grid.
     *
     */
    void setBoundClassName(String className);

    /**
     * Name of the class bound by this grid, to be loaded by the grid.
     *
     */
    String getBoundClassName();
    
    /**
     * Sets the labels of the column headers.
     * @param aColumnNamesArray the array containing the labels.
     */
    void setColumnNames(String[] aColumnNamesArray);
    
    /**
     * These grid options take Boolean objects, so a caller may pass null as well as true or false.
     */
    void setWithSelectColumn(Boolean value);
    
    void setAllowMultiSelection(Boolean value);
    
    void setAllowUserSelection(Boolean value);
    
    void setUseShortLabels(Boolean value);
    
    /**
     * Defines whether the grid should have or not Select Buttons headers.
     *
     * @param theWithSelectButtons Boolean
     */
    void setWithSelectButtons(Boolean theWithSelectButtons);
    
    /**
     * Checks the input object and adds it to the grid if all preconditions are met
     *
     * @param theObject - The data holder object
     */
    void addObject(Object theObject);

    /**
     * Is called when the user clicks on &#145;-&#145; button to remove an object
     * from the data grid.
     *
     * @param theObject - The object selected for removal
     */
    void removeObject(Object theObject);
    
    /**
     * Gets the selected object on the data grid.
     *
     * @return one selected row of the grid as object
     */
    Object getSelectedRowObject();
    
    /**
     * Gets the indices of the selected rows on the grid.
     *
     * @return List of indices of the selected rows.
     */
    List getSelectedRowIndices();
    
    /**
     * Selects the rows with the passed row indices on this grid
     * @param rowNoList List of indices of rows to select
     */
    void setSelectedRowIndices(List rowNoList);
    
    /**
     * Selects the row with the passed row index on this grid
     * @param rowIndex index of row to select
     */
    void setSelectedRow(int rowIndex);
    
    /**
     * Selects the rows with the passed row indices on this grid
     * @param rowIndexFrom index of first row to select.
     * @param rowIndexTo index of last row to select.
     */
    void setSelectedRows(int rowIndexFrom, int rowIndexTo);
    
    /**
     * Selects the passed objects on this grid.
     * @param rowObjectList List of objects to select
     */
    void setSelectedRowObjects(List rowObjectList);
    
    /**
     * Gets the selected objects on the grid.
     *
     * @return List of the selected rows of the grid as objects
     */
    List getSelectedRowObjects();
    
    /**
     * Registers a RowEventHandler on this grid.
     * @param rowSelectionHandler AbstractRowEventHandler
     */
    void addOnRowSelected(RowEventHandler rowSelectionHandler);
    /*------------------------------------------------------------------------*/
    List<MessageIdHolder> getColumnHeaderMessageIds();
    /**
     * Header texts as configured, next to the message IDs from getColumnHeaderMessageIds.
     */
    List<String> getConfiguredColumnHeaders();
    /**
     * A nested list of strings: each inner list groups strings the way the outer list groups those
     * lists, with every exported cell given as text.
     */
    List<List<String>> exportEachCell();
}
/******************************************************************************/
