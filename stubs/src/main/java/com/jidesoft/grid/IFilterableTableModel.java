// Stand-in for com.jidesoft.grid.IFilterableTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface IFilterableTableModel extends javax.swing.table.TableModel {
	boolean hasFilter();

	boolean isFiltersApplied();

	void setFiltersApplied(boolean filtersApplied);

	void setAndMode(boolean andMode);

	void addFilter(int column, com.jidesoft.filter.Filter filter);

	void removeAllFilters(int column);
}
