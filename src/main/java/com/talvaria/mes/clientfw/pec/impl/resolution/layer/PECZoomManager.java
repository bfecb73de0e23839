/*
 * Keeps the PEC main window sized and scaled for the screen it is on. createInstance builds the
 * single instance, which locates two named components, records their preferred sizes and sizes the
 * window from the stored device configuration, then hooks up dialog and popup listeners, an
 * accelerator key and user/station change notifications. Sizing takes one of two paths: if
 * horizontal scaling is needed, a zoom layer is installed and the content is scaled by target
 * width over maximum width; otherwise the zoom layer is removed and only the heights of the two
 * components are stretched. lastScalingValues and lastOrientationLandscapeMode remember the last
 * applied request so a repeated public request does no work.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.datasweep.compatibility.formdesigner.TestFrame;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PECZoomManager implements IChangeUserOrStationService.IUserOrStationChangeListener {
	private static final Log LOGGER = LogFactory.getLog(PECZoomManager.class);

	private final JFrame pecWindow;
	private final JComponent pecMainFormScrollPanel;
	private final JComponent pictureBoxBackground;
	/**
	 * Starts at the -1/-1 marker; it is replaced only by resizingIsNecessary or by the unscaled
	 * branch of the initial sizing.
	 */
	private ScalingDimension lastScalingValues = ScalingDimension.EMPTY_SCALING_DIMENSION;
	/**
	 * Null until first set, so the orientation comparison in resizingIsNecessary fails and forces
	 * a resize while it is null.
	 */
	private Boolean lastOrientationLandscapeMode = null;
	private static PECZoomManager singletonInstance;

	private final Dimension initialMainFormScrollPanelSize;
	private final Dimension initialPictureBoxBackgroundSize;

	@SuppressFBWarnings(value = "LI_LAZY_INIT_UPDATE_STATIC", justification = "no multithreaded access, only via EDT from PEC")
	public static PECZoomManager createInstance(final JFrame pecFrame) {
		if (singletonInstance != null) {
			// Under a TestFrame a second call only logs and returns the existing instance; for any
			// other frame it throws.
			if ((Object) pecFrame instanceof TestFrame) {
				LOGGER.warn("Trying to initialize PECZoomManager more than once!");
			} else {
				throw new MESRuntimeException("Only one instance of PECZoomManager allowed");
			}
		} else {
			// The instance is stored before the listeners and accelerator key are registered, so
			// their later callbacks can reach it through getInstance or singletonInstance.
			singletonInstance = new PECZoomManager(pecFrame);
			ZoomDialogListener.register();
			ZoomPopupWindowListener.register();
			RestoreZoomLayerAction.installAcceleratorKey();
			// From here on every user or station change re-runs the full sizing through
			// refreshUserNotificationPanel.
			ServiceFactory.getService(IChangeUserOrStationService.class).addChangeListener(singletonInstance);
		}
		return singletonInstance;
	}

	public static PECZoomManager getInstance() {
		return singletonInstance;
	}

	private PECZoomManager(final JFrame pecFrame) {
		this.pecWindow = pecFrame;
		// Both components are looked up by their component names, so renaming them in the form
		// breaks construction.
		this.pecMainFormScrollPanel = SwingUtilitiesEx.findComponentByName(this.pecWindow,
				"ApplicationStart_ProductionExecutionClient");
		this.pictureBoxBackground = SwingUtilitiesEx.findComponentByName(this.pecWindow, "pictureboxBackground");
		// Preferred sizes are captured before any sizing, so changeHeight always measures from the
		// original heights and repeated height changes do not pile up.
		this.initialMainFormScrollPanelSize = this.pecMainFormScrollPanel.getPreferredSize();
		this.initialPictureBoxBackgroundSize = this.pictureBoxBackground.getPreferredSize();
		this.scaleAndResizePEC();

	}

	private void scaleAndResizePEC() {
		// Full sizing from the stored configuration; unlike the public overload it skips
		// resizingIsNecessary, so it always applies the values.
		PECDeviceProperties.setWindowResizeFactor(this.pecWindow.getWidth());
		final ScreenDevice currentScreen = getScreenOfPEC();
		final ScalingDimension scalingValues = PECDeviceProperties.getDeviceConfigurationValues(currentScreen);

		if (PECDeviceProperties.isHorizontalScalingNecessary(currentScreen, scalingValues)) {
			installZoomLayer();
			scaleAndResizePEC(currentScreen, scalingValues);
		} else {
			this.lastScalingValues = scalingValues;
			// Records the applied values so a later identical public request is skipped as
			// unchanged.
			this.lastOrientationLandscapeMode = Boolean.TRUE;
			adaptPECHeight(currentScreen, PECDeviceProperties.calculateScalingHeight(currentScreen, scalingValues.getVerticalPercentage()));
		}
		PECDeviceProperties.setTempScaleValues(scalingValues);
	}

	public ScreenDevice getScreenOfPEC() {
		// A new ScreenDevice is built on each call, so the screen and task bar are measured again,
		// picking up the monitor the window is on now.
		return new ScreenDevice(this.pecWindow);
	}

	private void installZoomLayer() {
		ZoomLayerUtility.installZoomLayer(this.pecWindow, true, false);
	}

	public void scaleAndResizePEC(final ScalingDimension scalingValues) {
		// Applies a requested scaling: checks whether it differs from the last one (this can throw
		// IllegalArgumentException for a horizontal value below the screen minimum), computes the
		// target height, then either scales or stretches, and finally saves the values for the
		// current screen.
		final ScreenDevice currentScreen = getScreenOfPEC();

		if (!resizingIsNecessary(currentScreen, scalingValues)) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Not necesssary to resize PEC to " + scalingValues);
			}
			return;
		}

		final int windowHeight = PECDeviceProperties.calculateScalingHeight(currentScreen, scalingValues.getVerticalPercentage());

		if (PECDeviceProperties.isHorizontalScalingNecessary(currentScreen, scalingValues)) {
			final int windowWidth = PECDeviceProperties.calculateScalingWidth(currentScreen, scalingValues.getHorizontalPercentage());
			scaleAndResizePEC(currentScreen, windowWidth, windowHeight);
		} else {
			adaptPECHeight(currentScreen, windowHeight);
		}

		// Reached only when a resize took place; the early return above skips saving.
		PECDeviceProperties.saveDeviceConfigurationValues(scalingValues, getScreenOfPEC());
	}

	private void scaleAndResizePEC(final ScreenDevice screen, final ScalingDimension scalingDimension) {
		final int windowWidthToResizeTo = PECDeviceProperties.calculateScalingWidth(screen, scalingDimension.getHorizontalPercentage());
		final int windowHeightToResizeTo = PECDeviceProperties.calculateScalingHeight(screen, scalingDimension.getVerticalPercentage());
		scaleAndResizePEC(screen, windowWidthToResizeTo, windowHeightToResizeTo);
	}

	/**
	 * scales the PEC relative to the maximum window width and resizes it to the given size.
	 *
	 * @param screenDevice
	 *            the current scaled screen device
	 * @param toWindowWidth
	 *            targetWidth of window
	 * @param toWindowHeight
	 *            targetHeight of window
	 */
	private void scaleAndResizePEC(final ScreenDevice screenDevice, final int toWindowWidth, final int toWindowHeight) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Scaling PEC to ( " + toWindowWidth + " / " + toWindowHeight + " )");
		}

		// adaptPECHeight removes the zoom layer, so it has to be put back before scaling.
		if (ZoomLayerUtility.getZoomLayer(pecWindow) == null) {
			installZoomLayer();
		}

		// Scale is target width over unscaled maximum width; with a maximum width of 1024 and a
		// target of 1536 it is 1.5.
		final double scale = MathUtils.devideAndRoundToDouble(toWindowWidth, getMaximumWindowWidth());
		// The height is unscaled so the components fit after the zoom; with a target height of 900
		// and scale 1.5, (900 - 27) / 1.5 gives 582.
		final int workAreaHeight = MathUtils.roundToInt((toWindowHeight - 27) / scale);
		SwingUtilitiesEx.updateComponentHeight(this.pecMainFormScrollPanel, workAreaHeight);
		SwingUtilitiesEx.updateComponentHeight(this.pictureBoxBackground, workAreaHeight);
		// Taken only for the debug message below.
		final Dimension sizeBeforeScale = this.pecWindow.getSize();
		ZoomLayerUtility.scaleFrame(this.pecWindow, screenDevice, toWindowWidth, toWindowHeight, scale);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Scaled PEC from dimension [" + sizeBeforeScale.width + "/" + sizeBeforeScale.height + "] to ["
					+ toWindowWidth + "/" + toWindowHeight + "] by scale value: " + scale + " work area height: " + workAreaHeight);
		}

		// The resize factor follows the window width actually reached after scaling.
		PECDeviceProperties.setWindowResizeFactor(this.pecWindow.getWidth());
	}

	/**
	 * evaluates if a resizing is necessary
	 *
	 * @param screen
	 * @param scalingDimension
	 */
	private boolean resizingIsNecessary(final ScreenDevice screen, final ScalingDimension scalingDimension) {
		final int scaleMinimum = PECDeviceProperties.getHorizontalScaleMin(screen);

		// reject a horizontal scaling value below the minimum of the screen
		if (scalingDimension.getHorizontalPercentage() < scaleMinimum) {
			throw new IllegalArgumentException("horizontal scaling value too low");
		}

		// Orientation is part of the comparison, so the same values still trigger a resize after
		// the screen is rotated.
		final Boolean currentOrientationLandscapeMode = PECDeviceProperties.isLandscapeOrientation(screen);
		// check no resize necessary, if resized to the same width and height as
		// last resize
		if (this.lastScalingValues.equals(scalingDimension) && currentOrientationLandscapeMode.equals(this.lastOrientationLandscapeMode)) {
			return false;
		}

		// saving current values
		this.lastScalingValues = scalingDimension;
		this.lastOrientationLandscapeMode = currentOrientationLandscapeMode;
		return true;
	}

	private void adaptPECHeight(final ScreenDevice screenDevice, final int toWindowHeight) {
		// The height-only path runs without a zoom layer, so an installed one is removed first.
		if (ZoomLayerUtility.getZoomLayer(this.pecWindow) != null) {
			ZoomLayerUtility.removeZoomLayer(pecWindow);
		}

		// With a standard height of 768 and a target of 900, both components grow by 132 over
		// their initial heights.
		final int diffHeight = toWindowHeight - PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.height;
		// A zero difference returns before the window is resized or the resize factor is updated.
		if (diffHeight == 0) {
			// nothing to do
			return;
		}

		changeHeight(this.pictureBoxBackground, this.initialPictureBoxBackgroundSize, diffHeight);
		changeHeight(this.pecMainFormScrollPanel, this.initialMainFormScrollPanelSize, diffHeight);

		final Dimension sizeBeforeAdaption = this.pecWindow.getSize();
		// The width is the unscaled maximum (standard width plus any notification panel), not the
		// screen width.
		final int resizedWindowWidth = this.getMaximumWindowWidth();
		// Decided before setSize so the comparison uses the old size.
		final boolean sizeChanged = sizeBeforeAdaption.width != resizedWindowWidth || sizeBeforeAdaption.height != toWindowHeight;
		SwingUtilitiesEx.setSize(this.pecWindow, new Dimension(resizedWindowWidth, toWindowHeight));
		this.pecWindow.revalidate();
		// pack sizes the window to its components' preferred sizes, which changeHeight has just
		// updated.
		this.pecWindow.pack();

		// An unchanged size leaves the window where it is.
		if (sizeChanged) {
			screenDevice.moveWindowToBestPosition(this.pecWindow);
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Changed PEC size from dimension [" + sizeBeforeAdaption.width + "/" + sizeBeforeAdaption.height
					+ "] to [" + resizedWindowWidth + "/" + toWindowHeight + "] without scale value");
		}
		PECDeviceProperties.setWindowResizeFactor(resizedWindowWidth);
	}

	private int getMaximumWindowWidth() {
		final IProductionExecutionClient pecService = ServiceFactory.getService(IProductionExecutionClient.class);
		// With a standard width of 1024 and a shown panel 200 wide, the result is 1224.
		int resizedWindowWidth = PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width;
		if (pecService.hasUserNotificationPanel()) {
			resizedWindowWidth += pecService.getUserNotificationPanelWidth();
		}
		return resizedWindowWidth;
	}

	private static void changeHeight(final Component component, final Dimension initialSize, final int diffHeight) {
		// Computed from the initial size, not the current one, so calling this again with the same
		// difference gives the same height.
		final int newHeight = initialSize.height + diffHeight;
		SwingUtilitiesEx.setSize(component, new Dimension(initialSize.width, newHeight));
	}

	@Override
	public void userChanged(final String oldUserName, final String newUserName) {
		refreshUserNotificationPanel();
	}

	@Override
	public void stationChanged(final String oldStationName, final String newStationName) {
		refreshUserNotificationPanel();
	}

	private void refreshUserNotificationPanel() {
		final IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
		// Showing or hiding the panel changes getMaximumWindowWidth, so the full sizing must run
		// afterwards.
		pec.showOrHideUserNotificationPanel();
		this.scaleAndResizePEC();
	}

	/**
	 * Accelerator action registered under "RestoreZoomLayer" that re-applies the configured
	 * scaling for the current screen.
	 */
	private static final class RestoreZoomLayerAction extends AbstractAction {
		private static final long serialVersionUID = 6256477631186570435L;

		private static void installAcceleratorKey() {
			final IAcceleratorKeyManager accActor = ServiceFactory.getService(IAcceleratorKeyManager.class);
			accActor.addAcceleratorKey("RestoreZoomLayer", new RestoreZoomLayerAction());
		}

		@Override
		public void actionPerformed(final ActionEvent e) {
			// singletonInstance is always set here, because createInstance stores it before
			// installing this key.
			final ScreenDevice screenDevice = singletonInstance.getScreenOfPEC();
			final ScalingDimension currentlyUsedScaleValues = PECDeviceProperties.getDeviceConfigurationValues(screenDevice);
			final ScalingDimension defaultScaleValues = PECDeviceProperties.getDefaultScaleValues(screenDevice);
			// Applying the defaults first changes lastScalingValues, so the second call is not
			// skipped as unchanged and re-applies the current values in full; if the two are equal
			// nothing happens.
			if (!defaultScaleValues.equals(currentlyUsedScaleValues)) {
				singletonInstance.scaleAndResizePEC(defaultScaleValues);
				singletonInstance.scaleAndResizePEC(currentlyUsedScaleValues);
			}
		}
	}
}
