/*
 * Removes the selected rows from a parameter table or, if that table has no selection, from the
 * first child table of a hierarchical table that has one. Checking and removing share one routine;
 * with simulateOnly set it only reports whether a removal would happen.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ITableModelWithRemoval;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanelChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class ParameterExplorerRemoveSelectedRowsDefaultHandler
		extends AbstractParameterExplorerRemoveSelectedRowsHandler {

	@Override
	public boolean canRemoveSelectedRows(SortableTable table) {
		return removeSelectedRowsFromTableAndChildren(table, true);
	}

	@Override
	public boolean removeSelectedRows(SortableTable table) {
		return removeSelectedRowsFromTableAndChildren(table, false);
	}

	private boolean removeSelectedRowsFromTableAndChildren(SortableTable table,
			boolean simulateOnly) {
		if (table.getSelectedRowCount() > 0) {
			return removeSelectedRowsFromTable(table, simulateOnly);
		} else if (table instanceof HierarchicalTable) {
			HierarchicalTable hierarchicalTable = (HierarchicalTable) table;
			// Child tables are searched in row order, and only the first one with a selection is
			// handled; its result is returned even when it is false.
			for (int i = 0; i < hierarchicalTable.getRowCount(); i++) {
				SortableTable childTable = ExplorerPanelChildTableFactory
						.getChildTable(hierarchicalTable, i);
				if (childTable != null && childTable.getSelectedRowCount() > 0) {
					int[] selectedRows = childTable.getSelectedRows();
					boolean removed = removeSelectedRowsFromTableAndChildren(childTable,
							simulateOnly);
					// After a real removal the child table is fetched again, and the row at the
					// first previously selected index is selected.
					if (!simulateOnly && removed) {
						MESTableUtils.selectRow(ExplorerPanelChildTableFactory.getChildTable(
								hierarchicalTable, i), selectedRows[0]);
					}
					return removed;
				}
			}
		}
		return false;
	}

	private boolean removeSelectedRowsFromTable(SortableTable table, boolean simulateOnly) {
		if (!super.canRemoveSelectedRows(table)) {
			return false;
		}
		if (!simulateOnly) {
			removeRowsFromTableModel(getInnerTableModel(table), getInnerSelectedRows(table));
			int[] selectedRows = table.getSelectedRows();
			if (selectedRows.length > 0) {
				// Keeps a selection at the first view row that is still selected after the
				// removal.
				MESTableUtils.selectRow(table, selectedRows[0]);
			}
		}
		return true;
	}

	private static void removeRowsFromTableModel(final ITableModelWithRemoval tableModel,
			int[] rowIndexes) {
		// Sorted in descending order so that removing a row does not shift the indexes still to be
		// removed. For rows {3, 1}, row 3 goes first and row 1 stays at index 1. Rows the model
		// refuses are skipped.
		Arrays.sort(rowIndexes);
		ArrayUtils.reverse(rowIndexes);
		for (int rowIndex : rowIndexes) {
			if (tableModel.canRemoveObjectAt(rowIndex)) {
				tableModel.removeObjectAt(rowIndex);
			}
		}
	}
}
