// Stand-in for com.jidesoft.grid.SortableTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class SortableTableModel extends javax.swing.table.AbstractTableModel implements TableModelWrapper, ISortableTableModel {
	private static final long serialVersionUID = 1L;

	private final javax.swing.table.TableModel model;

	public SortableTableModel(javax.swing.table.TableModel model) {
		this.model = model;
	}

	protected int[] _indexes;

	protected int[] getSortRanges() {
		return new int[0];
	}

	public javax.swing.table.TableModel getActualModel() {
		return model;
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	/**
	 * Passes rows straight through, so setting sorting columns never reorders rows in this stub,
	 * unlike JIDE's model.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return model.getValueAt(rowIndex, columnIndex);
	}

	public interface ColumnComparatorContextProvider {
		com.jidesoft.comparator.ComparatorContext getColumnComparatorContext(SortableTableModel tableModel, int columnIndex);
	}

	private ColumnComparatorContextProvider columnComparatorContextProvider;
	private java.util.List<ISortableTableModel.SortItem> sortingColumns = new java.util.ArrayList<>();

	public void setColumnComparatorContextProvider(ColumnComparatorContextProvider columnComparatorContextProvider) {
		this.columnComparatorContextProvider = columnComparatorContextProvider;
	}

	public java.util.List<ISortableTableModel.SortItem> getSortingColumns() {
		return sortingColumns;
	}

	public void setSortingColumns(java.util.List<ISortableTableModel.SortItem> sortingColumns) {
		this.sortingColumns = sortingColumns;
	}
}
