// Stand-in for com.jidesoft.grid.ContextSensitiveTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface ContextSensitiveTableModel extends javax.swing.table.TableModel {
	com.jidesoft.converter.ConverterContext getConverterContextAt(int rowIndex, int columnIndex);

	EditorContext getEditorContextAt(int rowIndex, int columnIndex);

	Class<?> getCellClassAt(int rowIndex, int columnIndex);
}
