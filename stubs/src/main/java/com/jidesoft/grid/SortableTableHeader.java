// Stand-in for com.jidesoft.grid.SortableTableHeader (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class SortableTableHeader extends javax.swing.table.JTableHeader {
	private static final long serialVersionUID = 1L;

	public SortableTableHeader(javax.swing.table.TableColumnModel columnModel) {
		super(columnModel);
	}
}
