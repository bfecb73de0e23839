// Stand-in for com.jidesoft.grid.SortableTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class SortableTable extends CategorizedTable {
	private static final long serialVersionUID = 1L;

	public SortableTable() {
	}

	public SortableTable(javax.swing.table.TableModel model) {
		super(model);
	}

	private boolean sortable = true;
	private boolean showSortOrderNumber = true;
	private TableStyleProvider tableStyleProvider;
	private SortableTableHeaderMouseListener sortableHeaderMouseListener;

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	private boolean sortingEnabled = true;

	public void setSortingEnabled(boolean sortingEnabled) {
		this.sortingEnabled = sortingEnabled;
	}

	public void setShowSortOrderNumber(boolean showSortOrderNumber) {
		this.showSortOrderNumber = showSortOrderNumber;
	}

	public void setTableStyleProvider(RowStripeTableStyleProvider tableStyleProvider) {
		this.tableStyleProvider = tableStyleProvider;
	}

	public void setTableStyleProvider(TableStyleProvider tableStyleProvider) {
		this.tableStyleProvider = tableStyleProvider;
	}

	public TableStyleProvider getTableStyleProvider() {
		return tableStyleProvider;
	}

	public SortableTableHeaderMouseListener getSortableHeaderMouseListener() {
		return sortableHeaderMouseListener;
	}

	public int getActualRowAt(int row) {
		return TableModelWrapperUtils.getActualRowAt(getModel(), row);
	}

	private boolean showToolTips;

	public void setShowToolTips(boolean showToolTips) {
		this.showToolTips = showToolTips;
	}

	/**
	 * Does nothing here, and getSortedRowAt maps each row to itself; JIDE's table sorts the rows
	 * and maps view rows to model rows.
	 */
	public void sortColumn(int column, boolean reset, boolean ascending) {
	}

	public int getSortedRowAt(int row) {
		return row;
	}

	protected ISortableTableModel createSortableTableModel(javax.swing.table.TableModel tableModel) {
		return new SortableTableModel(tableModel);
	}

	protected void loadTableRowSettings(boolean invokeOutside) {
	}

	public void clearSavedSelections(boolean clearSelection) {
	}
}
