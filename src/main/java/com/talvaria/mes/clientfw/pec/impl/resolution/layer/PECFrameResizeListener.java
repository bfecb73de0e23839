/*
 * Turns user resizes of the PEC frame into zoom requests. register makes the frame resizable, sets
 * its minimum to the standard window size and attaches a new listener. Each resize event is
 * re-queued on the event dispatch thread, where the frame's current size is compared with the last
 * size handled and repeats are dropped. A new size becomes a ScalingDimension for the frame's
 * screen and is handed to the PECZoomManager instance.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Objects;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class PECFrameResizeListener extends ComponentAdapter {
	private static final Log LOGGER = LogFactory.getLog(PECFrameResizeListener.class);
	/**
	 * Last frame size passed on for scaling; null until the first handled event, so Objects.equals
	 * lets that first event through.
	 */
	private Dimension lastWindowSize;
	private static ZoomPopupWindowListener singletonInstance;

	public static synchronized void register(final JFrame pecFrame) {
		if (singletonInstance == null) {
			pecFrame.setResizable(true);
			// Stops the user from shrinking the frame below the standard PEC size.
			pecFrame.setMinimumSize(PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE);
			pecFrame.addComponentListener(new PECFrameResizeListener());
		}
	}

	private PECFrameResizeListener() {
		super();
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// The cast holds because register only attaches this listener to a JFrame.
		final JFrame component = ((JFrame) e.getComponent());
		final Dimension size = component.getSize();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Got resize event [" + size.width + "/" + size.height + "]");
		}
		// The size is read again later, so several queued events may see the same final size; the
		// check in run drops all but the first.
		resizePECLater(component);
	}

	private void resizePECLater(final JFrame pecFrame) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public synchronized void run() {
				final Dimension size = pecFrame.getSize();
				if (Objects.equals(lastWindowSize, size)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Ignoring resize event [" + size.width + "/" + size.height + "]");
					}
				} else {
					lastWindowSize = size;
					resizePEC(pecFrame, size);
				}
			}
		});
	}

	private void resizePEC(final JFrame pecFrame, final Dimension toSize) {
		final ScreenDevice screenDevice = new ScreenDevice(pecFrame);
		final ScalingDimension scalingDimension = PECDeviceProperties.calculateScalingDimension(screenDevice, toSize);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Scaling PEC to dimension [" + toSize.width + "/" + toSize.height + "] by: " + scalingDimension);
		}
		// getInstance returns whatever createInstance stored, so PECZoomManager.createInstance
		// must have run before the first resize reaches here.
		PECZoomManager.getInstance().scaleAndResizePEC(scalingDimension);
	}
}
