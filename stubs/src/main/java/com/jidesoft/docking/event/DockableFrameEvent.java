// Stand-in for com.jidesoft.docking.event.DockableFrameEvent (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking.event;

import java.util.EventObject;

public class DockableFrameEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public DockableFrameEvent(Object source) {
		super(source);
	}

	public com.jidesoft.docking.DockableFrame getDockableFrame() {
		return getSource() instanceof com.jidesoft.docking.DockableFrame ? (com.jidesoft.docking.DockableFrame) getSource() : null;
	}
}
