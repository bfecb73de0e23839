// Stand-in for com.jidesoft.action.DockableBarManager (commercial UI library, not in jide-oss): plain holder of bars and options, only the members the project calls.
package com.jidesoft.action;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DockableBarManager extends com.jidesoft.swing.LayoutPersistence {
	private final Map<String, DockableBar> bars = new LinkedHashMap<String, DockableBar>();
	private boolean floatable;
	private boolean hidable;
	private boolean rearrangable;
	private int initState;
	private boolean showInitial;
	private boolean showContextMenu;

	public void addDockableBar(DockableBar bar) {
		bars.put(bar.getKey(), bar);
	}

	private final java.awt.Container mainContainer;
	private DockableBarFactory dockableBarFactory;

	public DockableBarManager() {
		this(null);
	}

	public DockableBarManager(java.awt.Container mainContainer) {
		this.mainContainer = mainContainer;
	}

	public java.awt.Container getMainContainer() {
		return mainContainer;
	}

	public void setDockableBarFactory(DockableBarFactory dockableBarFactory) {
		this.dockableBarFactory = dockableBarFactory;
	}

	public DockableBar getDockableBar(String key) {
		return bars.get(key);
	}

	public void removeDockableBar(String key) {
		bars.remove(key);
	}

	public void removeAllDockableBars() {
		bars.clear();
	}

	public List<String> getAllDockableBarNames() {
		return new ArrayList<String>(bars.keySet());
	}

	public List<DockableBar> getAllDockableBars() {
		return new ArrayList<DockableBar>(bars.values());
	}

	/**
	 * Does nothing here, while the real manager lays out and shows the registered bars from their
	 * initial contexts.
	 */
	public void showInitial() {
	}

	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}

	public void setHidable(boolean hidable) {
		this.hidable = hidable;
	}

	public void setRearrangable(boolean rearrangable) {
		this.rearrangable = rearrangable;
	}

	public void setInitState(int initState) {
		this.initState = initState;
	}

	public void setShowInitial(boolean showInitial) {
		this.showInitial = showInitial;
	}

	public void setShowContextMenu(boolean showContextMenu) {
		this.showContextMenu = showContextMenu;
	}
}
