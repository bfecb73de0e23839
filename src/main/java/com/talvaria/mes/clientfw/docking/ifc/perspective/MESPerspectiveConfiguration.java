package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * In order to save a docking layout together with dockable frames and toolbars,
 * perspective configurations can be used. A perspective configuration aggregates dockabes (frames and toolbars)
 * and the position of dockables for concrete perspectives.<br>
 * <strong>There should be only one default perspective configuration for each perspective used by any dockable
 * which can be displayed in a dockable container using the JIDE {@link com.jidesoft.docking.DockingManager}
 * respectively using {@link DefaultEditorPerspectiveDockableContainer}. However, from outside,
 * this must not be respected, i.e. added dockables (frames and bars) which are not persisted in the
 * docking layout do not fit to the configuration. Also dockables may be shared across different
 * dockable containers, subject to the restriction that each dockable must be shared by all dockable containers
 * only with the perspectives which it is shared for incl. the default docking position and the fact
 * whether to set the dockable visible or not. For sharing dockables across different containers
 * auto-hide must be activated (inspectors).</strong><p/>
 * After using this class this class must not be modified anymore (thread-safety, constant).
 * @param <PerspectiveType> Type of the perspective
 */
public class MESPerspectiveConfiguration<PerspectiveType extends IMESPerspective> implements IDestructible {

	private static final Log LOGGER = LogFactory.getLog(MESPerspectiveConfiguration.class);

	/**
	 * Layout per perspective, created lazily by getLayoutConfiguration whenever a frame or bar is
	 * added. A perspective that never received a dockable has no entry, and applyConfiguration
	 * then empties the container.
	 */
	private Map<PerspectiveType, LayoutConfiguration> layoutConfigurations;
	/**
	 * Keyed by DockableFrame key. The first frame registered under a key is the one added to the
	 * docking manager.
	 */
	private Map<String, DockableFrame> dockableFrames;
	private Map<String, DockableBar> dockableBars;
	// Must use list to preserve order
	private List<String> dockableBarKeys;
	/**
	 * Components outside the docking managers that also receive every applied perspective, in the
	 * order they were added.
	 */
	private List<IPerspectiveAwareComponent<? super PerspectiveType>> perspectiveAwareComponents;

	/**
	 * Default constructor
	 */
	public MESPerspectiveConfiguration() {
		this.layoutConfigurations = new HashMap<>();
		this.dockableFrames = new HashMap<>();
		this.dockableBars = new HashMap<>();
		this.dockableBarKeys = new ArrayList<>();
		this.perspectiveAwareComponents = new ArrayList<>();
	}

	/**
	 * @param perspective Perspective to get the layout configuration for
	 * @return Layout configuration with the layout of dockables and their sizes;
	 * 		{@code null}: Creates new layout configurations; never {@code null}
	 */
	private LayoutConfiguration getLayoutConfiguration(PerspectiveType perspective) {
		LayoutConfiguration result;
		if (layoutConfigurations.containsKey(perspective)) {
			result = layoutConfigurations.get(perspective);
		} else {
			result = new LayoutConfiguration();
			layoutConfigurations.put(perspective, result);
		}
		return result;
	}

	/**
	 * Adds the dockable frame with the given default layout settings for the given perspective.
	 * @param dockableFrame Dockable frame (must not be {@code null})
	 * @param perspective The perspective to add the dockable frame to (must not be {@code null})
	 * @param layoutSettings The layout settings of the dockable (must not be {@code null}).
	 */
	public void add(DockableFrame dockableFrame, PerspectiveType perspective, DockableFrameLayoutSettings layoutSettings) {
		// A later, different frame with an existing key is not stored here, but it is still passed
		// to the layout of this perspective below.
		if (!dockableFrames.containsKey(dockableFrame.getKey())) {
			dockableFrames.put(dockableFrame.getKey(), dockableFrame);
		}
		getLayoutConfiguration(perspective).add(dockableFrame, layoutSettings);
	}

