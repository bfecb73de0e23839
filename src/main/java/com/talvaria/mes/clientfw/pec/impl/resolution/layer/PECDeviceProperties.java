/*
 * Keeps the PEC window scaling state in one static instance and converts between scale percentages
 * of the available screen area (at most 100) and pixel sizes. The current device record is fetched
 * once through the device service and cached. Its saved scales and screen size decide the current
 * scales. When the saved screen size differs from the available one, the saved scale is converted
 * in proportion; otherwise the temporary values set by setTempScaleValues or
 * saveDeviceConfigurationValues are used, and these stay -1 until one of those runs. Unless the
 * PECEnableHorizontalScaling property is true, the horizontal scale is always the minimum and the
 * window scaling value is 1.0.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class responsible to store PEC device window properties and propagate new ones.
 */
public final class PECDeviceProperties {
    /**
     * Logger
     */
    private static final Log LOGGER = LogFactory.getLog(PECDeviceProperties.class);
    /**
     * Standard PEC resolution Windows OS [W=1024, H=768]
     */
    public static final Dimension PEC_STANDARD_WINDOW_SIZE = new Dimension(1024, 768);

    /**
     * Minimum PEC scale
     */
    public static final int PEC_MIN_SCALE = 1;

    /**
     * Percent divisor
     */
    private static final int PERCENT_DIVISOR = 100;

    /**
     * Scaling factor for window width and height
     */
    private int currentWindowResizeFactor = 0;

    /**
     * Horizontal scale (width) temporarily storage
     */
    private int tempHorizontalScaleVal = -1;

    /**
     * Vertical scale (height) temporarily storage
     */
    private int tempVerticalScaleVal = -1;

    /**
     * Loaded on the first getCurrentDevice call and never cleared here, so later calls reuse the
     * same device object.
     */
    private static IMESDevice currentDevice = null;
    /**
     * Holds the mutable resize factor and temporary scales that the static methods read and write.
     */
    private static final PECDeviceProperties SINGLETON_INSTANCE = new PECDeviceProperties();

    /**
     * Horizontal PEC scaling is disabled unless the system property PECEnableHorizontalScaling is set to true.
     */
    public static final boolean DISABLE_HORIZONTAL_SCALING = !Boolean.getBoolean("PECEnableHorizontalScaling");

    /**
     * "Private" constructor
     */
    private PECDeviceProperties() {
    }

    /**
     * Set resize window factor for further properties processing.
     *
     * @param theWindowResizeFactor new, current PEC window resize factor
     */
    static void setWindowResizeFactor(int theWindowResizeFactor) {
        SINGLETON_INSTANCE.currentWindowResizeFactor = theWindowResizeFactor;
    }

    /**
     * Get scaling value based on the actual window width
     *
     * @return window width scaling factor
     */
    static double getWindowScalingValue() {
        if (DISABLE_HORIZONTAL_SCALING) {
            return 1.0d;
        }
        // Example: a resize factor of 1536 gives 1536 / 1024 = 1.5. A factor of 800 gives 0.781,
        // which is raised to 1.0 below, as is the initial factor of 0.
        double widthFactor = MathUtils.devideAndRoundToDouble(SINGLETON_INSTANCE.currentWindowResizeFactor,
                PEC_STANDARD_WINDOW_SIZE.width);

        return widthFactor < 1.0d ? 1.0d : widthFactor;

    }

    /**
     * Set temporary scale values from device configuration values
     *
     * @param toTempScalingValues values from device configuration
     */
    static void setTempScaleValues(ScalingDimension toTempScalingValues) {
        SINGLETON_INSTANCE.tempHorizontalScaleVal = toTempScalingValues.getHorizontalPercentage();
        SINGLETON_INSTANCE.tempVerticalScaleVal = toTempScalingValues.getVerticalPercentage();
    }

