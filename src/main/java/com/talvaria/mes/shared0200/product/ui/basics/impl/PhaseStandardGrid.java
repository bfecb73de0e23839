package com.talvaria.mes.shared0200.product.ui.basics.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple grid based on introspection
 * 
 */
public class PhaseStandardGrid {

    private MESStandardGrid grid;
    private List<ColumnInfo> columnsInfo;

    /**
     * Constructor for grid based on introspection using the data dictionary.
     * 
     * @param status the status in which the grid should be
     * @param beanClass the class object for the bean
     * @param columnsInfo the info objects for the columns. They should declare some of the
     *            properties declared in the data dictionary
     */
    public PhaseStandardGrid(IPhaseExecutor.Status status, Class<?> beanClass, List<ColumnInfo> columnsInfo) {
        // Column order follows the list order; the same list drives the bound properties and the
        // widths, alignment and headers.
        this.columnsInfo = columnsInfo;

        List<String> colNames = getBoundPropertyNames();
        grid = PhaseSwingHelper.createMESStandardGrid(status, beanClass);
        PhaseSwingHelper.configureStandardGridWithIntroSpection(grid, beanClass, colNames);
        // Must run after introspection has created the column descriptors and before startup().
        configureGridColumnsWidthAndAlignment();

        grid.setSortable(false);

        grid.startup();

    }

    /** Gets the column names list for the grid *. */
    private List<String> getBoundPropertyNames() {
        List<String> colNames = new ArrayList<String>();

        for (ColumnInfo colInfo : columnsInfo) {
            colNames.add(colInfo.getDataDictElement());
        }
        return colNames;
    }

    /** Performs some setup actions after the grid has been configured. */
    private void configureGridColumnsWidthAndAlignment() {
        StringBuilder columnWidth = new StringBuilder();
        StringBuilder multiLineCells = new StringBuilder();

        // Descriptors are looked up 1-based, while multiline indexes are 0-based; for example, the
        // first column is descriptor 1 and multiline index 0.
        int colIndex = 1;
        for (ColumnInfo colInfo : columnsInfo) {
            if (colInfo.isMultiline()) {
                // Marking the 1st and 3rd columns multiline builds "0,2," with a trailing comma.
                multiLineCells.append(colIndex -1);
                multiLineCells.append(",");
            }

            columnWidth.append(colInfo.getWidth());
            columnWidth.append(",");

            IGridColumnDescriptor desc = grid.getColumnDescriptor(colIndex);
            // Grid alignment is the Swing constant plus one; for example, SwingConstants.LEFT (2)
            // becomes 3.
            desc.setHorizontalAlignment(colInfo.getAlignment() + 1);
            if (colInfo.getHeaderMsg() != null) {
                // The identifier becomes element//"header", which replaces the data dictionary
                // header text.
                desc.setIdentifier(colInfo.getDataDictElement() + "//\"" + colInfo.getHeaderMsg()
                                   + "\"");
            }
            colIndex++;
        }

        grid.setMultiLineCells(multiLineCells.toString());
        // Widths go in column order with a trailing comma; for example, widths 100 and 200 give
        // "100,200,".
        grid.setPreferredColumnWidth(columnWidth.toString());

    }

    public MESStandardGrid getMESGrid() {
        return grid;
    }

    public void setObjects(List<?> data) {
        grid.setObjects(data);
    }

}