	/**
	 * Adds the dockable bar to this configuration for the given perspective.
	 * @param dockableBar Dockable bar (must not be {@code null})
	 * @param perspective The perspective to add the dockable bar to (must not be {@code null})
	 */
	public void add(DockableBar dockableBar, PerspectiveType perspective) {
		// Keys are appended only on first insertion. dockableBarKeys therefore lists each key
		// once, in first-added order, and setDockableBars uses that order.
		if (!dockableBars.containsKey(dockableBar.getKey())) {
			dockableBars.put(dockableBar.getKey(), dockableBar);
			dockableBarKeys.add(dockableBar.getKey());
		}
		getLayoutConfiguration(perspective).add(dockableBar);
	}

	/**
	 * Adds the given perspective aware component.
	 * @param perspectiveAwareComponent Perspective aware component to add
	 */
	@SuppressWarnings("unchecked")
	public void add(IPerspectiveAwareComponent<? super PerspectiveType> perspectiveAwareComponent) {
		// Duplicates are not checked, so a component added twice receives each perspective twice.
		// remove takes out one occurrence.
		perspectiveAwareComponents.add(perspectiveAwareComponent);
	}

	/**
	 * Removes the given perspective aware component.
	 * @param perspectiveAwareComponent Perspective aware component to remove
	 */
	@SuppressWarnings("unchecked")
	public void remove(IPerspectiveAwareComponent<? super PerspectiveType> perspectiveAwareComponent) {
		perspectiveAwareComponents.remove(perspectiveAwareComponent);
	}

	/**
	 * Used for setting a completely empty configuration.
	 * @param designerFrame The dockable container
	 */
	private void applyEmptyConfiguration(IMESDockableContainer designerFrame) {
		DockingManager dockingManager = designerFrame.getDockingManager();
		DockableBarManager dockableBarManager = designerFrame.getDockableBarManager();
		// Context menus are switched off together with removing all frames and bars. Nothing in
		// this class switches them back on.
		dockingManager.setShowContextMenu(false);
		dockingManager.removeAllFrames();
		dockableBarManager.setShowContextMenu(false);
		dockableBarManager.removeAllDockableBars();
	}

	/**
	 * Adds the dockable frames of the configuration to the docking manager which are not yet added
	 * (matched by key) and removes the frames which are not part of the new configuration.
	 */
	private void setDockableFrames(final LayoutConfiguration layoutConfiguration, final DockingManager dm) {
		// Only frames registered in this configuration are touched. Frames added to the docking
		// manager from elsewhere are neither hidden nor removed here.
		final Set dockableFrameKeys = layoutConfiguration.getDockableFrameKeys();
		for (Iterator it = dockableFrames.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			DockableFrame dockableFrame = (DockableFrame) entry.getValue();

			if (dockableFrameKeys.contains(key)) {
				// Frames already present (matched by key) are not added again. New and existing
				// frames are both hidden below, and visibility is left to
				// layoutConfiguration.apply(), which applyConfiguration calls afterwards.
				if (dm.getFrame(key) == null) {
					dm.addFrame(dockableFrame);
				}

				// Initialize hidden state
				dm.hideFrame(key);
			} else {
				if (dm.getFrame(key) != null) {
					dm.removeFrame(key);
				}
			}
		}
	}

	/**
	 * Adds the toolbars for each perspective to the {@link DockableBarManager}
	 * @param layoutConfiguration The layout configuration to configure
	 */
	private void setDockableBars(final LayoutConfiguration layoutConfiguration, final DockableBarManager dbm) {
		// Remove all existing to get the correct order of the bars
		dbm.removeAllDockableBars();
		// Add bars for current layout
		final List keys = dockableBarKeys;
		// Iterating dockableBarKeys instead of the layout's key set adds the bars in the order
		// they were first added to this configuration.
		final Set layoutBarKeys = layoutConfiguration.getDockableBarKeys();
		for (String barKey : (List<String>) keys) {
			if (layoutBarKeys.contains(barKey)) {
				if (!dbm.getAllDockableBarNames().contains(barKey)) {
					dbm.addDockableBar(dockableBars.get(barKey));
				}
			} else {
				if (dbm.getAllDockableBarNames().contains(barKey)) {
					dbm.removeDockableBar(barKey);
				}
			}
		}
	}