    /**
     * Get current horizontal scale
     *
     * @param screenDevice screen where PEC is running
     * @return current horizontal scale
     */
    public static int getHorizontalScaleCurrent(ScreenDevice screenDevice) {
        // If scaling is disabled then horizontal = minimal
        if (DISABLE_HORIZONTAL_SCALING) {
            int horizontalScaleMin = getHorizontalScaleMin(screenDevice);
            LOGGER.debug("Current horizontal scale is minimum scale: " + horizontalScaleMin);
            return horizontalScaleMin;
        }

        IMESDevice currentDeviceLocal = getCurrentDevice();
        // The saved width is compared against the available width, with the 1024 fallback applied
        // when the available width is not positive.
        int screenWidth = getMaxWindowWidth(screenDevice);
        Long savedWidth = currentDeviceLocal.getScreenWidth();

        int horizontalScale;
        if (savedWidth != null && savedWidth.intValue() != screenWidth) {
            int savedScale = currentDeviceLocal.getScalingHorizontal().intValue();
            // Keeps the same pixel width on the new monitor. Example: scale 80 saved for width
            // 1600, now on 1280, gives 80 * 1600 / 1280 = 100. The result is not capped at
            // getMaxScaleFactor.
            horizontalScale = MathUtils.devideAndRoundToInt(savedScale * savedWidth.intValue(), screenWidth);
            LOGGER.warn("Monitor width was changed, converted vertical scale from " + savedScale + " to: "
                    + horizontalScale);
        } else {
            // Used when no width was saved or the width is unchanged. It is -1 until
            // setTempScaleValues has been called.
            horizontalScale = SINGLETON_INSTANCE.tempHorizontalScaleVal;
            LOGGER.debug("Saved horizontal scale: " + horizontalScale);
        }

        return horizontalScale;
    }

    /**
     * Get current vertical scale
     *
     * @param screenDevice screen where PEC is running
     * @return current vertical scale
     */
    public static int getVerticalScaleCurrent(ScreenDevice screenDevice) {
        // Unlike the horizontal scale, there is no switch that disables this; the device record is
        // always consulted.
        IMESDevice currentDeviceLocal = getCurrentDevice();
        int screenHeight = getMaxWindowHeight(screenDevice);
        Long savedHeight = currentDeviceLocal.getScreenHeight();

        int verticalScale;

        if (savedHeight != null && savedHeight.intValue() != screenHeight) {
            int savedScale = currentDeviceLocal.getScalingVertical().intValue();
            // Example: scale 90 saved for height 1000, now on 900, gives 90 * 1000 / 900 = 100.
            verticalScale = MathUtils.devideAndRoundToInt(savedScale * savedHeight.intValue(), screenHeight);
            LOGGER.warn("Monitor height was changed, converted vertical scale from " + savedScale + " to: "
                    + verticalScale);
        } else {
            verticalScale = SINGLETON_INSTANCE.tempVerticalScaleVal;
            LOGGER.debug("Saved vertical scale: " + verticalScale);
        }
        return verticalScale;
    }

    /**
     * Check the orientation of the screen
     *
     * @param screenDevice to be checked for orientation
     * @return true if screen width is bigger than its height
     */
    public static boolean isLandscapeOrientation(ScreenDevice screenDevice) {
        Dimension screenSize = screenDevice.getScreenSize();
        // A square screen counts as not landscape.
        return screenSize.getWidth() > screenSize.getHeight();
    }

    /**
     * Maximum window width that can be used by PEC according to provided device.
     * That excludes taskbar if then is enabled for the specific device
     *
     * @param screenDevice on which PEC is launched
     * @return Max width, without taskbar
     */
    static int getMaxWindowWidth(ScreenDevice screenDevice) {
        int maxAvailableWidth = screenDevice.getAvailableWindowWidth();
        // A non-positive available width falls back to the standard 1024, which keeps the
        // divisions done by callers away from zero.
        if (maxAvailableWidth <= 0) {
            LOGGER.error("Maximum window width is 0, using PEC default width: " + PEC_STANDARD_WINDOW_SIZE.width);
            return PEC_STANDARD_WINDOW_SIZE.width;
        }
        return maxAvailableWidth;
    }

    /**
     * Maximum window height that can be used by PEC according to provided device.
     * That excludes taskbar if then is enabled for the specific device
     *
     * @param screenDevice on which PEC is launched
     * @return Max height, without taskbar
     */
    static int getMaxWindowHeight(ScreenDevice screenDevice) {
        int maxAvailableHeight = screenDevice.getAvailableWindowHeight();
        if (maxAvailableHeight <= 0) {
            LOGGER.error("Maximum window width is 0, using PEC default height: " + PEC_STANDARD_WINDOW_SIZE.height);
            return PEC_STANDARD_WINDOW_SIZE.height;
        }
        return maxAvailableHeight;
    }

