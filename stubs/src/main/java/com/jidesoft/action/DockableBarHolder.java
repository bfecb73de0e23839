// Stand-in for com.jidesoft.action.DockableBarHolder (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.action;

import com.jidesoft.docking.DockingManager;

public interface DockableBarHolder {
	DockableBarManager getDockableBarManager();

	DockingManager getDockingManager();
}
