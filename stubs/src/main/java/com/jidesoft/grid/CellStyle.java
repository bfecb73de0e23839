// Stand-in for com.jidesoft.grid.CellStyle (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CellStyle {

	public CellStyle() {
	}

	public CellStyle(CellStyle cellStyle) {
	}
}
