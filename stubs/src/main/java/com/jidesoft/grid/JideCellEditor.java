// Stand-in for com.jidesoft.grid.JideCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface JideCellEditor extends javax.swing.table.TableCellEditor {
	com.jidesoft.validation.ValidationResult validate(Object oldValue, Object newValue);
}
