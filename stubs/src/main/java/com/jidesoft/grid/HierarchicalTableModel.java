// Stand-in for com.jidesoft.grid.HierarchicalTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface HierarchicalTableModel {
	boolean hasChild(int row);

	boolean isHierarchical(int row);

	Object getChildValueAt(int row);

	boolean isExpandable(int row);
}
