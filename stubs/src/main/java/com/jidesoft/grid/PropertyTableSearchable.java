// Stand-in for com.jidesoft.grid.PropertyTableSearchable (commercial UI library, not in jide-oss): a TableSearchable, only the members the project calls.
package com.jidesoft.grid;

import com.jidesoft.swing.TableSearchable;

public class PropertyTableSearchable extends TableSearchable {
	public PropertyTableSearchable(PropertyTable table) {
		super(table);
	}

	private boolean recursive;

	/**
	 * The flag is only stored here; JIDE's class also searches collapsed child properties when it
	 * is set.
	 */
	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}
}
