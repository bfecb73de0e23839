// Stand-in for com.jidesoft.grid.StyleTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface StyleTableModel extends javax.swing.table.TableModel, StyleModel {
}
