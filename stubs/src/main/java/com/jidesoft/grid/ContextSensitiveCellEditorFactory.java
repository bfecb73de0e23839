// Stand-in for com.jidesoft.grid.ContextSensitiveCellEditorFactory (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface ContextSensitiveCellEditorFactory extends CellEditorFactory {
	javax.swing.CellEditor create(EditorContext context);
}
