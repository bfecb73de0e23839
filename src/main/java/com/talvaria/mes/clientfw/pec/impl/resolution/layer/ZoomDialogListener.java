/*
 * Watches which window has keyboard focus, and whenever a dialog gains focus it sets the dialog's
 * panel named "Details Panel" to a fixed size. If the window scaling value is above 1.0, it also
 * installs a zoom layer on that dialog. One shared close listener marks dialogs that are already
 * scaled: it is attached just before scaling and removes itself when the dialog closes.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ZoomDialogListener implements PropertyChangeListener {
	private static final Log LOGGER = LogFactory.getLog(ZoomDialogListener.class);

	private static final Dimension DEFAULT_DETAIL_PANEL_SIZE = new Dimension(460, 320);
	private static final ZoomDialogCloseListener ZOOM_DIALOG_CLOSE_LISTENER = new ZoomDialogCloseListener();

	private static ZoomDialogListener singletonInstance;

	/**
	 * The synchronized null check ensures the focus manager gets only one listener, however often
	 * this is called.
	 */
	static synchronized void register() {
		if (singletonInstance == null) {
			singletonInstance = new ZoomDialogListener();
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusedWindow", singletonInstance);
		}
	}

	private ZoomDialogListener() {
	}

	@Override
	public void propertyChange(PropertyChangeEvent anEvent) {
		Object newValue = anEvent.getNewValue();
		// Focus moving to frames or other windows, or to null when focus leaves the application,
		// is ignored.
		if (newValue instanceof JDialog == false) {
			return;
		}

		JDialog dialog = (JDialog) newValue;

		JPanel detailPanel = SwingUtilitiesEx.findComponentByName(dialog, "Details Panel", JPanel.class);
		if (detailPanel != null) {
			// This resize runs on every focus gain, even when no scaling follows.
			SwingUtilitiesEx.setSize(detailPanel, DEFAULT_DETAIL_PANEL_SIZE);
		}

		final double zoomFactor = PECDeviceProperties.getWindowScalingValue();
		if (zoomFactor <= 1.0) {
			// do not scale
			return;
		}

		// With add true, an unmarked dialog gets the close listener attached here before it is
		// scaled. Later focus gains on the same dialog then return early instead of scaling it
		// again.
		if (findZoomDialogCloseListener(dialog, true, false)) {
			// already has the close listener and therefore is already a scaled dialog
			return;
		}
		else {
			scaleDialog(dialog, zoomFactor);
		}
	}

	private static boolean findZoomDialogCloseListener(JDialog dialog, boolean add, boolean remove) {
		return findWindowListener(dialog, ZOOM_DIALOG_CLOSE_LISTENER, add, remove);
	}

	/**
	 * The result tells whether the listener was already attached beforehand; add acts only when it
	 * was absent and remove only when it was present.
	 */
	private static boolean findWindowListener(Window window, WindowListener listener, boolean add, boolean remove) {
		List<WindowListener> listenerList = Arrays.asList(window.getWindowListeners());
		if (listenerList.contains(listener)) {
			if (remove) {
				window.removeWindowListener(listener);
			}
			return true;
		}
		else {
			if (add) {
				window.addWindowListener(listener);
			}
			return false;
		}
	}

	private void scaleDialog(JDialog dialog, double zoomFactor) {
		ZoomLayerUtility.installOrUpdateZoomLayer(dialog, zoomFactor);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Scaled dialog " + dialog.getTitle() + " to scale value: " + zoomFactor);
		}
	}

	/**
	 * Removes itself from the dialog when the dialog is closed.
	 */
	private static class ZoomDialogCloseListener extends WindowAdapter {
		@Override
		public void windowClosed(WindowEvent e) {
			JDialog dialog = (JDialog) e.getSource();
			// Removing the marker lets the next focus gain on this dialog scale it again.
			findZoomDialogCloseListener(dialog, false, true);
		}
	}
}
