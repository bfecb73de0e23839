// Stand-in for com.jidesoft.grid.DefaultContextSensitiveTableModel (commercial UI library, not in jide-oss): plain, a DefaultTableModel, only the members the project calls.
package com.jidesoft.grid;

import javax.swing.table.DefaultTableModel;

public class DefaultContextSensitiveTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	public DefaultContextSensitiveTableModel() {
		super();
	}
}
