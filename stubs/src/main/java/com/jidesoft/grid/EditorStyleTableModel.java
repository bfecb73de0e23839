// Stand-in for com.jidesoft.grid.EditorStyleTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface EditorStyleTableModel {
	int getEditorStyleAt(int rowIndex, int columnIndex);
}
