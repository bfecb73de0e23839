package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.talvaria.mes.clientfw.commons.ifc.listener.CloseDialogForEscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayer;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The listener for the pop-up windows (tooltips) of Swing components. Zoom the pop-ups.
 *
 */
class ZoomPopupWindowListener implements AWTEventListener {

	/** The Constant Logger. */
	private static final Log LOGGER = LogFactory.getLog(ZoomPopupWindowListener.class);

	/** The instance of this Event Listener. */
	private static ZoomPopupWindowListener singletonInstance;

	/** Collection of all windows and the original size that have been zoomed. */
	private Map<JWindow, Dimension> initialDimensionPaneMap = new HashMap<>();

	/** Collection of stacked windows the mouse was clicked into last, good representation for the active window. */
	private List<RootPaneContainer> stackWindowClickedInto = new ArrayList<>();

	/**
	 * Registers the singleton listener once for the application.
	 */
	public static synchronized void register() {
		// Synchronisation ensures the global listener is added to the toolkit only once. It is
		// never removed.
		if (singletonInstance == null) {
			// new instance, set as singleton
			singletonInstance = new ZoomPopupWindowListener();

			// component, key, mouse, window and action events
			Toolkit.getDefaultToolkit().addAWTEventListener(singletonInstance,
					AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
							| AWTEvent.WINDOW_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
		}
	}

	@Override
	public void eventDispatched(final AWTEvent event) {
		// Mouse events only update the click stack and never reach the popup handling.
		if (event instanceof MouseEvent) {
			rememberLastWindowClickedInto((MouseEvent)event);
			return;
		}
		final Object source = event.getSource();
		if (event instanceof WindowEvent) {
			if (source instanceof JWindow) {
				handleWindowEvent((JWindow)source, event);
			}
		} else if (source instanceof JWindow) {
			final JWindow popup = (JWindow)source;
			// Component shown and hidden events are handled only for windows of type POPUP. Window
			// opened and closed events are handled for any JWindow.
			if (popup.getType() == Window.Type.POPUP) {
				handleComponentEvent((JWindow)source, event);
			}
		} else if (source instanceof JPanel) {
			// Events from any JPanel arrive here. moveToolTip ignores panels whose first child is
			// not a JToolTip.
			moveToolTip((JPanel)source);
			return;
		}
	}

	/**
	 * Remember the Main Window the mouse was clicked or entered into. This is the case before a tooltip or a popup window
	 * will be opened. The last clicked window has to be remembered according to zoom the popup window relatively to the
	 * correct zoom layer.
	 *
	 * @param event the event to handle
	 */
	private void rememberLastWindowClickedInto(final MouseEvent event) {
		final int id = event.getID();
		// Only clicks and mouse entries change the active window. Movement, presses and releases
		// do not.
		if (id != MouseEvent.MOUSE_CLICKED && id != MouseEvent.MOUSE_ENTERED) {
			return;
		}
		final Component clickedComponent = (Component)event.getSource();
		final RootPaneContainer newMainFrame = SwingUtilitiesEx.getAncestorOfClass(RootPaneContainer.class,
				clickedComponent);
		if (newMainFrame == null) {
			// no surrounding window found
			return;
		}
		// Popups never become the reference window, so they cannot be zoomed relative to
		// themselves.
		if (newMainFrame instanceof JWindow) {
			// the main frame and JWindow have to be different instances
			return;
		}

		// Containers that are neither a Window nor a JInternalFrame are accepted here. They are
		// dropped again at the next lookup, which passes false.
		if (!isRootPaneContainerVisible(newMainFrame, true)) {
			return;
		}

		final RootPaneContainer lastWindowClickedInto = getLastWindowClickedInto();
		// Only direct repeats are skipped, so the stack can still hold the sequence A, B, A.
		if (ObjectUtilsEx.isSame(lastWindowClickedInto, newMainFrame)) {
			// old window is the same like the new one
			return;
		}

		// The stack shrinks only when getLastWindowClickedInto finds hidden entries.
		stackWindowClickedInto.add(newMainFrame);
	}

	/**
	 * Gets the last window the mouse was clicked into (or, simplified. the active main window).
	 *
	 * @return RootPaneContainer -> JFrame or JDialog with ContentPane if called from Main UI or Dialog, JInternalFrame if
	 *         Dialog or Dynamic View
	 */
	private RootPaneContainer getLastWindowClickedInto() {

		// search the last remembered RootPaneContainer that is still visible
		for (int index = stackWindowClickedInto.size() - 1; index >= 0; index--) {
			final RootPaneContainer mainFrame = stackWindowClickedInto.get(index);
			if (isRootPaneContainerVisible(mainFrame, false)) {
				// found an existing & visible window
				return mainFrame;
			}
			// not visible anymore
			stackWindowClickedInto.remove(index);
		}
		return null;
	}

	/**
	 * Is the given window component visible or not.
	 *
	 * @param windowComponent the window component to check visibility for
	 * @param nonComponent this value is returned if the given parameter is not a component
	 * @return <code>true</code> if the given window component is visible
	 */
	private boolean isRootPaneContainerVisible(final RootPaneContainer windowComponent, final boolean nonComponent) {

		if (!(windowComponent instanceof Window) && !(windowComponent instanceof JInternalFrame)) {
			return nonComponent;
		}
		return ((Component)windowComponent).isVisible();
	}

	/**
	 * Handle opening and closing popup windows for tool tips.
	 *
	 * @param window the popup window that is opened or closed
	 * @param event the event: may be the type that the window is opened or closed
	 */
	private void handleWindowEvent(final JWindow window, final AWTEvent event) {
		final int id = event.getID();
		// see WindowEvent.getID ()
		if (id == WindowEvent.WINDOW_OPENED) {
			handleOpenWindow(window, event);
		} else if (id == WindowEvent.WINDOW_CLOSED) {
			handleCloseWindow(window, event);
		} else if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Window event: " + event + " not handled for window " + window.getName());
		}
	}

