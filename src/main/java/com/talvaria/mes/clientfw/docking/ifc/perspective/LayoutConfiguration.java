package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.jidesoft.action.DockableBar;
import com.jidesoft.docking.DockableFrame;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class holds the layout configuration of a single state.
 */
public class LayoutConfiguration {

	private Map<String, DockableFrameLayoutSettings> layoutSettings = new HashMap<String, DockableFrameLayoutSettings>();
	private Map<String, DockableFrame> dockableFrames = new HashMap<String, DockableFrame>();
	private Map<String, DockableBar> dockableBars = new HashMap<String, DockableBar>();

	/**
	 * Adds a <b>DockableFrame</b> with the specified DockableFrameLayoutSettings to this configuration (must not be
	 * <code>null</code>).
	 *
	 * @param dockableFrame
	 *            the dockable frame (must not be <code>null</code>)
	 * @param layoutSetting
	 *            the dockable frame layout settings (must not be <code>null</code>)
	 */
	public void add(DockableFrame dockableFrame, DockableFrameLayoutSettings layoutSetting) {
		// Both maps use the frame key, so re-adding a frame with the same key replaces both the
		// settings and the frame and keeps the maps in step.
		layoutSettings.put(dockableFrame.getKey(), layoutSetting);
		dockableFrames.put(dockableFrame.getKey(), dockableFrame);
	}

	/**
	 * Adds a <b>DockableBar</b> to this configuration.
	 *
	 * @param dockableBar
	 *            the dockable bar (must not be <code>null</code>)
	 */
	public void add(DockableBar dockableBar) {
		// Bars are only collected by key; apply does not touch them.
		dockableBars.put(dockableBar.getKey(), dockableBar);
	}

	/**
	 * Returns the map's live key set, not a copy.
	 */
	public Set<String> getDockableFrameKeys() {
		return dockableFrames.keySet();
	}

	public Set<String> getDockableBarKeys() {
		return dockableBars.keySet();
	}

	/**
	 * Applies the LayoutConfiguration.
	 */
	public void apply() {
		// Every settings key has a frame because add puts both. HashMap order is unspecified, so
		// frames are configured in no fixed order.
		for (Map.Entry<String, DockableFrameLayoutSettings> entry : layoutSettings.entrySet()) {
			DockableFrame frame = dockableFrames.get(entry.getKey());
			DockableFrameLayoutSettings value = entry.getValue();
			frame.setInitIndex(value.getInitialIndex());
			frame.setInitMode(value.getInitialMode());
			frame.setInitSide(value.getInitialSide());
		}
	}

}
