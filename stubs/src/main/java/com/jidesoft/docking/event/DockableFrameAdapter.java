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

	@Override
	public void dockableFrameAdded(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameRemoved(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameActivated(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameDeactivated(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameMaximized(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameDocked(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameFloating(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameAutohideShowing(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameAutohidden(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameTransferred(DockableFrameEvent e) {
	}

	@Override
	public void dockableFrameMoved(DockableFrameEvent e) {
	}
}
