// Stand-in for com.jidesoft.docking.DockingManager (commercial UI library, not in jide-oss): plain holder of frames and options, only the members the project calls.
package com.jidesoft.docking;

import com.jidesoft.swing.LayoutPersistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

public class DockingManager extends LayoutPersistence {
	private final Map<String, DockableFrame> frames = new LinkedHashMap<String, DockableFrame>();
	private final Workspace workspace = new Workspace();
	private final UndoManager undoManager = new UndoManager();
	private final List<UndoableEditListener> undoableEditListeners = new ArrayList<UndoableEditListener>();
	/**
	 * These init and option fields only record what their setters are given; nothing here reads
	 * them, while JIDE applies them to the layout and frame behavior.
	 */
	private int initSplitPriority;
	private int outlineMode;
	private boolean heavyweightComponentEnabled;
	private boolean floatable;
	private boolean autohidable;
	private boolean hidable;
	private boolean rearrangable;
	private boolean floatingFramesResizable;
	private boolean dockedFramesResizable;
	private boolean continuousLayout;
	private boolean easyTabDock;
	private boolean dragAllTabs;
	private boolean nestedFloatingAllowed;
	private boolean showGripper;
	private boolean showTitleBar;
	private boolean sidebarRollover;
	private int initState;
	private boolean showInitial;
	private boolean showContextMenu;
	private int undoLimit;

	public void addFrame(DockableFrame frame) {
		frames.put(frame.getKey(), frame);
		frame.setDockingManager(this);
	}

	private final Map<String, DockContext> contexts = new LinkedHashMap<String, DockContext>();
	private DockableFrameFactory dockableFrameFactory;

	public Map<String, DockContext> getAllContexts() {
		return contexts;
	}

	public void setDockableFrameFactory(DockableFrameFactory dockableFrameFactory) {
		this.dockableFrameFactory = dockableFrameFactory;
	}

	public DockableFrame getFrame(String key) {
		return frames.get(key);
	}

	public void removeFrame(String key) {
		DockableFrame frame = frames.remove(key);
		if (frame != null) {
			frame.setDockingManager(null);
		}
	}

	public void removeAllFrames() {
		for (String key : new ArrayList<String>(frames.keySet())) {
			removeFrame(key);
		}
	}

	public void hideFrame(String key) {
		DockableFrame frame = frames.get(key);
		if (frame != null) {
			frame.setHidden(true);
		}
	}

	public void showFrame(String key) {
		DockableFrame frame = frames.get(key);
		if (frame != null) {
			frame.setHidden(false);
		}
	}

	public void activateFrame(String key) {
		DockableFrame frame = frames.get(key);
		if (frame != null) {
			showFrame(key);
			for (DockableFrame other : frames.values()) {
				other.setActive(other == frame);
			}
		}
	}

	/**
	 * Empty here, so the frame keeps its place, while JIDE moves it next to the frame named by
	 * targetKey.
	 */
	public void moveFrame(String key, String targetKey) {
	}

	public String[] getAllVisibleFrameKeys() {
		List<String> keys = new ArrayList<String>();
		for (DockableFrame frame : frames.values()) {
			if (!frame.isHidden()) {
				keys.add(frame.getKey());
			}
		}
		return keys.toArray(new String[0]);
	}

	public Collection<String> getAllFrames() {
		return new ArrayList<String>(frames.keySet());
	}

	public List<String> getAllFrameNames() {
		return new ArrayList<String>(frames.keySet());
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public UndoManager getUndoManager() {
		return undoManager;
	}

	public void undo() {
		if (undoManager.canUndo()) {
			undoManager.undo();
		}
	}

	public void redo() {
		if (undoManager.canRedo()) {
			undoManager.redo();
		}
	}

	public void setUndoLimit(int undoLimit) {
		this.undoLimit = undoLimit;
		undoManager.setLimit(undoLimit);
	}

	/**
	 * Listeners are kept but never called here, since no layout change in this stub posts an
	 * undoable edit.
	 */
	public void addUndoableEditListener(UndoableEditListener listener) {
		undoableEditListeners.add(listener);
	}

	public void removeUndoableEditListener(UndoableEditListener listener) {
		undoableEditListeners.remove(listener);
	}

	/**
	 * Always null here, where JIDE returns the localized text for the key.
	 */
	public String getResourceString(String key) {
		return null;
	}

	public void setInitSplitPriority(int initSplitPriority) {
		this.initSplitPriority = initSplitPriority;
	}

	public void setOutlineMode(int outlineMode) {
		this.outlineMode = outlineMode;
	}

	public void setHeavyweightComponentEnabled(boolean heavyweightComponentEnabled) {
		this.heavyweightComponentEnabled = heavyweightComponentEnabled;
	}

	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}

	public void setAutohidable(boolean autohidable) {
		this.autohidable = autohidable;
	}

	public void setHidable(boolean hidable) {
		this.hidable = hidable;
	}

	public void setRearrangable(boolean rearrangable) {
		this.rearrangable = rearrangable;
	}

	public void setFloatingFramesResizable(boolean floatingFramesResizable) {
		this.floatingFramesResizable = floatingFramesResizable;
	}

	public void setDockedFramesResizable(boolean dockedFramesResizable) {
		this.dockedFramesResizable = dockedFramesResizable;
	}

	public void setContinuousLayout(boolean continuousLayout) {
		this.continuousLayout = continuousLayout;
	}

	public void setEasyTabDock(boolean easyTabDock) {
		this.easyTabDock = easyTabDock;
	}

	public void setDragAllTabs(boolean dragAllTabs) {
		this.dragAllTabs = dragAllTabs;
	}

	public void setNestedFloatingAllowed(boolean nestedFloatingAllowed) {
		this.nestedFloatingAllowed = nestedFloatingAllowed;
	}

	public void setShowGripper(boolean showGripper) {
		this.showGripper = showGripper;
	}

	public void setShowTitleBar(boolean showTitleBar) {
		this.showTitleBar = showTitleBar;
	}

	public void setSidebarRollover(boolean sidebarRollover) {
		this.sidebarRollover = sidebarRollover;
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

	/**
	 * Does nothing in this stub; JIDE rebuilds the initial frame layout.
	 */
	public void resetLayout() {
	}

	public void showFrame(String key, boolean active) {
		if (active) {
			activateFrame(key);
		} else {
			showFrame(key);
		}
	}

	public void dispose() {
	}

	private boolean showDividerGripper;

	public void setShowDividerGripper(boolean showDividerGripper) {
		this.showDividerGripper = showDividerGripper;
	}

	private int initNorthSplit;
	private int initSouthSplit;
	private int initEastSplit;
	private int initWestSplit;

	public void setInitNorthSplit(int initNorthSplit) {
		this.initNorthSplit = initNorthSplit;
	}

	public void setInitSouthSplit(int initSouthSplit) {
		this.initSouthSplit = initSouthSplit;
	}

	public void setInitEastSplit(int initEastSplit) {
		this.initEastSplit = initEastSplit;
	}

	public void setInitWestSplit(int initWestSplit) {
		this.initWestSplit = initWestSplit;
	}

	private PopupMenuCustomizer popupMenuCustomizer;

	public void setPopupMenuCustomizer(PopupMenuCustomizer popupMenuCustomizer) {
		this.popupMenuCustomizer = popupMenuCustomizer;
	}
}