    /**
     * Get the minimum possible horizontal scale for specific screen device
     *
     * @param screenDevice screen where PEC is running
     * @return horizontal scale percentage value based on the device
     */
    public static int getHorizontalScaleMin(ScreenDevice screenDevice) {
        int maxScreenWidth = getMaxWindowWidth(screenDevice);
        // Example: 1024 * 100 / 1280 = 80. A screen 800 wide gives 128, which is capped at 100, so
        // screens narrower than the standard always get 100.
        int suggestedScale = MathUtils.devideAndRoundToInt(PEC_STANDARD_WINDOW_SIZE.width * PERCENT_DIVISOR,
                maxScreenWidth);
        return Math.min(suggestedScale, getMaxScaleFactor());
    }

    /**
     * Get the minimum possible vertical scale for specific screen device
     *
     * @param screenDevice screen where PEC is running
     * @return vertical scale percentage value based on the device
     */
    public static int getVerticalScaleMin(ScreenDevice screenDevice) {
        int maxScreenHeight = getMaxWindowHeight(screenDevice);
        int suggestedScale = MathUtils.devideAndRoundToInt(PEC_STANDARD_WINDOW_SIZE.height * PERCENT_DIVISOR,
                maxScreenHeight);
        return Math.min(suggestedScale, getMaxScaleFactor());
    }

    /**
     * Get Maximum scaling for the PEC application window
     *
     * @return max scaling factor
     */
    public static int getMaxScaleFactor() {
        // Always 100. It is both the upper bound for scales and the divisor that turns a
        // percentage into pixels.
        return PERCENT_DIVISOR;
    }

    /**
     * Calculate scaling width
     *
     * @param screenDevice device on which PEC was launched.
     * @param scalingWidth percentage used for scaling
     * @return PEC application width
     */
    static int calculateScalingWidth(ScreenDevice screenDevice, int scalingWidth) {
        // Example: scale 80 on a 1280 wide screen gives 1024. A zero or negative scale yields the
        // standard width directly.
        return scalingWidth <= 0 ? PEC_STANDARD_WINDOW_SIZE.width : MathUtils.devideAndRoundToInt(scalingWidth
                * getMaxWindowWidth(screenDevice), PERCENT_DIVISOR);
    }

    /**
     * Calculate scaling height
     *
     * @param screenDevice  device on which PEC was launched.
     * @param scalingHeight percentage used for scaling
     * @return PEC application height
     */
    static int calculateScalingHeight(ScreenDevice screenDevice, int scalingHeight) {
        return scalingHeight <= 0 ? PEC_STANDARD_WINDOW_SIZE.height : MathUtils.devideAndRoundToInt(scalingHeight
                * getMaxWindowHeight(screenDevice), PERCENT_DIVISOR);
    }

    /**
     * The inverse of calculateScalingWidth and calculateScalingHeight: a 1024 x 768 window on a
     * 1280 x 960 area gives 80 and 80. Results are not capped at 100.
     */
    static ScalingDimension calculateScalingDimension(ScreenDevice screenDevice, Dimension windowSize) {
        int maxWindowWidth = getMaxWindowWidth(screenDevice);
        int maxWindowHeight = getMaxWindowHeight(screenDevice);
        int horizontalScaling = MathUtils.devideAndRoundToInt(windowSize.width * PERCENT_DIVISOR, maxWindowWidth);
        int verticalScaling = MathUtils.devideAndRoundToInt(windowSize.height * PERCENT_DIVISOR, maxWindowHeight);
        return ScalingDimension.createScalingDimension(screenDevice, horizontalScaling, verticalScaling);
    }

    /**
     * The DatasweepException is rethrown as an unchecked MESRuntimeException. After a failed
     * lookup the cache stays null, so the next call tries the service again.
     */
    private static IMESDevice getCurrentDevice() {
        if (null == currentDevice) {
            IMESDeviceService devService = ServiceFactory.getService(IMESDeviceService.class);
            try {
                currentDevice = devService.getCurrentDevice();
            } catch (DatasweepException e) {
                throw new MESRuntimeException("Cannot get current device ", e);
            }
        }
        return currentDevice;
    }

