// Stand-in for com.jidesoft.grid.HierarchicalTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class HierarchicalTable extends SortableTable {
	private static final long serialVersionUID = 1L;

	public HierarchicalTable() {
	}

	public HierarchicalTable(javax.swing.table.TableModel model) {
		super(model);
	}

	private HierarchicalTableComponentFactory componentFactory;
	private final java.util.Set<Integer> expandedRows = new java.util.TreeSet<>();
	private boolean batchProcessing;
	private boolean scrollRowWhenRowHeightChanges = true;

	public HierarchicalTableComponentFactory getComponentFactory() {
		return componentFactory;
	}

	public void setComponentFactory(HierarchicalTableComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	public boolean isExpanded(int row) {
		return expandedRows.contains(row);
	}

	/**
	 * Only records the index; no child component is created through the factory, unlike JIDE.
	 */
	public void expandRow(int row) {
		expandedRows.add(row);
	}

	public void collapseRow(int row) {
		expandedRows.remove(row);
	}

	public void expandAllRows() {
		for (int row = 0; row < getRowCount(); row++) {
			expandRow(row);
		}
	}

	public void collapseAllRows() {
		for (Integer row : new java.util.ArrayList<>(expandedRows)) {
			collapseRow(row);
		}
	}

	public void refreshRow(int row) {
		repaint();
	}

	/**
	 * Always null here; JIDE returns the child component of an expanded row.
	 */
	public java.awt.Component getChildComponentAt(int row) {
		return null;
	}

	public java.awt.Color getMarginBackground() {
		return getBackground();
	}

	protected boolean isBatchProcessing() {
		return batchProcessing;
	}

	protected void setBatchProcessing(boolean batchProcessing) {
		this.batchProcessing = batchProcessing;
	}

	public boolean isScrollRowWhenRowHeightChanges() {
		return scrollRowWhenRowHeightChanges;
	}

	public void setScrollRowWhenRowHeightChanges(boolean scrollRowWhenRowHeightChanges) {
		this.scrollRowWhenRowHeightChanges = scrollRowWhenRowHeightChanges;
	}
}
