/*
 * Drives a repeating trigger from the phase lifecycle callbacks, keeping the next due time in the
 * model and one pending task. Template activation lets the subclass set the first time, then
 * schedules a task whose delay runs from now to that time. When the task fires, callback moves the
 * time forward by one cycle, fires or skips the trigger, and schedules again. Pause cancels the
 * task, and continuing shifts or resets the time before scheduling again. The lifecycle methods
 * are synchronized and the task locks the same plug-in monitor, so they never run at the same time
 * as each other.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCyclicTriggerPhasePlugIn0200<ModelType extends AbstractCyclicTriggerPhaseModel0200>
        extends AbstractTriggerPhasePlugIn0200<ModelType>
        implements ITriggerPhasePlugIn0200<ModelType> {
    private static final Log LOGGER = LogFactory.getLog(AbstractCyclicTriggerPhasePlugIn0200.class);

    /**
     * Set in startup and used by callback to step the schedule, so startup must run first.
     */
    private MESDuration cycleTime;
    /**
     * Set by onResume while paused and cleared when onContinueAfterPause uses it.
     */
    private boolean triggerImmediatelyOnContinueAfterPause;

    @Override
    public synchronized void startup() {
        LOGGER.trace("onStartup");
        super.startup();
        initializeParameterAttributes();
    }

    protected void initializeParameterAttributes() {
        MESDuration minimumCycleTime = getMinimumCycleTime();
        cycleTime = ParameterHelper0200.getDurationWithMinDefault(getCycleTimeDuration(), minimumCycleTime);
        LOGGER.info(String.format("Parameters: cycle: %s", cycleTime));
    }

    protected abstract MESDuration getMinimumCycleTime();

    protected abstract MESDuration getCycleTimeDuration();

    @Override
    public synchronized void onStart() {
        LOGGER.trace("onStart");
        // Clears any schedule left over from earlier, without saving.
        getModel().setScheduledTriggerTime(null, TriggerActionEnum0200.NO_SAVE);
    }

    @Override
    public synchronized void onResume() {
        LOGGER.trace("onResume");
        final ModelType model = getModel();
        // With no schedule there is nothing to restore. If not paused, an overdue time is pulled
        // up to now so the delay is not negative and the trigger fires right away. If paused and
        // the due time came before the pause began, or the pause start is unknown, the next
        // continue fires at once.
        if (model.isScheduleActive()) {
            final Time now = getCurrentTime();
            if (!isPaused()) {
                if (triggerMissed(now))
                    model.setScheduledTriggerTime(now, TriggerActionEnum0200.NO_SAVE);
                scheduleTask(now);
            } else if (model.getPauseStart() == null || triggerMissed(model.getPauseStart()))
                triggerImmediatelyOnContinueAfterPause = true;
        }
    }

    private boolean triggerMissed(Time time) {
        final Time scheduledTriggerTime = getModel().getScheduledTriggerTime();
        // Overdue only when strictly earlier than the given time; an equal time or no schedule
        // counts as not missed.
        return scheduledTriggerTime != null && scheduledTriggerTime.compareTo(time) < 0;
    }

    @Override
    public synchronized void onTemplateActive() {
        LOGGER.trace("onTemplateActive");
        final ModelType model = getModel();
        Time now = getCurrentTime();
        updateScheduledTriggerTimesOfModel(model, now);
        if (!isPaused()) {
            scheduleTask(now);
        }
    }

    protected abstract void updateScheduledTriggerTimesOfModel(ModelType model, Time now);

    @Override
    public synchronized void onNoTemplateActive() {
        LOGGER.trace("onNoTemplateActive");
        // Unlike pause, this clears the schedule for good and saves it, so isScheduleActive turns
        // false.
        getModel().setScheduledTriggerTime(null, TriggerActionEnum0200.SAVE);
        cancelScheduledFuture();
    }

    @Override
    public synchronized void onPause(Time pauseStart) {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace(String.format("onPause pauseStart: %s", pauseStart));
        cancelScheduledFuture();
    }

    @Override
    public synchronized void onContinueAfterPause(Time pauseStart, Time continueAfterPause) {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace(String.format("onContinueAfterPause pauseStart: %s, continueAfterPause: %s", pauseStart, continueAfterPause));
        final ModelType model = getModel();
        if (model.isScheduleActive()) {
            // Shifting keeps the time left before the trigger. For example, due 10:05 with a pause
            // from 10:00 to 10:20 gives 10:25, which is five minutes after continuing.
            if (triggerImmediatelyOnContinueAfterPause || pauseStart == null) {
                triggerImmediatelyOnContinueAfterPause = false;
                model.setScheduledTriggerTime(continueAfterPause, TriggerActionEnum0200.NO_SAVE);
            } else {
                // shift the schedule by the length of the pause
                MESDuration duration = MESDuration.delta(continueAfterPause, pauseStart);
                model.increaseScheduledTriggerTime(duration, TriggerActionEnum0200.NO_SAVE);
            }
            scheduleTask(continueAfterPause);
        }
    }

    private class CallableWithDelay implements Callable<Void> {
        private final MESDuration delay;

        CallableWithDelay(MESDuration delay) {
            this.delay = delay;
        }

        @Override
        public Void call() {
            synchronized (AbstractCyclicTriggerPhasePlugIn0200.this) {
                LOGGER.trace("call");
                return callback(delay);
            }
        }
    }

    private void scheduleTask(Time now) {
        // The delay is the scheduled time minus now, and it is negative if that time has already
        // passed.
        MESDuration duration = MESDuration.delta(getModel().getScheduledTriggerTime(), now);
        scheduleTask(new CallableWithDelay(duration), duration);
    }

    Void callback(MESDuration duration) {
        final ModelType model = getModel();
        // Checked again because the schedule may have been cleared or paused after the task was
        // queued.
        if (model.isScheduleActive() && !isPaused()) {
            final Time now = getCurrentTime();
            // The cycle step comes first so the next task is set up from the new time. For
            // example, due 10:00 with a 15 minute cycle becomes 10:15.
            model.increaseScheduledTriggerTime(cycleTime, TriggerActionEnum0200.NO_SAVE);

            // A negative delay at scheduling means the time had already passed, so this round only
            // saves the new time and does not fire.
            if (duration.getSignum() == -1) {
                LOGGER.error("Trigger event was scheduled in the past. Trigger event will be skipped.");
                model.save();
            } else {
                triggerEvent(TriggerActionEnum0200.SAVE);
            }

            // Uses now taken before the trigger, so time spent firing does not add to the next
            // delay.
            scheduleTask(now);
        }
        return null;
    }
}
