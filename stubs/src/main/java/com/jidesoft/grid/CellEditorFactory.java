// Stand-in for com.jidesoft.grid.CellEditorFactory (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface CellEditorFactory {
	javax.swing.CellEditor create();
}
