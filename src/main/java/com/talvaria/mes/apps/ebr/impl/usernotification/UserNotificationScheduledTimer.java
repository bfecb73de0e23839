package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * scheduledTimer to update the list of established notifications with active timer every minute
 *
 */
class UserNotificationScheduledTimer {
	private static final int MINUTE_AS_MILLIS = 1000 * 60;

	private static final Log LOGGER = LogFactory.getLog(UserNotificationScheduledTimer.class);

	/**
	 * A single named background thread. Exceptions escaping it are only logged by
	 * TimerUncaughtExceptionHandler.
	 */
	private final ScheduledExecutorService scheduledTimer = createScheduledExecutor();
	private ScheduledFuture<?> timerTaskFuture = null;
	private final UserNotificationTableModel model;
	private final MESStandardGrid userNotificationGrid;

	UserNotificationScheduledTimer(final UserNotificationTableModel aModel, final MESStandardGrid aGrid) {
		super();
		model = aModel;
		userNotificationGrid = aGrid;
	}

	/**
	 * Runs on the timer thread. It hands off to the EDT because the grid and the table model are
	 * Swing objects.
	 */
	private void refreshTimer() {
		SwingUtilities.invokeLater(this::refreshTimerEDT);
	}

	private void refreshTimerEDT() {

		try (final AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("refreshTimer()", LOGGER, Level.DEBUG)) {
			// Cleared before rescheduling, since scheduleTimerUpdate only schedules while no task
			// is pending.
			timerTaskFuture = null; // reset
			final Time now = new Time();
			scheduleTimerUpdate(calculateEarliestExpiryTime(now, true), now);
		}
	}

	/**
	 * Calculates the earliest expiry time for each row model with active timer
	 *
	 * @param now
	 *            current time
	 * @param tableModelUpdateRequired
	 *            do an update of the table model and grid
	 * @return calculated earliest expiry time. Can be <code>null</code>.
	 */
	private Time calculateEarliestExpiryTime(final Time now, final boolean tableModelUpdateRequired) {
		// The index of each grid object is also used as the model row index in
		// fireTableRowsUpdated.
		final List<?> objects = userNotificationGrid.getObjects();

		Time earliestExpiryTime = null;
		for (int i = 0; i < objects.size(); i++) {
			final UserNotificationTableRowModel userNotificationTableRowModel = (UserNotificationTableRowModel) objects.get(i);
			if (userNotificationTableRowModel.activeScheduled()) { // only for valid row model with timer
				final Time expiryTime = userNotificationTableRowModel.getUserNotificationValue().getExpiryTime();

				// The first active row sets the minimum. If no row has an active timer, the result
				// is null.
				if (earliestExpiryTime == null ||
						expiryTime.getCalendar().getTimeInMillis() < earliestExpiryTime.getCalendar().getTimeInMillis()) {

					earliestExpiryTime = expiryTime; // find earliest time
				}
				if (tableModelUpdateRequired) {
					userNotificationTableRowModel.currentTime(now); // write current time to row model for
					// timerChange event

					model.fireTableRowsUpdated(i, i);
				}
			}
		}
		return earliestExpiryTime;
	}

	private void scheduleTimerUpdate(final Time earliestExpiryTime, final Time nowTime) {
		// At most one refresh is ever pending. A null expiry time ends the refresh chain until
		// startTimerUpdates is called again.
		if (timerTaskFuture == null && earliestExpiryTime != null) {
			final long delta = earliestExpiryTime.getCalendar().getTimeInMillis() - nowTime.getCalendar().getTimeInMillis();
			// Delay to the next whole-minute boundary of the remaining time. Example: 150000 ms
			// left gives 30000 + 1 = 30001 ms, after which 2 minutes remain. A past expiry gives a
			// delay of zero or less, which the executor runs at once.
			final long safeDelta = delta % MINUTE_AS_MILLIS + 1; // next minute
			// +1 for ceil operation

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(String.format("Earliest timer: %s, delta: %s, schedule: %s",
						earliestExpiryTime,
						MESDurationConverter.convert(MESDuration.fromLong(delta)),
						MESDurationConverter.convert(MESDuration.fromLong(safeDelta))));
			}

			// staying epsilon within the Minute, next minute in time at least;
			timerTaskFuture = scheduledTimer.schedule(this::refreshTimer,
					safeDelta, TimeUnit.MILLISECONDS);
		}
	}

	private static ScheduledExecutorService createScheduledExecutor() {
		final ThreadFactory threadFactory = new BasicThreadFactory.Builder()
				.namingPattern("UserNotification-Timer")
				.uncaughtExceptionHandler(new TimerUncaughtExceptionHandler()).build();
		return Executors.newSingleThreadScheduledExecutor(threadFactory);
	}

	/**
	 * start timer updates
	 */
	void startTimerUpdates() {
		final Time now = new Time();
		// Only schedules the first refresh; no rows are updated here.
		scheduleTimerUpdate(calculateEarliestExpiryTime(now, false), now);
	}

	/**
	 * shutdown the timer
	 */
	void shutdown() {
		// Cancels the pending refresh and interrupts one that is running.
		scheduledTimer.shutdownNow();

		try {
			if (!scheduledTimer.awaitTermination(10, TimeUnit.SECONDS)) {
				LOGGER.warn(String.format("Could not shutdown executor service: %s. Timeout occurred", scheduledTimer));
			}
		} catch (final InterruptedException e) {
			// Restores the interrupt flag for the caller.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Uncaught exception handler for the timer executor thread.
	 */
	private static class TimerUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(final Thread t, final Throwable e) {
			LOGGER.error("Unexpected uncaught exception in UserNotificationTimer. Thread was: " + t, e);
		}
	}
}
