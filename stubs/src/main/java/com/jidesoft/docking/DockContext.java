// Stand-in for com.jidesoft.docking.DockContext (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking;

public class DockContext implements Cloneable {

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void resetDockID(DockingManager dockingManager) {
	}
}