    /**
     * Get current (active) device name.
     *
     * @return current (active) device name
     */
    public static String getCurrentDeviceName() {
        // A null identifier is returned as an empty string, never null.
        return StringUtils.defaultString(getCurrentDevice().getDeviceIdentifier());
    }

    /**
     * Reads the scaling values from current device or calculate and use default values for non device configuration
     * specific scaling
     *
     * @param screenDevice screen device active for PEC
     * @return horizontal and vertical scaling values
     */
    public static ScalingDimension getDeviceConfigurationValues(ScreenDevice screenDevice) {
        IMESDevice currentDeviceLocal = getCurrentDevice();

        // The minimums are computed on every call, and each missing saved scale is replaced
        // independently of the other.
        ScalingDimension defaultScaleValues = getDefaultScaleValues(screenDevice);

        Long savedHorizontalScale = currentDeviceLocal.getScalingHorizontal();
        int horizontalScaling = savedHorizontalScale == null ? defaultScaleValues.getHorizontalPercentage() : savedHorizontalScale
                .intValue();
        Long saveVerticalScale = currentDeviceLocal.getScalingVertical();
        int verticalScaling = saveVerticalScale == null ? defaultScaleValues.getVerticalPercentage() : saveVerticalScale
                .intValue();

        return ScalingDimension.createScalingDimension(screenDevice, horizontalScaling, verticalScaling);
    }

    /**
     * Check if horizontal scaling is needed for current active device
     *
     * @param screenDevice  current active for PEC screen
     * @param scalingValues values currently configured for active device
     * @return true if horizontal scaling value is bigger than minimum horizontal scale of given screen device
     */
    public static boolean isHorizontalScalingNecessary(ScreenDevice screenDevice, ScalingDimension scalingValues) {
        if (DISABLE_HORIZONTAL_SCALING) {
            return false;
        }
        // if there is no scaling value it means that it is needed for horizontal scaling since the default is maximum
        if (scalingValues == null) {
            return true;
        }
        int currentHorizontalValue = scalingValues.getHorizontalPercentage();
        int minHorizontalValue = getHorizontalScaleMin(screenDevice);
        // Strictly greater, so a scale equal to the screen's minimum reports that no scaling is
        // needed.
        return currentHorizontalValue > minHorizontalValue;
    }

    /**
     * Get default scale values
     *
     * @param screenDevice device screen device active for PEC
     * @return horizontal and vertical scaling values
     */
    static ScalingDimension getDefaultScaleValues(ScreenDevice screenDevice) {
        return ScalingDimension.createScalingDimension(screenDevice, getHorizontalScaleMin(screenDevice), getVerticalScaleMin(screenDevice));
    }

    /**
     * Save current device configuration - scaling values, screen width and height
     *
     * @param scalingValues properties to be saved for device
     * @param screenDevice  current active monitor where PEC is launched
     */
    static void saveDeviceConfigurationValues(ScalingDimension scalingValues, ScreenDevice screenDevice) {
        IMESDevice currentDeviceLocal = getCurrentDevice();
        currentDeviceLocal.setScalingHorizontal(Long.valueOf(scalingValues.getHorizontalPercentage()));
        currentDeviceLocal.setScalingVertical(Long.valueOf(scalingValues.getVerticalPercentage()));
        // The raw available size is stored, and it is what getHorizontalScaleCurrent and
        // getVerticalScaleCurrent later compare against to detect a changed monitor.
        currentDeviceLocal.setScreenWidth(Long.valueOf(screenDevice.getAvailableWindowWidth()));
        currentDeviceLocal.setScreenHeight(Long.valueOf(screenDevice.getAvailableWindowHeight()));
        currentDeviceLocal.setTaskBarConfigurationAsValue(screenDevice.getTaskBarConfiguration().getChoiceElement().getValue());

        currentDeviceLocal.setMonitorNumber(Long.valueOf(screenDevice.getMonitorNumber()));
        try {
            currentDeviceLocal.save();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when saving current device ", e);
        }

        // Runs only after the save succeeds. On failure the exception leaves the earlier temporary
        // scales in place, and they are still used while the screen size is unchanged.
        setTempScaleValues(scalingValues);
    }

}
