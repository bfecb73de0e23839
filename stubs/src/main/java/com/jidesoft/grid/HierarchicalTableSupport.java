// Stand-in for com.jidesoft.grid.HierarchicalTableSupport (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface HierarchicalTableSupport {
	int getHierarchicalColumnViewIndex();
}
