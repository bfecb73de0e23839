// Stand-in for com.jidesoft.action.DefaultDockableBarDockableHolder (commercial UI library, not in jide-oss): a JFrame holding the docking and bar managers, only the members the project calls.
package com.jidesoft.action;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableHolder;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;

public class DefaultDockableBarDockableHolder extends JFrame implements DockableHolder, DockableBarHolder {
	private static final long serialVersionUID = 1L;

	private final DockingManager dockingManager;
	private final DockableBarManager dockableBarManager;
	private final LayoutPersistence layoutPersistence = new LayoutPersistence();

	public DefaultDockableBarDockableHolder() {
		Container contentContainer = getContentPane();
		dockingManager = createDockingManager(contentContainer);
		dockableBarManager = createDockableBarManager(contentContainer);
		contentContainer.add(dockingManager.getWorkspace(), BorderLayout.CENTER);
	}

	protected DockingManager createDockingManager(Container contentContainer) {
		return new DefaultDockingManager(this, contentContainer);
	}

	protected DockableBarManager createDockableBarManager(Container contentContainer) {
		return new DefaultDockableBarManager(this, contentContainer);
	}

	public DockingManager getDockingManager() {
		return dockingManager;
	}

	public DockableBarManager getDockableBarManager() {
		return dockableBarManager;
	}

	/**
	 * Returns a standalone object tied to neither manager in this stub, while JIDE's holder
	 * returns a persistence that saves and loads both managers' layouts.
	 */
	public LayoutPersistence getLayoutPersistence() {
		return layoutPersistence;
	}
}
