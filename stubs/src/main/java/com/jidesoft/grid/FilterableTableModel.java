// Stand-in for com.jidesoft.grid.FilterableTableModel (commercial UI library, not in jide-oss): a table model showing the rows of its actual model that its column filters let through, only the members the project calls.
package com.jidesoft.grid;

import com.jidesoft.filter.Filter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class FilterableTableModel extends AbstractTableModel implements IFilterableTableModel, TableModelWrapper {
	private static final long serialVersionUID = 1L;

	private final TableModel model;
	private final Map<Integer, List<Filter>> filters = new LinkedHashMap<Integer, List<Filter>>();
	private final List<Integer> rows = new ArrayList<Integer>();
	private boolean filtersApplied;
	private boolean andMode = true;

	public FilterableTableModel(TableModel model) {
		this.model = model;
		model.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				refresh();
			}
		});
		refresh();
	}

	public TableModel getActualModel() {
		return model;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class<?> getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(rows.get(row), column);
	}

	public int getActualRowAt(int row) {
		return rows.get(row);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(rows.get(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, rows.get(row), column);
	}

	public void addFilter(int column, Filter filter) {
		List<Filter> columnFilters = filters.get(column);
		if (columnFilters == null) {
			columnFilters = new ArrayList<Filter>();
			filters.put(column, columnFilters);
		}
		columnFilters.add(filter);
	}

	public void removeAllFilters(int column) {
		filters.remove(column);
	}

	public boolean hasFilter() {
		return !filters.isEmpty();
	}

	public boolean isFiltersApplied() {
		return filtersApplied;
	}

	public void setFiltersApplied(boolean filtersApplied) {
		this.filtersApplied = filtersApplied;
		refresh();
	}

	public boolean isAndMode() {
		return andMode;
	}

	public void setAndMode(boolean andMode) {
		this.andMode = andMode;
	}

	public void refresh() {
		rows.clear();
		for (int row = 0; row < model.getRowCount(); row++) {
			if (!filtersApplied || !isRowFiltered(row)) {
				rows.add(row);
			}
		}
		fireTableDataChanged();
	}

	@SuppressWarnings("unchecked")
	private boolean isRowFiltered(int row) {
		boolean anyFilter = false;
		for (Map.Entry<Integer, List<Filter>> entry : filters.entrySet()) {
			Object value = model.getValueAt(row, entry.getKey());
			for (Filter filter : entry.getValue()) {
				anyFilter = true;
				boolean filtered = filter.isValueFiltered(value);
				if (andMode && filtered) {
					return true;
				}
				if (!andMode && !filtered) {
					return false;
				}
			}
		}
		return !andMode && anyFilter;
	}
}
