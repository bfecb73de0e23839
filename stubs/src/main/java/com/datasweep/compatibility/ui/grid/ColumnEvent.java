// Stand-in for com.datasweep.compatibility.ui.grid.ColumnEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.grid;

public class ColumnEvent {
	private int column;

	public int getColumn() {
		return column;
	}
}
