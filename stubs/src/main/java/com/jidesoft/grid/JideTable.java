// Stand-in for com.jidesoft.grid.JideTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class JideTable extends javax.swing.JTable {
	private static final long serialVersionUID = 1L;

	public JideTable() {
	}

	public JideTable(javax.swing.table.TableModel model) {
		super(model);
	}

	public void clearSelectionPermanently() {
		clearSelection();
	}

	public void scrollRowToVisible(int row) {
		scrollRectToVisible(getCellRect(row, 0, true));
	}

	private boolean rowAutoResizes;
	private boolean variousRowHeights;
	private boolean enableIgnored;

	public javax.swing.text.JTextComponent getTextComponentForEditorComponent(java.awt.Component editorComponent) {
		return editorComponent instanceof javax.swing.text.JTextComponent ? (javax.swing.text.JTextComponent) editorComponent : null;
	}

	public void releaseRendererComponent(javax.swing.table.TableCellRenderer renderer, int row, int column, java.awt.Component component) {
	}

	protected int calculateRowHeight(int row) {
		return getRowHeight(row);
	}

	/**
	 * Always null in this stub; JIDE returns the table's row-height record.
	 */
	public Object getRowHeights() {
		return null;
	}

	/**
	 * Only stored; row heights never change here, unlike JIDE.
	 */
	public void setRowAutoResizes(boolean rowAutoResizes) {
		this.rowAutoResizes = rowAutoResizes;
	}

	public void setVariousRowHeights(boolean variousRowHeights) {
		this.variousRowHeights = variousRowHeights;
	}

	public void setEnableIgnored(boolean enableIgnored) {
		this.enableIgnored = enableIgnored;
	}

	protected String convertElementToString(Object value, int row, int column) {
		return value == null ? "" : value.toString();
	}

	private boolean columnResizable;

	public void setColumnResizable(boolean columnResizable) {
		this.columnResizable = columnResizable;
	}

	private boolean columnAutoResizable;

	public void setColumnAutoResizable(boolean columnAutoResizable) {
		this.columnAutoResizable = columnAutoResizable;
	}

	private boolean autoRefreshOnRowUpdate;

	public void setAutoRefreshOnRowUpdate(boolean autoRefreshOnRowUpdate) {
		this.autoRefreshOnRowUpdate = autoRefreshOnRowUpdate;
	}
}
