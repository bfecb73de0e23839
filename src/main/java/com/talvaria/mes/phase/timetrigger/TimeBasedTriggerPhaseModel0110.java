package com.talvaria.mes.phase.timetrigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.shared.trigger.ITriggerPhaseExecutor0110;
import com.talvaria.mes.shared.trigger.ITriggerPhaseModel0110;
import com.talvaria.mes.shared.trigger.TriggerActionEnum0110;
import com.talvaria.mes.shared.trigger.TriggerPhaseModel0110;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the next trigger time in the runtime phase context, where null means no active schedule.
 */
public class TimeBasedTriggerPhaseModel0110 extends TriggerPhaseModel0110 {

    private static final Log LOGGER = LogFactory
        .getLog(TimeBasedTriggerPhaseModel0110.class);

    /**
     * Unique keys identifying phase model properties. Each constant name is the
     * name under which a specific property is stored in the corresponding
     * context.
     */
    enum Property implements ITriggerPhaseModel0110.IContextProperty {

        /**
         * The time of the next trigger.
         */
        SCHEDULED_TRIGGER_TIME {

            @Override
            public Time getValue(final TriggerPhaseModel0110 model) {
                // The context key is the constant name. Renaming SCHEDULED_TRIGGER_TIME changes
                // the key and loses the stored times.
                return model.getContext().getTimeProperty(toString());
            }

            @Override
            public <T> void setValue(final TriggerPhaseModel0110 model,
                final T value) {
                model.getContext().setTimeProperty(toString(), (Time) value);
            }
        };

        /**
         * @param executor the phase executor
         * @return the runtime phase context of the passed phase executor
         */
        RtPhaseContext getContext(final ITriggerPhaseExecutor0110 executor) {
            return executor.getRtPhaseContext();
        }
    }

    public TimeBasedTriggerPhaseModel0110(
        final ITriggerPhaseExecutor0110 executor) {
        super(executor);
    }

    /**
     * @return the time of the next trigger, or null if no schedule is active
     */
    public Time getScheduledTriggerTime() {
        // Locks on the enum constant, which is a single instance in the JVM. The lock is therefore
        // shared by every model, not held per model.
        synchronized (Property.SCHEDULED_TRIGGER_TIME) {
            return (Time) Property.SCHEDULED_TRIGGER_TIME.getValue(this);
        }
    }

    /**
     * Sets the time of the next trigger and saves depending on the passed action.
     */
    public void setScheduledTriggerTime(final Time value,
        final TriggerActionEnum0110 doAfterSet) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format(
                "setScheduledTriggerTime: %s, doAfterSave: %s", value,
                doAfterSet));
        }
        synchronized (Property.SCHEDULED_TRIGGER_TIME) {
            Property.SCHEDULED_TRIGGER_TIME.setValue(this, value);
        }
        // The save runs outside the lock.
        saveAfterSet(doAfterSet);
    }

    /**
     * Adds the passed duration to the time of the next trigger.
     */
    public void increaseScheduledTriggerTime(final MESDuration duration,
        final TriggerActionEnum0110 doAfterSet) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format(
                "increaseScheduledTriggerTime: %s, doAfterSave: %s", duration,
                doAfterSet));
        }
        // The lock is held across the read, add and write so that no other set can land between
        // them. Reentry from setScheduledTriggerTime takes the same monitor.
        synchronized (Property.SCHEDULED_TRIGGER_TIME) {
            setScheduledTriggerTime(
                MESDuration.add(getScheduledTriggerTime(), duration), doAfterSet);
        }
    }

    /**
     * @return true if there is an active schedule
     */
    public boolean isScheduleActive() {
        return getScheduledTriggerTime() != null;
    }
}
