// Stand-in for com.jidesoft.grid.TableStyleProvider (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface TableStyleProvider {
	CellStyle getCellStyleAt(javax.swing.JTable table, int rowIndex, int columnIndex);
}
