// Stand-in for com.jidesoft.grid.HierarchicalTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class HierarchicalTable extends SortableTable {
	private static final long serialVersionUID = 1L;

	public HierarchicalTable() {
	}

	public HierarchicalTable(javax.swing.table.TableModel model) {
		super(model);
	}
}