	/**
	 * Assigns the layout perspective to all dockable frames
	 * @param perspective New perspective for the frames
	 * @param dm The docking manager that this configuration applies to
	 */
	private void configureDockableFrames(PerspectiveType perspective, final DockingManager dm) {
		// Reaches every frame the docking manager holds, including frames not from this
		// configuration. Only direct children of each content pane are visited, not nested
		// components.
		List<String> dockableFrameNames = (List) dm.getAllFrameNames();
		for (String frameKey : dockableFrameNames) {
			DockableFrame dockableFrame = dm.getFrame(frameKey);
			if (dockableFrame instanceof IPerspectiveAwareComponent) {
				((IPerspectiveAwareComponent) dockableFrame).applyPerspective(perspective);
			}
			for (Component childComponent: dockableFrame.getContentPane().getComponents()) {
				if (childComponent instanceof IPerspectiveAwareComponent) {
					((IPerspectiveAwareComponent) childComponent).applyPerspective(perspective);
				}
			}
		}
	}

	/**
	 * Assigns the layout perspective to all dockable bars
	 * @param perspective New perspective for the bars
	 * @param dbm The dockable bar manager that this configuration applies to
	 */
	private void configureDockableBars(final PerspectiveType perspective, final DockableBarManager dbm) {
		// Reaches every bar the manager holds after setDockableBars, not only bars of this
		// configuration.
		for (DockableBar dockableBar : (Collection<DockableBar>) (Collection) dbm.getAllDockableBars()) {
			if (dockableBar instanceof IPerspectiveAwareComponent) {
				((IPerspectiveAwareComponent) dockableBar).applyPerspective(perspective);
			}
		}
	}

	/**
	 * Applies the configuration at the configured {@link DockingManager}
	 * @param layoutConfiguration The layout configuration to apply
	 * @param perspective The perspective to apply
	 * @param dockableContainer The dockable container to configure
	 */
	private void applyConfiguration(LayoutConfiguration layoutConfiguration, PerspectiveType perspective, IMESDockableContainer dockableContainer) {
		DockingManager dm = dockableContainer.getDockingManager();
		DockableBarManager dbm = dockableContainer.getDockableBarManager();
		// Order matters. Frames and bars are registered before layoutConfiguration.apply(). The
		// perspective is pushed afterwards, because it only reaches frames and bars the managers
		// hold at that point.
		this.setDockableFrames(layoutConfiguration, dm);
		this.setDockableBars(layoutConfiguration, dbm);
		layoutConfiguration.apply();
		this.configureDockableFrames(perspective, dm);
		this.configureDockableBars(perspective, dbm);
		// Registered components receive the perspective last, after all frames and bars.
		for (IPerspectiveAwareComponent component: perspectiveAwareComponents) {
			component.applyPerspective(perspective);
		}
	}

	/**
	 * Applies the perspective of the configuration
	 * @param newPerspective The new perspective
	 * @param dockableContainer The dockable container to configure
	 */
	public void applyConfiguration(PerspectiveType newPerspective, IMESDockableContainer dockableContainer) {
		// A null perspective empties the container and switches off its context menus.
		if (newPerspective == null) {
			applyEmptyConfiguration(dockableContainer);
		} else {
			// Uses get rather than getLayoutConfiguration, so an unknown perspective does not
			// create an empty entry. It is logged and the container is emptied.
			final LayoutConfiguration newConfig = layoutConfigurations.get(newPerspective);
			if (newConfig == null) {
				LOGGER.error("No default layout configuration for perspective " + newPerspective + " found!");
				applyEmptyConfiguration(dockableContainer);
			} else {
				applyConfiguration(newConfig, newPerspective, dockableContainer);
			}
		}
	}

	@Override
	public void destruct() {
		// Runs only while layoutConfigurations has entries. A configuration that never had a
		// dockable added counts as already destructed, so its components are not destructed here.
		if (!this.wasDestructed()) {
			// Destruct all destructible components
			for (IPerspectiveAwareComponent<? super PerspectiveType> component: this.perspectiveAwareComponents) {
				if (component instanceof IDestructible) {
					((IDestructible) component).destruct();
				}
			}

			// Clear all perspective related fields
			this.layoutConfigurations.clear();
			this.dockableFrames.clear();
			this.dockableBars.clear();
			this.perspectiveAwareComponents.clear();
		}
	}

	public boolean wasDestructed() {
		// Destructed state is inferred from an empty layout map, so a freshly constructed
		// configuration also reports true.
		return this.layoutConfigurations.isEmpty();
	}

}
