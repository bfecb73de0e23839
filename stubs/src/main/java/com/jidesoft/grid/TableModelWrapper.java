// Stand-in for com.jidesoft.grid.TableModelWrapper (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface TableModelWrapper extends javax.swing.table.TableModel {
	javax.swing.table.TableModel getActualModel();
}
