package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayer;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;
import javax.swing.plaf.LayerUI;

/**
 * Utility class to support the different parts of the ZoomLayer.
 */
public class ZoomLayerUtility {

	/** The Constant NO_SCALING_FACTOR. */
	private static final double NO_SCALING_FACTOR = 1;

	/**
	 * Instantiates a new zoom layer utility.
	 */
	private ZoomLayerUtility() {
		// nothing to do
	}

	/**
	 * Installs the zoom layer with the neutral scaling factor.
	 *
	 * @param jFrame the j frame
	 * @param hasBorderLayout the has border layout
	 * @param resizable the resizable
	 * @return the zoom layer ui
	 */
	final static ZoomLayerUI installZoomLayer(final JFrame jFrame, final boolean hasBorderLayout, final boolean resizable) {
		// JFrame forwards setLayout to its content pane, so the pane that is wrapped below already
		// lays out with BorderLayout.
		if (hasBorderLayout) {
			jFrame.setLayout(new BorderLayout());
		}
		// Unlike the dialog and window variants, this path installs a layer even at the neutral
		// factor 1. It marks the layer as the main window layer.
		return installZoomLayer(jFrame, NO_SCALING_FACTOR, hasBorderLayout, resizable, true);
	}

	/**
	 * Installs or updates the zoom layer UI with the appropriated zoom factor. If the scaling value is the
	 * <code>NO_SCALING_FACTOR</code> then no zoom layers will be installed. The scaling value have to greater than the
	 * <code>NO_SCALING_FACTOR</code>.
	 *
	 * @param jDialog is the instance of a <code>JDialog</code>
	 * @param scalingValue to install a new <code>ZoomLayerUI</code> on the given <code>JDialog</code>
	 * @return the zoom layer ui instance
	 */
	final static ZoomLayerUI installOrUpdateZoomLayer(final JDialog jDialog, final double scalingValue) {
		// Only an exact 1.0 skips installation, and callers then get null. Any other value,
		// including one below 1, goes on to install or update.
		if (scalingValue == NO_SCALING_FACTOR) {
			return null; // NOSONAR
		}

		final ZoomLayerUI zoomLayerUI = getZoomLayerUI(jDialog);
		if (zoomLayerUI == null) {
			return installZoomLayer(jDialog, scalingValue);
		}

		// The dialog is resized only when setZoomFactor returns true. Otherwise the layer changes
		// and the window size stays as it is.
		final boolean windowScaled = zoomLayerUI.setZoomFactor(scalingValue);
		if (windowScaled) {
			scaleWindow(jDialog, scalingValue, zoomLayerUI, true);
		}
		return zoomLayerUI;
	}

	/**
	 * Installs or updates the zoom layer UI with the appropriated zoom factor. If the scaling value is the
	 * <code>NO_SCALING_FACTOR</code> then no zoom layers will be installed. The scaling value have to greater than the
	 * <code>NO_SCALING_FACTOR</code>.
	 *
	 * @param jWindow is the instance of a <code>JWindow</code>
	 * @param scalingValue is the zoom factor related to the available screen the component is placed on
	 * @return the zoom layer ui instance
	 */
	final static ZoomLayerUI installOrUpdateZoomLayer(final JWindow jWindow, final double scalingValue) {
		if (scalingValue == NO_SCALING_FACTOR) {
			return null; // NOSONAR
		}

		final ZoomLayerUI zoomLayerUI = getZoomLayerUI(jWindow);
		if (zoomLayerUI == null) {
			return installZoomLayer(jWindow, scalingValue);
		}

		// A popup window keeps its current size here and is never resized or recentred on update.
		// The return value is ignored.
		zoomLayerUI.setZoomFactor(scalingValue);
		return zoomLayerUI;
	}

	/**
	 * Installs the <code>ZoomLayerUI</code> instance on the given <code>JDialog</code>. After this the dialog will be
	 * repainted and zoomed with all their components.
	 *
	 * @param jDialog is the instance of a dialog to be zoomed
	 * @param scalingValue is the zoom factor related to the available screen the component is placed on
	 * @return the zoom layer ui
	 */
	private static final ZoomLayerUI installZoomLayer(final JDialog jDialog, final double scalingValue) {
		// This is read before the content pane is replaced, because after the swap the lookup may
		// no longer find the button.
		final JButton oldDefaultButton = SwingUtilitiesEx.findDefaultButton(jDialog);
		// For dialogs the zoom panel has no layout manager, and the layer is neither resizable nor
		// a main window layer.
		final ZoomLayerUI zoomLayerUI = installZoomLayer(jDialog, scalingValue, false, false, false);

		scaleWindow(jDialog, scalingValue, zoomLayerUI, true);

		// restore the default button if it got lost by replacing the content pane
		if ((SwingUtilitiesEx.findDefaultButton(jDialog) == null) && oldDefaultButton != null) {
			jDialog.getRootPane().setDefaultButton(oldDefaultButton);
		}

		return zoomLayerUI;
	}

