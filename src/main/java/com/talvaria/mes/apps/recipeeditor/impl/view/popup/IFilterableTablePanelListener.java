package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import javax.swing.table.TableModel;

/**
 * Listener for row selections in a {@link FilterableTablePanel}.
 */
public interface IFilterableTablePanelListener {

	/**
	 * selectedRow indexes allDataTableModel, not the sorted or filtered view.
	 */
	void onResultTableLineSelected(TableModel allDataTableModel, int selectedRow);
	
	void onResultTableLineDoubleClicked(TableModel allDataTableModel, int selectedRow);
	
}
