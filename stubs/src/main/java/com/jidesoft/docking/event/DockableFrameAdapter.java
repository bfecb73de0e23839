// Stand-in for com.jidesoft.docking.event.DockableFrameAdapter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking.event;

public class DockableFrameAdapter implements DockableFrameListener {
	@Override
	public void dockableFrameRestored(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameHidden(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameTabHidden(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameShown(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameTabShown(DockableFrameEvent e) {
	}
}
