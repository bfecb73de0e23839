// Stand-in for com.jidesoft.grid.HierarchicalTableComponentFactory (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface HierarchicalTableComponentFactory {
	java.awt.Component createChildComponent(HierarchicalTable table, Object value, int row);

	void destroyChildComponent(HierarchicalTable table, java.awt.Component component, int row);
}
