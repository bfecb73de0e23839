// Stand-in for com.jidesoft.grid.QuickFilterPane (commercial UI library, not in jide-oss): plain, a JPanel with no filter lists; the display model is the given model, only the members the project calls.
package com.jidesoft.grid;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class QuickFilterPane extends JPanel {
	private static final long serialVersionUID = 1L;

	protected JList[] _lists = new JList[0];

	private TableModel tableModel;
	private int[] columnIndices;
	private boolean useCheckBoxList;

	public QuickFilterPane(TableModel tableModel, int[] columnIndices) {
		this.tableModel = tableModel;
		this.columnIndices = columnIndices;
	}

	public QuickFilterPane() {
	}

	public QuickFilterPane(TableModel tableModel) {
		this.tableModel = tableModel;
	}

	public void setTableModel(TableModel tableModel) {
		this.tableModel = tableModel;
	}

	public void setColumnIndices(int[] columnIndices) {
		this.columnIndices = columnIndices;
	}

	protected boolean shouldPossibleValueBeIncluded(FilterableTableModel model, Object row, int col) {
		return true;
	}

	protected String getResourceString(String key) {
		return null;
	}

	protected JList createQuickFilterList(IFilterableTableModel model, int columnIndex) {
		return new JList();
	}

	public void setUseCheckBoxList(boolean useCheckBoxList) {
		this.useCheckBoxList = useCheckBoxList;
	}

	/**
	 * Returns the given model itself, unfiltered; JIDE's pane returns a filterable model over it,
	 * driven by its lists.
	 */
	public TableModel getDisplayTableModel() {
		return tableModel;
	}
}