	/**
	 * Installs the <code>ZoomLayerUI</code> instance on the given <code>JWindow</code>. After this the window will be
	 * repainted and zoomed with all their components.
	 *
	 * @param jWindow is the instance of a window to be zoomed
	 * @param scalingValue is the zoom factor related to the available screen device of the component
	 * @return the zoom layer ui instance
	 */
	private static ZoomLayerUI installZoomLayer(final JWindow jWindow, final double scalingValue) {
		// The original content pane moves into a panel with no layout manager.
		final JPanel zoomPanel = createZoomPanel(false, jWindow.getContentPane());

		final ZoomLayerUI zoomLayerUI = new ZoomLayerUI(scalingValue, false, false);
		final JLayer<JComponent> jLayer = new JLayer<>(zoomPanel, zoomLayerUI);

		// The content pane becomes a BorderLayout panel whose child 0 is the JLayer. This is the
		// JPanel case that getZoomLayer recognises.
		final JPanel newContentPanel = new JPanel(new BorderLayout());
		newContentPanel.add(jLayer);
		jWindow.setContentPane(newContentPanel);
		// The window is not centred, so the popup keeps its location. The popup listener moves it
		// afterwards.
		scaleWindow(jWindow, scalingValue, zoomLayerUI, false);

		return zoomLayerUI;
	}

	/**
	 * Installs the zoom layer UI as layer on the <code>JFrame</code> and returns the zoom layer.
	 *
	 * @param rootPaneContainer is the instance of a <code>JFrame</code> to be zoomed
	 * @param zoomFactor is the initial zoom factor of the layer
	 * @param hasBorderLayout indicates if the <code>JFrame</code> should have a Border layout
	 * @param resizable indicates if the zoom factor should increase / decrease related to the resolution change
	 * @param mainWindow indicates if zoom layer will be installed for <code>PECMainWindow</code> or not
	 * @return the <code>ZoomLayerUI</code> instance installed on the <code>JFrame</code>
	 */
	private static ZoomLayerUI installZoomLayer(final RootPaneContainer rootPaneContainer, final double zoomFactor,
			final boolean hasBorderLayout, final boolean resizable, final boolean mainWindow) {
		final JPanel zoomPanel = createZoomPanel(hasBorderLayout, rootPaneContainer.getContentPane());
		final ZoomLayerUI zoomLayerUI = new ZoomLayerUI(zoomFactor, resizable, mainWindow);
		// The layer's view is the zoom panel, and child 0 of that panel is the original content
		// pane. removeZoomLayer depends on this nesting.
		final JLayer<JComponent> jLayer = new JLayer<>(zoomPanel, zoomLayerUI);

		// for layer instance tracing
		jLayer.putClientProperty("IsMainWindowLayer", Boolean.valueOf(mainWindow));
		// Here the content pane is the JLayer itself, which is the second case getZoomLayer
		// recognises.
		rootPaneContainer.setContentPane(jLayer);
		return zoomLayerUI;
	}

	/**
	 * Creates a new <code>JPanel</code> with the given <code>LayoutManager</code> as panel layout to place the main
	 * component in the center of the panel.
	 *
	 * @param hasBorderLayout true to use a border layout; false to use no layout manager
	 * @param mainComponent represents the object layered up with this zoom effect
	 * @return the new <code>JPanel</code> to place the <code>JLayer</code> object with the main component.
	 * @see JLayer
	 */
	private static JPanel createZoomPanel(final boolean hasBorderLayout, final Component mainComponent) {
		final JPanel zoomPanel = new JPanel();
		// With a null layout, the panel never sets the child's bounds.
		zoomPanel.setLayout(hasBorderLayout ? new BorderLayout() : null);
		// The background is copied so any area the child does not cover matches the original pane.
		zoomPanel.setBackground(mainComponent.getBackground());
		// Container.add first removes the component from its previous parent, here the window.
		zoomPanel.add(mainComponent);
		return zoomPanel;
	}

