/*
 * Contract for selecting and unselecting usage-list rows by index, by list or by interval, and for
 * querying or clearing the selection.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import java.util.List;

/**
 * A small selection model for the rows of the usage list.
 */
public interface IUsageListSelectionModel {

    void setRowIndexesSelected(final List<Integer> rowIndexes);

    void setRowIndexUnselected(final int rowIndex);

    void setRowIntervalSelected(final int row0, final int row1);

    void setRowIntervalUnselected(int row0, int row1);

    boolean isRowIndexSelected(final int rowIndex);

    public int getSelectedRowIndex();

    public int[] getSelectedRowIndices();

    public void clearSelectedRowIndices();
}
