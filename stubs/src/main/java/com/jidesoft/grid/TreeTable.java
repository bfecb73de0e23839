// Stand-in for com.jidesoft.grid.TreeTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TreeTable extends SortableTable {
	private static final long serialVersionUID = 1L;

	public TreeTable() {
	}

	public TreeTable(javax.swing.table.TableModel model) {
		super(model);
	}

	/**
	 * Does nothing here; JIDE's version expands the rows.
	 */
	public void expandAll() {
	}

	public void collapseAll() {
	}

	public void expandFirstLevel() {
	}
}
