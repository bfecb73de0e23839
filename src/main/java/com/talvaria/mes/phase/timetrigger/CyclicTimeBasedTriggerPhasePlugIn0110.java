package com.talvaria.mes.phase.timetrigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.shared.trigger.AbstractTriggerPhasePlugIn0110;
import com.talvaria.mes.shared.trigger.ITriggerPhasePlugIn0110;
import com.talvaria.mes.shared.trigger.ParameterHelper0110;
import com.talvaria.mes.shared.trigger.TriggerActionEnum0110;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fires a template trigger once, delayTime after a template becomes active, and then every
 * cycleTime. The next trigger time is kept in the model, and null there means no schedule. A pause
 * either shifts the schedule by the pause length or restarts it at the continue time.
 */
public class CyclicTimeBasedTriggerPhasePlugIn0110
        extends AbstractTriggerPhasePlugIn0110<TimeBasedTriggerPhaseModel0110>
        implements
            ITriggerPhasePlugIn0110<TimeBasedTriggerPhaseModel0110> {

    private static final Log LOGGER = LogFactory
        .getLog(CyclicTimeBasedTriggerPhasePlugIn0110.class);

    // name of S88-Parameter
    final static String PARAMETER_DELAY_TIME = "Delay time";
    /**
     * Used both at runtime and by TimeTriggerScriptlet0110 when the parameter is read. A change
     * here shows up in both places.
     */
    final static MESDuration MIN_DELAY_TIME = MESDuration.create(0L,
        TimeUnit.SECONDS);

    // name of S88-Parameter
    final static String PARAMETER_CYCLE_TIME = "Cycle time";
    /**
     * Also used by TimeTriggerScriptlet0110, so the report shows the same cycle time that the
     * plug-in uses.
     */
    final static MESDuration MIN_CYCLE_TIME = MESDuration.create(30L,
        TimeUnit.SECONDS);

    private MESDuration delayTime;
    private MESDuration cycleTime;
    /**
     * Set by onResume while paused. It is read and cleared by the next onContinueAfterPause, which
     * then restarts the schedule at the continue time instead of shifting it.
     */
    private boolean triggerImmediatelyOnContinueAfterPause;

    public CyclicTimeBasedTriggerPhasePlugIn0110() {
        super();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Additionally reads the parameter values.
     */
    @Override
    public synchronized void startup() {
        LOGGER.trace("onStartup");
        super.startup();
        // The parameters are read once per startup. Later parameter changes only take effect at
        // the next startup.
        initializeParameterAttributes();
    }

    /**
     * Reads parameter values and initializes accordant attributes.
     */
    protected void initializeParameterAttributes() {
        delayTime = ParameterHelper0110.getDurationWithMinDefault(
            this.getDurationAttributeFromParameter(PARAMETER_DELAY_TIME),
            MIN_DELAY_TIME);
        cycleTime = ParameterHelper0110.getDurationWithMinDefault(
            this.getDurationAttributeFromParameter(PARAMETER_CYCLE_TIME),
            MIN_CYCLE_TIME);
        LOGGER.info(
            String.format("Parameters: delay: %s, cycle: %s", delayTime, cycleTime));
    }


    /**
     * @return The value of the "Delay time" parameter
     */
    public synchronized MESDuration getDelayTime() {
        return delayTime;
    }

    /**
     * @return The value of the "Cycle time" parameter
     */
    public synchronized MESDuration getCycleTime() {
        return cycleTime;
    }

    /**
     * Creates a new instance of {@link TimeBasedTriggerPhaseModel0110}.
     */
    @Override
    public TimeBasedTriggerPhaseModel0110 createModel() {
        return new TimeBasedTriggerPhaseModel0110(getPhaseExecutor());
    }


    /**
     * Initiates the trigger schedule.
     */
    public synchronized void onStart() {
        LOGGER.trace("onStart");
        // initialize the schedule
        getModel().setScheduledTriggerTime(null, TriggerActionEnum0110.NO_SAVE);
    }

    /**
     * Computes the next trigger time based on the current schedule.
     */
    public synchronized void onResume() {
        LOGGER.trace("onResume");
        final TimeBasedTriggerPhaseModel0110 model = getModel();

        // if the schedule is active then the next trigger time is known
        if (model.isScheduleActive()) {
            final Time currentTime = getCurrentTime();

            // While paused, no task is scheduled here. The scheduling is left to
            // onContinueAfterPause.
            if (!isPaused()) {
                // if a trigger was missed, reset the scheduled time to now
                if (triggerMissed(currentTime)) {
                    // scheduleTask uses delay = scheduled - now, and callback skips a negative
                    // delay. Moving a past time to now gives a delay of zero, so the missed
                    // trigger fires instead of being dropped.
                    model.setScheduledTriggerTime(currentTime,
                        TriggerActionEnum0110.NO_SAVE);
                }

                scheduleTask(currentTime);
            } else {
                // when the phase has been paused, then a new trigger time
                // should be set on the next continue
                if ((model.getPauseStart() == null) ||
                        triggerMissed(model.getPauseStart())) {
                    triggerImmediatelyOnContinueAfterPause = true;
                }
            }
        }
    }

    /**
     * @return true if the scheduled trigger time is in the past
     */
    private boolean triggerMissed(final Time now) {
        // A null time never counts as missed. A time equal to now is also not missed.
        final Time scheduledTriggerTime = getModel().getScheduledTriggerTime();
        return ((scheduledTriggerTime != null) &&
                (scheduledTriggerTime.compareTo(now) < 0));
    }

    /**
     * Broadcasts next trigger time to all eto template observers already
     * regsitered.
     */
    public synchronized void onTemplateObserverStarted() {
        LOGGER.trace("onTemplateObserverStarted");

        onNextTriggerEventRequest();
    }

    /**
     * Computes a new trigger time adding the configure delay time and uses the
     * current time as base.
     */
    public synchronized void onTemplateActive() {
        LOGGER.trace("onTemplateActive");

        final Time currentTime = getCurrentTime();
        final TimeBasedTriggerPhaseModel0110 model = getModel();

        // The first call does not save, so the set and the add are persisted together in one save.
        // Example: now 10:00:00 with delay 0 s gives 10:00:00, which is a zero delay and fires at
        // once.
        model.setScheduledTriggerTime(currentTime, TriggerActionEnum0110.NO_SAVE);
        model.increaseScheduledTriggerTime(delayTime, TriggerActionEnum0110.SAVE);

        if (!isPaused()) {
            scheduleTask(currentTime);
        }
    }

    /**
     * Clears the trigger time and cancels the schedule
     */
    public synchronized void onNoTemplateActive() {
        LOGGER.trace("onNoTemplateActive");

        // Null ends the schedule. A callback already queued sees no active schedule and does not
        // reschedule.
        getModel().setScheduledTriggerTime(null, TriggerActionEnum0110.SAVE);
        cancelScheduledFuture();
    }

    /**
     * Immediately executes the broadcast to all template observers.
     */
    public synchronized void onNextTriggerEventRequest() {
        final Time scheduledTriggerTime =
                getModel().getScheduledTriggerTime();
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(
                "onNextTriggerEventRequest, scheduledTriggerTime: " + scheduledTriggerTime);
        }
        // Nothing is sent when no schedule is active.
        nextTriggerTimeBroadCast(scheduledTriggerTime);
    }

    /**
     * The schedule should be cancelled after a phase was paused.
     */
    public synchronized void onPause(final Time pauseStart) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("onPause pauseStart: %s", pauseStart));
        }
        // The scheduled time stays in the model, so onContinueAfterPause can shift it or replace
        // it.
        cancelScheduledFuture();
    }

    /**
     * Depending on whether
     * <ol>
     * <li>the phase pauses not the first time, and</li>
     * <li>the time when the phase was entered into pause state is known,</li>
     * </ol>
     * then computes a new trigger schedule by extending the previous schedule
     * with the "real" pause time, i.e. the time when pause was ended minus the
     * time when pause was started. Otherwise the next trigger is scheduled for
     * the time when pause was ended.
     */
    public synchronized void onContinueAfterPause(final Time pauseStart,
        final Time continueAfterPause) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format(
                "onContinueAfterPause pauseStart: %s, continueAfterPause: %s",
                pauseStart, continueAfterPause));
        }

        final TimeBasedTriggerPhaseModel0110 model = getModel();
        if (model.isScheduleActive()) {
            // In the else branch the schedule is shifted by the pause length. Example: scheduled
            // 10:05, paused 10:02, continued 10:10. The delta is 8 min, so the next trigger is at
            // 10:13.
            if (triggerImmediatelyOnContinueAfterPause || (pauseStart == null)) {
                triggerImmediatelyOnContinueAfterPause = false;
                model.setScheduledTriggerTime(continueAfterPause,
                    TriggerActionEnum0110.NO_SAVE);
            } else {
                // this is not the first pause state
                model.increaseScheduledTriggerTime(
                    MESDuration.delta(continueAfterPause, pauseStart),
                    TriggerActionEnum0110.NO_SAVE);
            }
            scheduleTask(continueAfterPause);
        }
    }

    /**
     * Carries the delay the task was scheduled with, so callback can tell when the trigger time
     * was already past. It locks the plug-in so the callback cannot interleave with the
     * synchronized lifecycle handlers.
     */
    private class CallableWithDelay implements Callable<Void> {

        private final MESDuration delay;

        CallableWithDelay(final MESDuration theDelay) {
            this.delay = theDelay;
        }

        @Override
        public Void call() {
            synchronized (CyclicTimeBasedTriggerPhasePlugIn0110.this) {
                LOGGER.trace("call");
                return callback(delay);
            }
        }
    }


    // ---------------------------------------------------------------------
    // private methods

    private void scheduleTask(final Time now) {
        final Time scheduledTriggerTime = getModel().getScheduledTriggerTime();
        // Negative when the scheduled time is before now. Callback then skips the trigger.
        final MESDuration delay = MESDuration.delta(scheduledTriggerTime, now);
        scheduleTask(new CallableWithDelay(delay), delay);
        // inform other activities
        nextTriggerTimeBroadCast(scheduledTriggerTime);
    }

    /**
     * Broadcast a ETO_TEMPLATE_NEXT_TRIGGER_TIME_BROADCAST message with the
     * trigger time for the templates returned by
     * {@link #getTemplatesAvailable()}.
     *
     * @param scheduledTriggerTime the time of next trigger
     */
    private void nextTriggerTimeBroadCast(final Time scheduledTriggerTime) {
        if (scheduledTriggerTime != null) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("nextTriggerTimeBroadcast: scheduledTriggerTime: " +
                        scheduledTriggerTime);
            }

            final List templatesAvailable =
                    getTemplatesAvailable();
            final ETOTemplateMessage message =
                    ETOTemplateMessageFactory.ETO_TEMPLATE_NEXT_TRIGGER_TIME_BROADCAST.createMessageWithTriggerTime(
                        templatesAvailable, scheduledTriggerTime);
            try {
                MessagingActivity.getInstance().send(message);
            } catch (final JMSException e) {
                LOGGER.error("Sending next trigger broadcast failed", e);
            }
        }
    }

    /**
     * Callback that triggers the event triggering logic.
     *
     * @param delay the delay passed when the current callback was scheduled
     */
    Void callback(final MESDuration delay) {

        // Each callback moves the schedule on by one cycleTime before deciding whether to trigger.
        // When the schedule is several cycles behind, each callback skips one cycle until the
        // trigger time is back in the future.
        final TimeBasedTriggerPhaseModel0110 model = getModel();

        // With no schedule, or while paused, nothing is rescheduled, and the chain of callbacks
        // stops here.
        if (model.isScheduleActive() && !isPaused()) {
            final Time currentTime = getCurrentTime();

            // Example: scheduled 10:00:00 with cycle 30 s gives a next trigger at 10:00:30. The
            // next delay is measured from the time read above.
            model.increaseScheduledTriggerTime(cycleTime,
                TriggerActionEnum0110.NO_SAVE);

            if (delay.getSignum() == -1) {
                LOGGER.error(
                    "Trigger event was scheduled in the past. Trigger event will be skipped.");

                // just save the model
                model.save();
            } else {
                // trigger the event and save the model
                triggerEvent(TriggerActionEnum0110.SAVE);
            }

            scheduleTask(currentTime);
        }

        return null;
    }

}
