// Stand-in for com.jidesoft.grid.StyleModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface StyleModel {
	CellStyle getCellStyleAt(int rowIndex, int columnIndex);

	boolean isCellStyleOn();
}
