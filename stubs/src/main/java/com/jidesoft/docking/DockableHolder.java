// Stand-in for com.jidesoft.docking.DockableHolder (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking;

public interface DockableHolder {
	DockingManager getDockingManager();
}
