// Stand-in for com.jidesoft.grid.TableSelectionEvent (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TableSelectionEvent extends java.util.EventObject {

	private final int firstRow;
	private final int lastRow;
	private final int firstColumn;
	private final int lastColumn;
	private final boolean isAdjusting;

	public TableSelectionEvent(Object source, int firstRow, int lastRow, int firstColumn, int lastColumn, boolean isAdjusting) {
		super(source);
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
		this.isAdjusting = isAdjusting;
	}

	public int getFirstIndex() {
		return firstRow;
	}

	public int getLastIndex() {
		return lastRow;
	}
}
