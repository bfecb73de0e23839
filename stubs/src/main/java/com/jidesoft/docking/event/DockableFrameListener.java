// Stand-in for com.jidesoft.docking.event.DockableFrameListener (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking.event;

import java.util.EventListener;

public interface DockableFrameListener extends EventListener {
	void dockableFrameRestored(DockableFrameEvent e);

	void dockableFrameHidden(DockableFrameEvent e);

	void dockableFrameTabHidden(DockableFrameEvent e);

	void dockableFrameShown(DockableFrameEvent e);

	void dockableFrameTabShown(DockableFrameEvent e);
}
