/*
 * Decides whether locking or unlocking applies to the selected rows of a parameter explorer table,
 * and applies it. Both methods map the table selection onto the inner
 * ParameterExplorerTableModelBase and skip rows whose lock property is not editable.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerTableModelBase;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;

class ParameterExplorerLockSelectedRowsDefaultHandler implements IParameterExplorerLockSelectedRowsHandler {

	/**
	 * Returns true as soon as one editable selected row would change: a locked row when unlocking,
	 * or an unlocked row when locking. For example, locking two rows that are already locked gives
	 * false.
	 */
	@Override
	public boolean canLockSelectedRows(SortableTable table, boolean forLocking) {
		ParameterExplorerTableModelBase tableModel = getInnerTableModel(table);
		for (int row : getInnerSelectedRows(table)) {
			if (tableModel.isLockPropertyEditable(row)) {
				if (tableModel.isLocked(row)) {
					if (!forLocking) {
						return true;
					}
				} else if (forLocking) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean lockSelectedRows(SortableTable table, boolean enableLock) {
		if (!canLockSelectedRows(table, enableLock)) {
			return false;
		}

		ParameterExplorerTableModelBase tableModel = getInnerTableModel(table);
		int[] selectedRows = getInnerSelectedRows(table);

		// Updates are collated around the loop, and the finally block ends collation even if
		// setLocked throws.
		tableModel.beginCollatingTableUpdatedEvents();
		try {
			for (int row : selectedRows) {
				if (tableModel.isLockPropertyEditable(row)) {
					tableModel.setLocked(enableLock, row);
				}
			}
			return true;
		} finally {
			tableModel.endCollatingTableUpdatedEvents();
		}
	}

	protected int[] getInnerSelectedRows(SortableTable table) {
		return TabelModelWrapperUtilsEx.getInnerSelectedRows(table,
				ParameterExplorerTableModelBase.class);
	}

	protected ParameterExplorerTableModelBase getInnerTableModel(SortableTable table) {
		return TabelModelWrapperUtilsEx.getInnerTableModel(table,
				ParameterExplorerTableModelBase.class);
	}

}
