package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Label displaying the current client date and time.
 */
public class TimeDisplay extends FlatLabel  {

	/**
	 * One minute in milliseconds.
	 */
	public static final int DEFAULT_TIMER_INTERVAL = 60 * 1000;

	/**
	 * Fixed 170 x 12 pixels.
	 */
	private static final Dimension PREFERRED_SIZE = new Dimension(170, 12);

	private Timer timer;
	private final int interval;

	private TimeDisplayAncestorListener ancestorListener;

	/** the UI component hosting this display */
	private final CComponent container;

	/**
	 * constructor using the default update interval
	 * @param parentComponent the UI component hosting this display
	 */
	public TimeDisplay(CComponent parentComponent) {
		interval = DEFAULT_TIMER_INTERVAL;
		container = parentComponent;
		init();
	}

	/**
	 * constructor with an explicit update interval
	 * @param parentComponent the UI component hosting this display
	 * @param timerUpdateInterval the update interval in milliseconds
	 */
	public TimeDisplay(CComponent parentComponent, int timerUpdateInterval) {
		interval = timerUpdateInterval;
		container = parentComponent;

		init();
	}

	/**
	 * initialize the components and show the current time
	 */
	private void init() {

		// Listens on the container rather than the label, so the timer runs only while the
		// container is shown.
		addAncestorListener();

		setPreferredSize(PREFERRED_SIZE);
		getJComponent().setOpaque(false);
		setStyle(2);
		setTextAlign(1);
		// Shows the time at once instead of waiting for the first tick.
		updateTimeDisplay();
	}

	private void addAncestorListener() {
		ancestorListener = new TimeDisplayAncestorListener(this);
		container.getJComponent().addAncestorListener(ancestorListener);
	}

	private void removeAncestorListener() {
		if(ancestorListener != null) {
			container.getJComponent().removeAncestorListener(ancestorListener);
		}
	}
	/**
	 * update the time display and the tool tip text
	 */
	private void updateTimeDisplay() {
		String localizedClientDateTime = MESDateUtility.getLocalizedClientDateTime(IMESDateFormatConfig.PEC_CONTROL_BAR_DATETIME);
		setText(localizedClientDateTime);
		setToolTipText(localizedClientDateTime);
	}

	/**
	 * creates the timer if needed and starts it
	 */
	private void startTimer() {
		if(timer ==null) {
			// Created again after each stopTimer, because stopTimer discards the timer.
			timer = new Timer(interval, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateTimeDisplay();
				}

			});
		}
		setInitDelay();
		timer.start();
	}

	/**
	 * stops the timer (if set)
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.stop();
			// Drops the listeners so the discarded timer keeps no reference to this display.
			for (ActionListener l : timer.getActionListeners()) {
				timer.removeActionListener(l);
			}
			timer = null;
		}
	}

	private void setInitDelay() {
		if(timer !=null) {
			Time currentClientTime = PCContext.getCurrentClientTime();
			// Aligns ticks to the minute. With an interval of 60000 and the current second at 15,
			// the first tick comes after 45000 ms, at the next full minute.
			int initialDelay = timer.getDelay() - (currentClientTime.getSecond() * 1000);
			timer.setInitialDelay(initialDelay);
		}
	}

	/**
	 * Stops the timer and detaches from the container; the display is not updated after this.
	 */
	public void shutdown() {
		stopTimer();
		removeAncestorListener();
	}


	static class TimeDisplayAncestorListener implements AncestorListener {

		private final TimeDisplay timeDisplay;

		TimeDisplayAncestorListener(TimeDisplay inTimeDisplay) {
			timeDisplay=inTimeDisplay;
		}

		public void ancestorAdded(AncestorEvent event) {
			// Refreshes before starting, so text shown while hidden is replaced immediately.
			timeDisplay.updateTimeDisplay();
			timeDisplay.startTimer();
		}

		public void ancestorRemoved(AncestorEvent event) {
			// Stops updating while the container is not displayed; ancestorAdded restarts it.
			timeDisplay.stopTimer();
		}

		public void ancestorMoved(AncestorEvent event) {
			// do nothing here
		}

	}
}