	/**
	 * Gets the zoom layer ui instance installed on the given window.
	 *
	 * @param rootPaneContainer is the instance of a window with zoom layers installed.
	 * @return the zoom layer ui installed on the given window
	 */
	@SuppressWarnings("unchecked")
	private static ZoomLayerUI getZoomLayerUI(final RootPaneContainer rootPaneContainer) {
		final JLayer<JPanel> appLayer = getZoomLayer(rootPaneContainer);
		if (appLayer == null) {
			return null; // NOSONAR
		}
		return getZoomLayerUI(appLayer);
	}

	/**
	 * Checks the type of the ui (supposed to be a zoom ui) on the given layer. If a zoom layer instance was installed on
	 * the given <code>JLayer</code> then the instance will be returned.
	 *
	 * @param appLayer is a zoom layer installed on a <code>JFrame</code> or an <code>EXTDialog</code>
	 * @return the ui installed on the layer of a window
	 */
	static ZoomLayerUI getZoomLayerUI(final JLayer<JPanel> appLayer) {
		final LayerUI<? super JPanel> ui = appLayer.getUI();
		if (!(ui instanceof ZoomLayerUI)) {
			return null; // NOSONAR
		}
		return (ZoomLayerUI)ui;
	}

	/**
	 * Gets the zoom layer installed on the given window.
	 *
	 * @param rootPaneContainer is the instance of a window with zoom layers installed.
	 * @return the <code>JLayer</code> installed on the given window
	 */
	@SuppressWarnings("unchecked")
	static JLayer<JPanel> getZoomLayer(final RootPaneContainer rootPaneContainer) {
		Container appContent = rootPaneContainer.getContentPane();

		if (appContent instanceof JPanel) {
			// An empty content panel counts as having no zoom layer.
			if (appContent.getComponentCount() <= 0) {
				return null; // NOSONAR
			}
			final Component comp = appContent.getComponent(0);
			if (!(comp instanceof JLayer)) {
				return null; // NOSONAR
			}
			appContent = (JLayer<?>)comp;
		} else if (!(appContent instanceof JLayer)) {
			return null; // NOSONAR
		}

		// Only these two shapes are recognised: the content pane is the JLayer, or a JPanel whose
		// child 0 is the JLayer.
		return (JLayer<JPanel>)appContent;
	}

	/**
	 * Checks if a zoom layer was installed on the given window. If a zoom layer was installed then it will be removed.
	 *
	 * @param rootPaneContainer is the instance of a window with zoom layers installed.
	 * @return TRUE if the zoom layer was removed
	 */
	@SuppressWarnings("unchecked")
	final static boolean removeZoomLayer(final RootPaneContainer rootPaneContainer) {
		final JLayer<JPanel> zoomLayer = getZoomLayer(rootPaneContainer);
		if (zoomLayer == null) {
			return false;
		}
		// if we have zoom the content panel is layer so setting the content to the main component
		rootPaneContainer.setContentPane((Container)zoomLayer.getView().getComponent(0));
		return true;
	}

	/**
	 * Updates all meta information for the new scaling value.
	 *
	 * @param jFrame is the instance of a window with zoom layers installed.
	 * @param newValue is a new value of zoom factor
	 */
	static void updateScaleFactor(final JFrame jFrame, final double newValue) {
		final ZoomLayerUI zoomLayerUI = getZoomLayerUI(jFrame);
		if (zoomLayerUI == null) {
			// Callers must install a layer first, otherwise this fails.
			throw new IllegalArgumentException("Window has not 'ZoomLayerUI'.");
		}
		zoomLayerUI.setZoomFactor(newValue);
		final Dimension size = jFrame.getSize();
		// safe new reference height to calculate resize on resolution change properly
		zoomLayerUI.updateReferenceWindowSize(MathUtils.roundToInt(size.height / newValue));
	}

	/**
	 * Scales a window.
	 *
	 * @param window the window to scale
	 * @param zoomFactor the zoom factor to scale the window
	 * @param zoomLayerUI the zoom layer ui to handle the zoom
	 * @param centerWindow indicator to move the window to the best position on its screen or not
	 */
	private static void scaleWindow(final Window window, final double zoomFactor, final ZoomLayerUI zoomLayerUI, final boolean centerWindow) {
		// as reference size should be used the reference height not the current height
		final double usedZoomFactor = scaleWindow(window, zoomFactor, zoomLayerUI.getReferenceWindowSize(), centerWindow);
		// if scale has been adapted to a lower value (=> diverted scale factor), apply the scale factor chosen by the window
		// scale to the zoom layer
		if (usedZoomFactor != zoomFactor) {
			// The layer takes the reduced factor so its drawing matches the shrunken window.
			zoomLayerUI.useZoomFactor(usedZoomFactor);
		}
	}

