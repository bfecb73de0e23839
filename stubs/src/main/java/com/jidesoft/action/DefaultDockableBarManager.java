// Stand-in for com.jidesoft.action.DefaultDockableBarManager (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.action;

public class DefaultDockableBarManager extends DockableBarManager {

	private DockableBarPopupMenuCustomizer dockableBarPopupMenuCustomizer;

	public DefaultDockableBarManager(javax.swing.RootPaneContainer rootPaneContainer, java.awt.Container contentContainer) {
		// The root pane container is ignored here, while the real manager keeps it.
		super(contentContainer);
	}

	public void setDockableBarPopupMenuCustomizer(DockableBarPopupMenuCustomizer dockableBarPopupMenuCustomizer) {
		this.dockableBarPopupMenuCustomizer = dockableBarPopupMenuCustomizer;
	}
}
