// Stand-in for com.jidesoft.grid.QuickFilterPane (commercial UI library, not in jide-oss): plain, a JPanel with no filter lists; the display model is the given model, only the members the project calls.
package com.jidesoft.grid;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class QuickFilterPane extends JPanel {
	private static final long serialVersionUID = 1L;

	protected JList[] _lists = new JList[0];

	private final TableModel tableModel;
	private final int[] columnIndices;
	private boolean useCheckBoxList;

	public QuickFilterPane(TableModel tableModel, int[] columnIndices) {
		this.tableModel = tableModel;
		this.columnIndices = columnIndices;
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

	public TableModel getDisplayTableModel() {
		return tableModel;
	}
}
