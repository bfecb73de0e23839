// Stand-in for com.jidesoft.grid.SortableTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class SortableTable extends CategorizedTable {
	private static final long serialVersionUID = 1L;

	public SortableTable() {
	}

	public SortableTable(javax.swing.table.TableModel model) {
		super(model);
	}
}
