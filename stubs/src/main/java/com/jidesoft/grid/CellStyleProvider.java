// Stand-in for com.jidesoft.grid.CellStyleProvider (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface CellStyleProvider {
	CellStyle getCellStyleAt(javax.swing.table.TableModel model, int rowIndex, int columnIndex);
}
