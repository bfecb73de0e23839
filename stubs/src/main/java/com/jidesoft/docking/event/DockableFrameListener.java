// Stand-in for com.jidesoft.docking.event.DockableFrameListener (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking.event;

import java.util.EventListener;

public interface DockableFrameListener extends EventListener {
	void dockableFrameRestored(DockableFrameEvent e);

	void dockableFrameHidden(DockableFrameEvent e);

	void dockableFrameTabHidden(DockableFrameEvent e);

	void dockableFrameShown(DockableFrameEvent e);

	void dockableFrameTabShown(DockableFrameEvent e);

	void dockableFrameAdded(DockableFrameEvent e);

	void dockableFrameRemoved(DockableFrameEvent e);

	void dockableFrameActivated(DockableFrameEvent e);

	void dockableFrameDeactivated(DockableFrameEvent e);

	void dockableFrameMaximized(DockableFrameEvent e);

	void dockableFrameDocked(DockableFrameEvent e);

	void dockableFrameFloating(DockableFrameEvent e);

	void dockableFrameAutohideShowing(DockableFrameEvent e);

	void dockableFrameAutohidden(DockableFrameEvent e);

	void dockableFrameTransferred(DockableFrameEvent e);

	void dockableFrameMoved(DockableFrameEvent e);
}
