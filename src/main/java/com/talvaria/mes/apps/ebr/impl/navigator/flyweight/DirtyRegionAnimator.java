/*
 * Marks a fixed rectangle of one component for repaint every 200 ms while started, on a
 * single-thread scheduler. startup must come before shutdown, and a shut-down scheduler rejects
 * new tasks, so one instance cannot be started again.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import java.awt.Rectangle;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Periodically redraws a JComponent based on the area defined by the rectangle.
 * This is used for animations.
 *
 */
@SuppressWarnings("javadoc")
class DirtyRegionAnimator {

	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	private final Rectangle dirtyRegion;
	private final JComponent jcomponent;

	DirtyRegionAnimator(JComponent component, int x, int y, int width, int height) {
		jcomponent = component;
		dirtyRegion = new Rectangle(x, y, width, height);
	}

	void startup() {
		// The first tick runs at once, with delay 0. Each tick is handed to the Swing event
		// thread, where the region is added to the RepaintManager.
		scheduler.scheduleAtFixedRate(() -> SwingUtilities.invokeLater(() -> {
			RepaintManager.currentManager(jcomponent).addDirtyRegion(jcomponent,
					dirtyRegion.x, dirtyRegion.y, dirtyRegion.width, dirtyRegion.height);
		}
		), 0, 200, TimeUnit.MILLISECONDS);
	}

	void shutdown() {
		scheduler.shutdownNow();
	}
}
