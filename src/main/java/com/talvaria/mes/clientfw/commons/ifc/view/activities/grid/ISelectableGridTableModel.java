/*
 * Table model side of a per-row selection flag: GridSelectColumnSelectionModel reads and writes
 * flags by row and listens for their changes.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.jidesoft.grid.TableSelectionListener;

public interface ISelectableGridTableModel<T> {

	T getObject(final int rowIndex);

	boolean isRowSelected(final int rowIndex);

	void setRowSelected(final int rowIndex, final boolean selected, final boolean refreshRow);

	int getRowCount();
	
	void addTableModelSelectionListener(final TableSelectionListener listener);
	
	void removeTableModelSelectionListener(final TableSelectionListener listener);
}
