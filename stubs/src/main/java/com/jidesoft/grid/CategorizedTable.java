// Stand-in for com.jidesoft.grid.CategorizedTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CategorizedTable extends JideTable {
	private static final long serialVersionUID = 1L;

	public CategorizedTable() {
	}

	public CategorizedTable(javax.swing.table.TableModel model) {
		super(model);
	}
}
