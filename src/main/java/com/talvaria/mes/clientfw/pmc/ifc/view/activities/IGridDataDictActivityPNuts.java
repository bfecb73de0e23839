/*
 * Declares a script-facing counterpart of IGridDataDictActivity: every method declared directly in
 * that interface appears here with the same name and parameters, but each returns a Response
 * instead of the plain value or void. It extends IMESObjectPNuts rather than
 * IGridDataDictActivity, so it does not inherit the grid interface's methods.
 */
package com.talvaria.mes.clientfw.pmc.ifc.view.activities;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.grid.RowEventHandler;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

import java.util.List;

/******************************************************************************/
/**
 * Java Nuts-Object.
 */
public interface IGridDataDictActivityPNuts extends IMESObjectPNuts{

    
    
        Response setObjects(List theObjects);

        /**
         * Where IGridDataDictActivity returns the grid's data objects as a List, this declares a
         * Response in their place.
         */
        Response getObjects();

        Response setBoundClassName(String className);

        Response getBoundClassName();

        Response setColumnNames(String[] aColumnNamesArray);
        
        Response setWithSelectColumn(Boolean value);
        
        Response setAllowMultiSelection(Boolean value);
         
        Response setAllowUserSelection(Boolean value);
        
        Response setUseShortLabels(Boolean value);
    
        Response setWithSelectButtons(Boolean theWithSelectButtons);
        
        Response addObject(Object theObject);

        Response removeObject(Object theObject);
        
        Response getSelectedRowObject();
        
        Response getSelectedRowIndices();
        
        Response setSelectedRowIndices(List rowNoList);
         
        Response setSelectedRow(int rowIndex);
         
        /**
         * Same arguments as the grid interface, where both indices name rows to select: the first
         * row and the last.
         */
        Response setSelectedRows(int rowIndexFrom, int rowIndexTo);
         
        Response setSelectedRowObjects(List rowObjectList);
         
        Response getSelectedRowObjects();
         
        Response addOnRowSelected(RowEventHandler rowSelectionHandler);
        /*------------------------------------------------------------------------*/
        Response getColumnHeaderMessageIds();
        Response getConfiguredColumnHeaders();
        /**
         * Counterpart of the grid interface's List<List<String>> export of every cell, declared
         * here as a Response.
         */
        Response exportEachCell();

} 
/******************************************************************************/
