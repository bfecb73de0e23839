/*
 * Finds where the OS taskbar lies on one screen, and moves a window that would overlap it.
 * getTaskBarInfo subtracts the Toolkit screen insets from the configuration bounds. The area left
 * between the two rectangles gives the taskbar's extent, and getTaskBarPosition picks its side
 * from that area. If no side can be chosen, no instance is built and null is returned. An instance
 * then reports maximum window sizes and checks a window for overlap, along the axis chosen by the
 * position's vertical flag, either recentring it or pinning it to the safe bounds origin.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.geom.Area;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for OS task bar.
 */
final class OSTaskBarInfo {

    /**
     * Logger
     */
    private static final Log LOGGER = LogFactory.getLog(OSTaskBarInfo.class);

    /**
     * Position of taskbar
     */
    enum TaskBarPosition {
        /**
         * The vertical flag is true for TOP and BOTTOM and false for LEFT and RIGHT. Every size
         * and overlap check below branches on it: true means heights are checked, false means
         * widths.
         */
        TOP(true), LEFT(false), RIGHT(false), BOTTOM(true);

        private final boolean vertical;

        private TaskBarPosition(boolean vertic) {
            vertical = vertic;
        }

        /**
         * Check if Task bar is horizontal (left, right) or vertical
         * @return true for vertical task bar
         */
        private boolean isVertical() {
            return vertical;
        }
    }

    private final GraphicsDevice graphicsDevice;
    /**
     * Never null, because getTaskBarInfo returns null rather than build an instance without a
     * position.
     */
    private final TaskBarPosition taskBarPosition;
    private final int taskBarWidth;
    private final int taskBarHeight;
    private final Rectangle safeBounds;

    /**
     * Get task bar information from monitor/screen
     * 
     * @param graphicsDevice
     *            screen to get task bar info
     * @return taskbar info object or null if there is no task bar information
     */
    static OSTaskBarInfo getTaskBarInfo(GraphicsDevice graphicsDevice) {
        final GraphicsConfiguration gconfig = graphicsDevice.getDefaultConfiguration();

        // get the total bounds of the monitor(s)
        Rectangle bounds = gconfig.getBounds();

        // get size of task bar
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gconfig);

        // modify bound with the size of the task bar
        Rectangle safeBounds = new Rectangle(bounds);
        // Example: bounds (0, 0, 1920, 1080) with a bottom inset of 40 give safe bounds (0, 0,
        // 1920, 1040).
        safeBounds.x += insets.left;
        safeBounds.y += insets.top;
        safeBounds.width -= (insets.left + insets.right);
        safeBounds.height -= (insets.top + insets.bottom);

        // Calculate taskbar size
        Area taskBarArea = new Area(bounds);
        // What remains is the taskbar strip. In the example its bounds are (0, 1040, 1920, 40), so
        // the width is 1920 and the height is 40. With all insets zero the area is empty and its
        // bounds are all zero.
        taskBarArea.subtract(new Area(safeBounds));
        int taskBarWidth = taskBarArea.getBounds().width;
        int taskBarHeight = taskBarArea.getBounds().height;

