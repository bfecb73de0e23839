// Stand-in for com.jidesoft.action.DockableBarDockableHolderPanel (commercial UI library, not in jide-oss): a JPanel holding the docking and bar managers, only the members the project calls.
package com.jidesoft.action;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

public class DockableBarDockableHolderPanel extends JPanel implements DockableBarHolder {
	private static final long serialVersionUID = 1L;

	private final DockingManager dockingManager;
	private final DockableBarManager dockableBarManager = new DockableBarManager(this);
	private final LayoutPersistence layoutPersistence = new LayoutPersistence();

	public DockableBarDockableHolderPanel() {
		this(null);
	}

	public DockableBarDockableHolderPanel(RootPaneContainer rootPaneContainer) {
		super(new BorderLayout());
		JPanel contentContainer = new JPanel(new BorderLayout());
		add(contentContainer, BorderLayout.CENTER);
		dockingManager = createDockingManager(rootPaneContainer, contentContainer);
		contentContainer.add(dockingManager.getWorkspace(), BorderLayout.CENTER);
	}

	protected DefaultDockingManager createDockingManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
		return new DefaultDockingManager(rootPaneContainer, contentContainer);
	}

	@Override
	public DockingManager getDockingManager() {
		return dockingManager;
	}

	@Override
	public DockableBarManager getDockableBarManager() {
		return dockableBarManager;
	}

	/**
	 * A fresh object linked to neither manager in this stub; in JIDE this persistence saves and
	 * restores the layouts of both managers.
	 */
	public LayoutPersistence getLayoutPersistence() {
		return layoutPersistence;
	}
}
