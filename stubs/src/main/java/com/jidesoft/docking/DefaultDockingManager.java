// Stand-in for com.jidesoft.docking.DefaultDockingManager (commercial UI library, not in jide-oss): plain holder, only the members the project calls.
package com.jidesoft.docking;

import java.awt.Container;

import javax.swing.RootPaneContainer;

public class DefaultDockingManager extends DockingManager {
	private final RootPaneContainer rootPaneContainer;
	private final Container dockedFrameContainer;

	public FrameContainer customizeFrameContainer(FrameContainer frameContainer) {
		return frameContainer;
	}

	public DefaultDockingManager(RootPaneContainer rootPaneContainer, Container dockedFrameContainer) {
		this.rootPaneContainer = rootPaneContainer;
		this.dockedFrameContainer = dockedFrameContainer;
	}
}
