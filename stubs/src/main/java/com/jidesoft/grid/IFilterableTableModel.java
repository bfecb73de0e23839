// Stand-in for com.jidesoft.grid.IFilterableTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface IFilterableTableModel extends javax.swing.table.TableModel {
	boolean hasFilter();

	boolean isFiltersApplied();

	void setFiltersApplied(boolean filtersApplied);
}
