// Stand-in for com.jidesoft.grid.HierarchicalRowHeights (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class HierarchicalRowHeights {

	/**
	 * Always 0 here, unlike JIDE.
	 */
	public int getActualRowHeight(int row) {
		return 0;
	}

	public int getRowPosition(int row) {
		return 0;
	}
}