        TaskBarPosition taskBarPosition = getTaskBarPosition(safeBounds, taskBarArea);
        if (taskBarPosition == null) {
            return null;
        }
        return new OSTaskBarInfo(graphicsDevice, taskBarPosition, taskBarWidth, taskBarHeight, safeBounds);
    }

    /**
     * Get task bar position
     * 
     * @param safeBounds
     *            visible monitor bounds
     * @param taskBarArea
     *            area of the task bar
     * @return TaskBarPosition position of task bar (TOP, LEFT, RIGHT, BOTTOM)
     *         or null if task bar is not available or error occurred to
     *         determine task bar position
     */
    private static TaskBarPosition getTaskBarPosition(Rectangle safeBounds, Area taskBarArea) {
        TaskBarPosition taskBarPosition = null;
        int taskBarBoundsX = taskBarArea.getBounds().x;
        int taskBarBoundsY = taskBarArea.getBounds().y;
        // A strip starting at x 0 and lower down counts as BOTTOM, and one starting at y 0 and
        // further right counts as RIGHT. A top or left strip starts at (0, 0), so it falls to the
        // safe-bounds test below. There a top inset of 40 gives safe y 40, hence TOP.
        if (taskBarBoundsX == 0 && taskBarBoundsY > 0) {
            taskBarPosition = TaskBarPosition.BOTTOM;
        } else if (taskBarBoundsX > 0 && taskBarBoundsY == 0) {
            taskBarPosition = TaskBarPosition.RIGHT;
        } else {
            LOGGER.debug(String.format("Negative taskbar bounds X = %d, Y = %d", Integer.valueOf(taskBarBoundsX),
                    Integer.valueOf(taskBarBoundsY)));
            // Use save bounds to determine task bar position
            int safeBoundsX = safeBounds.getBounds().x;
            int safeBoundsY = safeBounds.getBounds().y;
            if (safeBoundsX == 0 && safeBoundsY > 0) {
                taskBarPosition = TaskBarPosition.TOP;
            } else if (safeBoundsX > 0 && safeBoundsY == 0) {
                taskBarPosition = TaskBarPosition.LEFT;
            } else {
                // Neither test matches, for example when there are no insets at all, so null is
                // returned and getTaskBarInfo yields no instance.
                LOGGER.debug(String.format("TaskBarPosition is null, save bounds X = %d, Y = %d",
                        Integer.valueOf(safeBoundsX), Integer.valueOf(safeBoundsY)));
            }
        }
        return taskBarPosition;
    }

    private OSTaskBarInfo(GraphicsDevice graphicsDevice, TaskBarPosition position, int tbWidth, int tbHeight,
            Rectangle safeBounds) {
        this.graphicsDevice = graphicsDevice;
        taskBarHeight = tbHeight;
        taskBarWidth = tbWidth;
        taskBarPosition = position;
        this.safeBounds = safeBounds;
    }

    /**
     * Returns true only when the window overlapped the taskbar and was therefore moved. Otherwise
     * the window is left where it is.
     */
    boolean moveWindowToBestPosition(Window window) {
        int windowWidth = window.getWidth();
        int windowHeight = window.getHeight();

        boolean overlapsTaskBarHorizontal = overlapsTaskBarHorizontal(windowWidth);
        boolean overlapsTaskBarVertical = overlapsTaskBarVertical(windowHeight);
        boolean overlapsTaskBar = overlapsTaskBarHorizontal || overlapsTaskBarVertical;

        if (overlapsTaskBar) {
            adjustWindowPosition(window);
        }
        return overlapsTaskBar;
    }

    /**
     * Applies only to LEFT and RIGHT taskbars. Example: a 1920 wide screen with a 60 wide taskbar
     * allows windows up to 1800 wide.
     */
    private boolean overlapsTaskBarHorizontal(int windowWidth) {
        // check if taskbar is horizontal
        if (isVertical()) {
            return false;
        }
        // There is 2 * taskbar width on screen - first on left/top and second on right/bot.
        Dimension screenSize = SwingUtilitiesEx.getScreenSize(graphicsDevice);
        int maxWidth = screenSize.width - 2 * taskBarWidth;
        return windowWidth > maxWidth;
    }

    private boolean overlapsTaskBarVertical(int windowHeight) {
        // check if taskbar is vertical
        if (!isVertical()) {
            return false;
        }
        Dimension screenSize = SwingUtilitiesEx.getScreenSize(graphicsDevice);
        int maxHeight = screenSize.height - 2 * taskBarHeight;
        return windowHeight > maxHeight;
    }

    /**
     * Example with a vertical-flag taskbar 40 high on a 1080 high screen: a window 1000 high gives
     * 1040 < 1080, so y = (1080 - 1000) / 2 = 40. A window 1050 high gives 1090, so y becomes
     * safeBounds.y.
     */
    private void adjustWindowPosition(Window window) {
        int windowWidth = window.getWidth();
        int windowHeight = window.getHeight();
        int newPositionX;
        int newPositionY;
        Dimension screenSize = SwingUtilitiesEx.getScreenSize(graphicsDevice);
        if (isVertical()) {
            // X is always centre if there is vertical task bar
            newPositionX = (screenSize.width - windowWidth) / 2;
            // Y position depends if window overlaps taskbar at position bot/top, if so Y is safe bound y position
            if (windowHeight + taskBarHeight < screenSize.height) {
                newPositionY = (screenSize.height - windowHeight) / 2;
            } else {
                newPositionY = safeBounds.y;
            }
        } else {
            // Y is always centre if there is horizontal task bar
            newPositionY = (screenSize.height - windowHeight) / 2;
            // X position depends if window overlaps taskbar at position left/right, if so X is safe bound x position
            if (windowWidth + taskBarWidth < screenSize.width) {
                newPositionX = (screenSize.width - windowWidth) / 2;
            } else {
                newPositionX = safeBounds.x;
            }
        }
        window.setLocation(newPositionX, newPositionY);
    }

    /**
     * Only a LEFT or RIGHT taskbar reduces the usable width, and only by one taskbar width, not
     * the two used by the overlap check.
     */
    int getMaxWindowWidth() {
        int maxWidth = SwingUtilitiesEx.getScreenSize(graphicsDevice).width;
        if (!isVertical()) {
            maxWidth -= taskBarWidth;
        }
        return maxWidth;
    }

    /**
     * Only a TOP or BOTTOM taskbar reduces the usable height.
     */
    int getMaxWindowHeight() {
        int maxHeight = SwingUtilitiesEx.getScreenSize(graphicsDevice).height;
        if (isVertical()) {
            maxHeight -= taskBarHeight;
        }
        return maxHeight;
    }

    private boolean isVertical() {
        return taskBarPosition.isVertical();
    }

    /**
     * Get position of task bar relative to monitor.
     * 
     * @return TaskBarPosition TOP, LEFT, RIGHT or BOTTOM
     */
    TaskBarPosition getTaskBarPosition() {
        return taskBarPosition;
    }
}
