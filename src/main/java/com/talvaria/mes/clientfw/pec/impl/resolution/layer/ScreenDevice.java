/*
 * Takes a one-time snapshot of the screen a window is on: its graphics device, task bar
 * information, full screen size and the width and height left for windows. When task bar
 * information exists, the available size comes from it; otherwise it is the full screen size.
 * Nothing is re-read after construction, so callers build a new instance to see a window's current
 * screen. The class also maps the task bar position to a choice-list value and places windows on
 * the screen.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScreenDevice {
	private static final Log LOGGER = LogFactory.getLog(ScreenDevice.class);
	private final GraphicsDevice screen;
	private final OSTaskBarInfo taskBarInfo;
	private final int windowWidth;
	private final int windowHeight;
	private final Dimension screenSize;

	/**
	 * Creates a new instance of a ScreenDevice.
	 * 
	 * @param window
	 *            a window which is located on the physical screen device
	 */
	ScreenDevice(final Window window) {
		// Order matters: the available width and height read taskBarInfo and screenSize, so those
		// two must be set first.
		this.screen = SwingUtilitiesEx.getScreenOfWindow(window);
		this.taskBarInfo = OSTaskBarInfo.getTaskBarInfo(this.screen);
		this.screenSize = this.evaluateScreenSize();
		this.windowWidth = this.evaluateAvailableWindowWidth();
		this.windowHeight = this.evaluateAvailableWindowHeight();
	}

	public static int getScreenDeviceWidth(final Window window) {
		// Builds a full snapshot just to read the available width.
		return new ScreenDevice(window).windowWidth;
	}

	public GraphicsDevice getGraphicsDevice() {
		return this.screen;
	}

	public OSTaskBarInfo getTaskBarInfo() {
		return this.taskBarInfo;
	}

	public int getMonitorNumber() {
		// Returns the device's index among the local screens; a device that is not found also
		// gives 0, the same as the first monitor.
		final GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		int currentScreen = 0;
		for (final GraphicsDevice currentLocalScreen : screens) {
			if (this.screen.equals(currentLocalScreen)) {
				return currentScreen;
			}
			++currentScreen;
		}
		return 0;
	}

	private Dimension evaluateScreenSize() {
		return SwingUtilitiesEx.getScreenSize(this.screen);
	}

	/**
	 * Calculates possible window width. If TaskBar is present, the width is calculated without the TaskBar. If no TaskBar is detected,
	 * the window size of the screen device is used
	 * 
	 * @return a window width without overlapping TaskBar
	 */
	private int evaluateAvailableWindowWidth() {
		final int windowWidth;
		// A null task bar info means none was found for this screen, so the whole screen width is
		// usable.
		if (this.taskBarInfo == null) {
			windowWidth = this.screenSize.width;
			LOGGER.debug(String.format("No task bar => window width is %d", windowWidth));
		} else {
			windowWidth = this.taskBarInfo.getMaxWindowWidth();
			LOGGER.debug(String.format("With task bar => window width is %d", windowWidth));
		}
		return windowWidth;
	}

	/**
	 * Calculates possible window height. If TaskBar is present, the height is calculated without the TaskBar. If no TaskBar is
	 * detected, the window height of the screen device is used
	 * 
	 * @return a window height without overlapping TaskBar
	 */
	private int evaluateAvailableWindowHeight() {
		final int windowHeight;
		// Same rule as the width: without task bar info the whole screen height is usable.
		if (this.taskBarInfo == null) {
			windowHeight = this.screenSize.height;
			LOGGER.debug(String.format("No task bar => window height is %d", windowHeight));
		} else {
			windowHeight = this.taskBarInfo.getMaxWindowHeight();
			LOGGER.debug(String.format("With task bar => window height is %d", windowHeight));
		}
		return windowHeight;
	}

	public final Dimension getScreenSize() {
		return this.screenSize;
	}

	public int getAvailableWindowWidth() {
		return this.windowWidth;
	}

	public int getAvailableWindowHeight() {
		return this.windowHeight;
	}

	public TaskBarConfigurationType getTaskBarConfiguration() {
		// No task bar gives UNDEFINED, and so does any position not matched by the cases below.
		if (this.taskBarInfo == null) {
			return TaskBarConfigurationType.UNDEFINED;
		} else {
			final OSTaskBarInfo.TaskBarPosition taskBarPos = this.taskBarInfo.getTaskBarPosition();
			switch (taskBarPos) {
			case TOP:
				return TaskBarConfigurationType.TOP;
			case LEFT:
				return TaskBarConfigurationType.LEFT;
			case RIGHT:
				return TaskBarConfigurationType.RIGHT;
			case BOTTOM:
				return TaskBarConfigurationType.BOTTOM;
			default:
				return TaskBarConfigurationType.UNDEFINED;
			}
		}
	}

	void moveWindowToBestPosition(final Window window) {
		final OSTaskBarInfo taskBarInfo = this.getTaskBarInfo();
		// The short-circuit keeps a null taskBarInfo from being called; the window is centred when
		// there is no task bar or its own placement returns false.
		final boolean taskBarCouldNotBeEvaluated = taskBarInfo == null || !taskBarInfo.moveWindowToBestPosition(window);
		if (taskBarCouldNotBeEvaluated) {
			ZoomLayerUtility.centerWindow(window, screen);
		}
	}

	@Override
	public String toString() {
		// getMonitorNumber queries the graphics environment again on each call.
		return "Screen on monitor '" + this.getMonitorNumber() + "' has availabe size " + this.getAvailableWindowWidth() + " x "
				+ this.getAvailableWindowHeight();
	}

	/**
	 * Task bar positions as a choice list; each constant hands its list name and meaning to a
	 * ChoiceListEnumDelegate, which supplies the choice element and long value.
	 */
	enum TaskBarConfigurationType implements IMESChoiceListEnum<TaskBarConfigurationType> {

		UNDEFINED("Undefined"), TOP("Top"), LEFT("Left"), RIGHT("Right"), BOTTOM("Bottom");

		/**
		 * An enum constructor may read a static field only if it is a compile-time constant, so
		 * this must stay a constant String.
		 */
		private static final String CHOICE_LIST_NAME = "TaskBarConfigurationType";

		private final ChoiceListEnumDelegate<TaskBarConfigurationType> enumDelegateTaskBarConfigurationType;

		TaskBarConfigurationType(final String meaning) {
			this.enumDelegateTaskBarConfigurationType = new ChoiceListEnumDelegate<>(CHOICE_LIST_NAME, meaning);
		}

		@Override
		public IMESChoiceElement getChoiceElement() {
			return enumDelegateTaskBarConfigurationType.getChoiceElement();
		}

		@Override
		public long longValue() {
			return enumDelegateTaskBarConfigurationType.longValue();
		}

		/**
		 * Adds a lookup by choice element beside the generated valueOf(String).
		 */
		public static TaskBarConfigurationType valueOf(final IMESChoiceElement choiceElement) {
			return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
		}
	}

}