	/**
	 * Scales the window, reducing the zoom factor if the scaled window would exceed the monitor space.
	 *
	 * @param window the window to scale
	 * @param zoomFactor the zoom factor to scale the window
	 * @param referenceSize the reference size to use for the scaling
	 * @param centerWindow indicator to move the window to the best position on its screen or not
	 * @return factor that was used to scale the window
	 */
	private static double scaleWindow(final Window window, final double zoomFactor, final Dimension referenceSize, final boolean centerWindow) {
		// The new size is the current size times the factor, not the reference size times the
		// factor. For example, 400x300 at 1.5 becomes 600x450.
		final Dimension size = window.getSize();
		final ScreenDevice screenDevice = new ScreenDevice(window);
		final double usedZoomFactor = getAdaptedScaleFactor(screenDevice, zoomFactor, referenceSize, size);

		// scale the window size with the adapted zoom factor
		final int windowWidth = MathUtils.roundToInt(size.width * usedZoomFactor);
		final int windowHeight = MathUtils.roundToInt(size.height * usedZoomFactor);
		final Dimension newSize = new Dimension(windowWidth, windowHeight);

		SwingUtilitiesEx.setSize(window, newSize);
		if (centerWindow) {
			screenDevice.moveWindowToBestPosition(window);
		}
		return usedZoomFactor;
	}

	/**
	 * Returns the scaling factor to be used for the next scale step when a new window with a scaled window size would
	 * exceed the available screen space.
	 *
	 * @param screenDevice the screen device that the window is currently displayed on
	 * @param zoomFactor the new zoom factor to apply
	 * @param referenceSize the current reference window size
	 * @param currentSize the current window size
	 * @return the adapted zoom factor
	 */
	private static double getAdaptedScaleFactor(final ScreenDevice screenDevice, final double zoomFactor, final Dimension referenceSize,
			final Dimension currentSize) {
		// Width is checked first. The height check then uses the factor the width check may
		// already have reduced.
		double usedZoomFactor = zoomFactor;
		// possible if monitor info not available: fallback maxSize is primary screen space
		final int screenWidth = PECDeviceProperties.getMaxWindowWidth(screenDevice);
		if (MathUtils.roundToInt(currentSize.width * usedZoomFactor) > screenWidth) {
			// The fallback factor is based on the reference size, not the current one. For
			// example, a 1920 px screen with a reference width of 1600 gives about 1.2.
			usedZoomFactor = MathUtils.devideAndRoundToDouble(screenWidth, referenceSize.width);
		}
		// possible if monitor info not available: fallback maxSize is primary screen space
		final int screenHeight = PECDeviceProperties.getMaxWindowHeight(screenDevice);
		if (MathUtils.roundToInt(currentSize.height * usedZoomFactor) > screenHeight) {
			usedZoomFactor = MathUtils.devideAndRoundToDouble(screenHeight, referenceSize.height);
		}
		return usedZoomFactor;
	}

	/**
	 * Scales the dialog frame to specified context.
	 *
	 * @param jFrame	  the j frame
	 * @param screenDevice the screen device to move the window to
	 * @param newWidth the new width to set
	 * @param newHeight the new height to set, for 1:x screen this will be the reference height
	 * @param scale		the scaling value
	 */
	static void scaleFrame(final JFrame jFrame, final ScreenDevice screenDevice, final int newWidth, final int newHeight,
			final double scale) {
		// The frame is packed after the resize. updateScaleFactor therefore reads the packed size
		// when it derives the reference height.
		final Dimension newSize = new Dimension(newWidth, newHeight);
		SwingUtilitiesEx.setSize(jFrame, newSize);
		screenDevice.moveWindowToBestPosition(jFrame);
		jFrame.pack();
		// and apply the zoom factor to layer UI, a new reference window size will be added
		updateScaleFactor(jFrame, scale);
	}

	/**
	 * Centers the given window on the given screen, taking into account whether it has a zoom layer.
	 *
	 * @param window the window to center
	 * @param screen the screen to determine the window's center position
	 */
	static void centerWindow(final Window window, final GraphicsDevice screen) {
		// The window must be a RootPaneContainer, otherwise the cast throws ClassCastException.
		SwingUtilitiesEx.centerWindow(window, screen, getZoomLayer((RootPaneContainer)window) != null);
	}
}
