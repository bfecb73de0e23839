/*
 * Keeps one phase's next trigger time in its runtime phase context, so the value lives with that
 * context and not in a field of this object. A null time means no schedule is active. Reads and
 * writes lock on the shared enum constant, so every instance uses the same monitor. Setting the
 * time passes the trigger action on to saveAfterSet, which decides whether the change is saved.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCyclicTriggerPhaseModel0200 extends TriggerPhaseModel0200 {
    private static final Log LOGGER = LogFactory.getLog(AbstractCyclicTriggerPhaseModel0200.class);

    /**
     * Each constant stores its value under its own name as a time property of the model's context.
     */
    enum Property implements ITriggerPhaseModel0200.IContextProperty {
        SCHEDULED_TRIGGER_TIME() {
            @Override
            public Time getValue(ITriggerPhaseModel0200 model) {
                return model.getContext().getTimeProperty(this.toString());
            }

            @Override
            public <T> void setValue(ITriggerPhaseModel0200 model, T value) {
                model.getContext().setTimeProperty(this.toString(), (Time) value);
            }
        };

        RtPhaseContext getContext(ITriggerPhaseExecutor0200 executor) {
            return executor.getRtPhaseContext();
        }
    }

    public AbstractCyclicTriggerPhaseModel0200(ITriggerPhaseExecutor0200 executor) {
        super(executor);
    }

    public Time getScheduledTriggerTime() {
        // The enum constant is static, so this lock is shared across all models and threads, not
        // held per instance.
        synchronized (Property.SCHEDULED_TRIGGER_TIME) {
            return Property.SCHEDULED_TRIGGER_TIME.getValue(this);
        }
    }

    public void setScheduledTriggerTime(Time time, TriggerActionEnum0200 tae) {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace(String.format("setScheduledTriggerTime: %s, doAfterSave: %s", time, tae));
        synchronized (Property.SCHEDULED_TRIGGER_TIME) {
            Property.SCHEDULED_TRIGGER_TIME.setValue(this, time);
        }
        saveAfterSet(tae);
    }

    public void increaseScheduledTriggerTime(MESDuration duration, TriggerActionEnum0200 tae) {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace(String.format("increaseScheduledTriggerTime: %s, doAfterSave: %s", duration, tae));
        // The read and the write run under one hold of the monitor so no other update can come
        // between them; the inner synchronized blocks re-enter the same lock. For example, 10:00
        // plus 15 minutes is stored as 10:15.
        synchronized (Property.SCHEDULED_TRIGGER_TIME) {
            Time scheduledTriggerTime = MESDuration.add(getScheduledTriggerTime(), duration);
            setScheduledTriggerTime(scheduledTriggerTime, tae);
        }
    }

    public boolean isScheduleActive() {
        return getScheduledTriggerTime() != null;
    }

}
