/*
 * Wraps an explorer table model and appends a fixed number of empty dummy columns after its own,
 * so the grid always has enough columns for quick filters. Every column accessor checks
 * isDummyColumn. Dummy columns have a blank name, Object class, null value and contexts, and are
 * read-only; all other columns go to the wrapped model. getQuickFilterColumnIndices pads the
 * wrapped model's indices up to the fixed count with indices of the appended columns. The static
 * factory wraps only when the wrapped model reports fewer quick filter indices than needed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.TableModelWrapper;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.DestructibleContextSensitiveTableModelWrapper;

import javax.swing.event.TableModelListener;

public class ExplorerTableModelWithDummyColumns extends DestructibleContextSensitiveTableModelWrapper<IExplorerTableModel>
    implements IExplorerTableModel, TableModelWrapper {

    private static final long serialVersionUID = 8920183134940898030L;

    /**
     * Shared zero-length array used when the wrapped model reports null quick filter indices.
     */
    private static final int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * Number of appended columns, and also the exact length of the quick filter index array
     * returned.
     */
    private final int numberOfQuickFinderColumns;

    public static IExplorerTableModel createTableModelWithDummyColumnsForQuickFilterIfNecessary(final IExplorerTableModel explorerTableModel,
            final int numberOfQuickFilterColumns) {
        final int[] quickfilterColumnIndices = explorerTableModel.getQuickFilterColumnIndices();
        // A null array counts as too short. For example, 2 indices with 4 needed cause wrapping,
        // while 4 or more return the model itself.
        return ((quickfilterColumnIndices == null) || (quickfilterColumnIndices.length < numberOfQuickFilterColumns)
                ? new ExplorerTableModelWithDummyColumns(explorerTableModel, numberOfQuickFilterColumns)
                : explorerTableModel);
    }

    public ExplorerTableModelWithDummyColumns(final IExplorerTableModel wrappedTableModel, final int numberQuickFinderColumns) {
        super(wrappedTableModel);

        numberOfQuickFinderColumns = numberQuickFinderColumns;
    }

    @Override
    public boolean isDummyColumn(int columnIndex) {
        // Anything past the wrapped model's current column count is dummy; with 3 wrapped columns,
        // index 3 and above.
        return (columnIndex >= getWrappedTableModel().getColumnCount());
    }

    @Override
    public int getColumnCount() {
        // Computed on each call, so it follows changes to the wrapped model's column count.
        return getWrappedTableModel().getColumnCount() + numberOfQuickFinderColumns;
    }

    @Override
    public String getColumnName(final int columnIndex) {
        return (isDummyColumn(columnIndex) ? " " : getWrappedTableModel().getColumnName(columnIndex));
    }

    @Override
    public Class<?> getCellClassAt(final int rowIndex, final int columnIndex) {
        return (isDummyColumn(columnIndex) ? Object.class : getWrappedTableModel().getCellClassAt(rowIndex, columnIndex));
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        return (isDummyColumn(columnIndex) ? null : getWrappedTableModel().getValueAt(rowIndex, columnIndex));
    }

    @Override
    public ConverterContext getConverterContextAt(final int rowIndex, final int columnIndex) {
        return (isDummyColumn(columnIndex) ? null : getWrappedTableModel().getConverterContextAt(rowIndex, columnIndex));
    }

    @Override
    public EditorContext getEditorContextAt(final int rowIndex, final int columnIndex) {
        return (isDummyColumn(columnIndex) ? null : getWrappedTableModel().getEditorContextAt(rowIndex, columnIndex));
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return (isDummyColumn(columnIndex) ? Object.class : getWrappedTableModel().getColumnClass(columnIndex));
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return (isDummyColumn(columnIndex) ? false : getWrappedTableModel().isCellEditable(rowIndex, columnIndex));
    }

    @Override
    public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
        // Writes to dummy columns are dropped silently.
        if (!isDummyColumn(columnIndex)) {
            getWrappedTableModel().setValueAt(value, rowIndex, columnIndex);
        }
    }

    @Override
    public int[] getQuickFilterColumnIndices() {
        int[] quickFilterColumnIndices = getWrappedTableModel().getQuickFilterColumnIndices();
        if (quickFilterColumnIndices == null) {
            quickFilterColumnIndices = EMPTY_INT_ARRAY;
        }

        // Fixed length, so wrapped indices beyond the count are cut off.
        final int[] result = new int[numberOfQuickFinderColumns];

        final int loopLength = Math.min(quickFilterColumnIndices.length, result.length);

        System.arraycopy(quickFilterColumnIndices, 0, result, 0, loopLength);

        // missing quick filter entries point to the dummy columns appended after the wrapped ones
        int columnIndex = getWrappedTableModel().getColumnCount();

        // Worked example: 3 wrapped columns, indices {1, 2} and a count of 4 give {1, 2, 3, 4},
        // where the last two name the first two dummy columns.
        for (int i = loopLength; i < result.length; ++i, ++columnIndex) {
            result[i] = columnIndex;
        }

        return result;
    }

    @Override
    public int[] getVisibleGridColumnIndices() {
        return getWrappedTableModel().getVisibleGridColumnIndices();
    }

    @Override
    public int[] getQuickSearchColumnIndices() {
        return getWrappedTableModel().getQuickSearchColumnIndices();
        
    }
    
    @Override
    public TableModelListener[] getTableModelListeners() {
    	return super.getTableModelListeners();
    }

}