	/**
	 * Handle the opening and closing of pop-up windows for tool tips.
	 *
	 * @param window the pop-up window that is shown or hidden
	 * @param event the event: may be the type that the window is shown or hidden
	 */
	private void handleComponentEvent(final JWindow window, final AWTEvent event) {
		final int id = event.getID();
		if (id == ComponentEvent.COMPONENT_SHOWN) {
			handleOpenWindow(window, event);
		} else if (id == ComponentEvent.COMPONENT_HIDDEN) {
			handleCloseWindow(window, event);
		} else if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Popup event: " + event + " not handled for window " + window.getName());
		}
	}

	/**
	 * Handle the opening of pop-up windows for tool tips.
	 *
	 * @param window the pop-up window that is opened
	 * @param event the event: may be the type that the window is opened or closed
	 */
	private void handleOpenWindow(final JWindow window, final AWTEvent event) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Popup window shown: " + window.getName() + " event: " + event);
		}
		final RootPaneContainer mainFrame = getLastWindowClickedInto();

		// if a tool tip will be shown don't let the pop up (the tool tip) close
		if (mainFrame != null) {
			// While a popup is shown, Escape is detached from the active window and is attached
			// again on close.
			CloseDialogForEscapeKeyListener.unregisterEscapeKeyListener(mainFrame.getRootPane());
		}
		// and now check the main components if they should be moved/resized
		zoomPopupWindow(window);
	}

	/**
	 * Handle the closing of pop-up windows for tool tips.
	 *
	 * @param window the pop-up window that is closed
	 * @param event the event: may be the type that the window is opened or closed
	 */
	private void handleCloseWindow(final JWindow window, final AWTEvent event) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Popup window hidden: " + window.getName() + " event: " + event);
		}
		final RootPaneContainer mainFrame = getLastWindowClickedInto();

		// if no tool tip will be shown anymore let the pop up (the tool tip) close with ESC
		if (mainFrame != null) {
			CloseDialogForEscapeKeyListener.registerEscapeKeyListener(mainFrame.getRootPane());
		}
		restorePopupWindow(window);
	}

	/**
	 * Zoom the popup window and move it to the matching position on the zoomed window the mouse was clicked into last.
	 *
	 * @param popup the popup window to zoom
	 */
	private void zoomPopupWindow(final JWindow popup) {
		// don't remember the original size again and again
		if (initialDimensionPaneMap.containsKey(popup)) {
			// Repeated show events for a popup that is already zoomed are ignored, so the stored
			// size is recorded once.
			return;
		}
		// zoom only if the windows are scaled up
		final double zoomFactor = PECDeviceProperties.getWindowScalingValue();
		// A factor of 1 or less leaves popups untouched. This matches the null that
		// installOrUpdateZoomLayer returns at 1.
		if (zoomFactor <= 1) {
			return;
		}
		final Dimension originalSize = popup.getSize();

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Trying to zoom popup window " + popup + " with " + originalSize + " by " + zoomFactor);
		}
		final ZoomLayerUI zoomUI = ZoomLayerUtility.installOrUpdateZoomLayer(popup, zoomFactor);
		if (zoomUI == null) {
			return;
		}
		initialDimensionPaneMap.put(popup, popup.getSize());

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Zoomed popup window from " + originalSize + " to " + popup.getSize());
		}
		// The popup is moved only when a visible window was remembered and that window has a zoom
		// layer.
		final RootPaneContainer mainFrame = getLastWindowClickedInto();
		if (null != mainFrame) {
			movePopupWindow(popup, mainFrame);
		}
	}

	/**
	 * Moves the popup window to match the position of the scaled window even for the popup JWindow.
	 *
	 * @param popupFrame the popup frame to move
	 * @param mainFrame the main frame the popup is opened on
	 */
	private void movePopupWindow(final JWindow popupFrame, final RootPaneContainer mainFrame) {
		final JLayer<JPanel> mainLayer = ZoomLayerUtility.getZoomLayer(mainFrame);
		if (mainLayer == null) {
			return;
		}
		final ZoomLayerUI zoomLayerUI = ZoomLayerUtility.getZoomLayerUI(mainLayer);
		final JComponent mainForm = mainLayer.getView();
		final Point tooltipLocation = popupFrame.getLocation();
		// Popup windows are positioned in screen coordinates. Lightweight tooltips in moveToolTip
		// use component coordinates instead.
		final Point movedTooltipLocation = zoomLayerUI.convertOriginalPointOfScreenToZoomedPointOfScreen(tooltipLocation, mainForm);
		popupFrame.setLocation(movedTooltipLocation);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Moved popup window from " + tooltipLocation + " to " + movedTooltipLocation);
		}
	}

	/**
	 * Restores the initial popup size.
	 *
	 * @param popup is the instance of a JWindow that contains the popup
	 */
	private void restorePopupWindow(final JWindow popup) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Restoring popup window : " + popup);
		}
		final Dimension initialDimension = initialDimensionPaneMap.get(popup);
		if (null != initialDimension) {
			// The layer is removed before the size is restored, so pack lays out the original
			// content.
			ZoomLayerUtility.removeZoomLayer(popup);
			SwingUtilitiesEx.setSize(popup, initialDimension);
			popup.pack();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Restored popup window to " + initialDimension + " -> " + popup.getSize());
			}
		}
		// The entry is cleared even when nothing was stored, so the next show zooms again.
		initialDimensionPaneMap.remove(popup);
	}

	/**
	 * Move the tool tip against the bounds of the normal panel. This rebuild the default positioning behavior of the tool
	 * tip to get them on the position that expected by a zoom enhanced application.
	 *
	 * @param container the container surrounding the main view points to the tool tip UI object
	 * @return true, if successful
	 */
	private boolean moveToolTip(final JPanel container) {
		if (container.getComponentCount() < 1) {
			return false;
		}
		final Component component = container.getComponent(0);
		if (!(component instanceof JToolTip)) {
			return false;
		}
		return moveToolTip(container, (JToolTip)component);
	}

	/**
	 * Move the tool tip by the given tool tip, see {@link #moveToolTip(JPanel)}.
	 *
	 * @param componentPanel the component panel (to get the position relative to)
	 * @param tootTip the tool tip (the UI object) to handle
	 * @return true, if successful
	 */
	private boolean moveToolTip(final JPanel componentPanel, final JToolTip tootTip) {
		final RootPaneContainer mainFrame = SwingUtilitiesEx.getAncestorOfClass(RootPaneContainer.class,
				componentPanel);
		final JLayer<JPanel> mainLayer = ZoomLayerUtility.getZoomLayer(mainFrame);
		if (mainLayer == null) {
			// no zooming supported
			return false;
		}
		final Point tooltipLocation = componentPanel.getLocation();
		// setLocation below fires a component event that arrives here again. The stored point lets
		// that echo be recognised and skipped.
		final Object oldValueObj = componentPanel.getClientProperty("MovedTooltipToPosition");
		if (tooltipLocation.equals(oldValueObj)) {
			// Nothing to do if it was moved before
			return false;
		}
		final ZoomLayerUI zoomUI = ZoomLayerUtility.getZoomLayerUI(mainLayer);

		// The tooltip location is converted relative to the view of the main window's layer.
		final Point movedTooltipLocation = zoomUI.convertOriginalPointOfComponentToZoomedPointOfComponent(tooltipLocation,
				mainLayer.getView());
		componentPanel.setLocation(movedTooltipLocation);
		// the last moved position needs to be remembered (as clientProperty) to prevent infinite loops
		componentPanel.putClientProperty("MovedTooltipToPosition", movedTooltipLocation);

		if (LOGGER.isDebugEnabled()) {
			final String toTipText = tootTip.getTipText();
			LOGGER.debug("Moved tooltip " + toTipText + " from : " + tooltipLocation + " to " + movedTooltipLocation);
		}
		return true;
	}
}
