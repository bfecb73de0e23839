/*
 * Holds the persisted run-time data of a counter-based trigger phase: the scheduled count, the
 * count when a pause began, the last count read, and an automation exception record. Every value
 * lives as a property of the runtime phase context reached through the model, so it survives
 * beyond this object. Each getter and setter locks on its enum constant, and each setter then
 * calls saveAfterSet with the action the caller passes in. increaseScheduledCounter builds on the
 * scheduled-counter getter and setter to do a locked read-add-write.
 */
package com.talvaria.mes.phase.counttrigger;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.shared.trigger.ITriggerPhaseExecutor0100;
import com.talvaria.mes.shared.trigger.ITriggerPhaseModel0100;
import com.talvaria.mes.shared.trigger.TriggerActionEnum0100;
import com.talvaria.mes.shared.trigger.TriggerPhaseModel0100;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model of count based trigger phase execution (model = data used during phase execution and provided to phase executor,
 * instances of this class manages the data and serves it to your phase)
 * 
 */
public class CounterBasedTriggerPhaseModel0100 extends TriggerPhaseModel0100 {
    private static final Log LOGGER = LogFactory.getLog(CounterBasedTriggerPhaseModel0100.class);

    /**
     * Each constant stores its value in the phase context under its own constant name. The three
     * counter constants store BigDecimals wrapped as measured values with an empty unit, and the
     * last one stores an exception record.
     */
    enum Property implements ITriggerPhaseModel0100.IContextProperty {
        SCHEDULED_COUNTER {
            @Override
            public BigDecimal getValue(TriggerPhaseModel0100 model) {
                // A missing property yields null rather than zero.
                IMeasuredValue mv = model.getContext().getMVProperty(toString());
                return mv != null ? mv.getValue() : null;
            }

            @Override
            public <T> void setValue(TriggerPhaseModel0100 model, T value) {
                // The value must be a BigDecimal or the cast throws ClassCastException, while null
                // stores null and so clears the property.
                MeasuredValue mv = value != null ? MeasuredValueUtilities.createMV((BigDecimal) value, "") : null;
                model.getContext().setMVProperty(toString(), mv);
            }
        },
        COUNTER_PAUSE_START {
            @Override
            public BigDecimal getValue(TriggerPhaseModel0100 model) {
                IMeasuredValue mv = model.getContext().getMVProperty(toString());
                return mv != null ? mv.getValue() : null;
            }

            @Override
            public <T> void setValue(TriggerPhaseModel0100 model, T value) {
                MeasuredValue mv = value != null ? MeasuredValueUtilities.createMV((BigDecimal) value, "") : null;
                model.getContext().setMVProperty(toString(), mv);
            }
        },
        COUNTER_LAST_VALUE {
            @Override
            public BigDecimal getValue(TriggerPhaseModel0100 model) {
                IMeasuredValue mv = model.getContext().getMVProperty(toString());
                return mv != null ? mv.getValue() : null;
            }

            @Override
            public <T> void setValue(TriggerPhaseModel0100 model, T value) {
                MeasuredValue mv = value != null ? MeasuredValueUtilities.createMV((BigDecimal) value, "") : null;
                model.getContext().setMVProperty(toString(), mv);
            }
        },
        AUTOMATION_EXCEPTION {
            @Override
            public IMESExceptionRecord getValue(TriggerPhaseModel0100 model) {
                return model.getContext().getExceptionRecordProperty(toString());
            }

            @Override
            public <T> void setValue(TriggerPhaseModel0100 model, T value) {
                // Any non-null value that is not an IMESExceptionRecord fails the cast with
                // ClassCastException.
                model.getContext().setExceptionRecordProperty(toString(), (IMESExceptionRecord) value);
            }
        };

        RtPhaseContext getContext(ITriggerPhaseExecutor0100 executor) {
            return executor.getRtPhaseContext();
        }
    }

    public CounterBasedTriggerPhaseModel0100(ITriggerPhaseExecutor0100 executor) {
        super(executor);
    }

    public BigDecimal getScheduledCounter() {
        // Locks on the enum constant, which is one object for the whole JVM, so every model
        // instance shares this lock for the scheduled counter.
        synchronized (Property.SCHEDULED_COUNTER) {
            return (BigDecimal) Property.SCHEDULED_COUNTER.getValue(this);
        }
    }

    public void setScheduledCounter(BigDecimal counter, TriggerActionEnum0100 doAfterSave) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("setScheduledCount: %s, doAfterSave: %s", counter, doAfterSave));
        }
        // Only the write is locked, and saveAfterSet runs after the lock is released.
        synchronized (Property.SCHEDULED_COUNTER) {
            Property.SCHEDULED_COUNTER.setValue(this, counter);
        }
        saveAfterSet(doAfterSave);
    }

    /**
     * Adds increase to the stored scheduled counter and saves through setScheduledCounter, e.g. a
     * stored 150 plus 50 stores 200. The lock covers both the read and the write, and Java
     * monitors are reentrant, so the nested locks in the getter and setter do not block this
     * thread.
     */
    public void increaseScheduledCounter(BigDecimal increase, TriggerActionEnum0100 doAfterSave) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("increaseScheduledCounter: %s, doAfterSave: %s", increase, doAfterSave));
        }
        synchronized (Property.SCHEDULED_COUNTER) {
            final BigDecimal scheduledCounter = getScheduledCounter();
            // If no scheduled counter has been set yet, nothing is written or saved, and only an
            // error is logged.
            if (scheduledCounter != null) {
                setScheduledCounter(scheduledCounter.add(increase), doAfterSave);
            } else {
                LOGGER.error("Scheduled counter was not defined for ");
            }
        }
    }

    /**
     * delegate method to access the context property: COUNTER_PAUSE_START; Note: synchronized to avoid parallel change
     * of data
     */
    public BigDecimal getCounterPauseStart() {
        synchronized (Property.COUNTER_PAUSE_START) {
            return (BigDecimal) Property.COUNTER_PAUSE_START.getValue(this);
        }
    }

    /**
     * Follows the same pattern as setScheduledCounter: a locked write of the pause-start count,
     * then saveAfterSet outside the lock.
     */
    public void setCounterPauseStart(BigDecimal counter, TriggerActionEnum0100 doAfterSave) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("setCounterPauseStart: %s, doAfterSave: %s", counter, doAfterSave));
        }
        synchronized (Property.COUNTER_PAUSE_START) {
            Property.COUNTER_PAUSE_START.setValue(this, counter);
        }
        saveAfterSet(doAfterSave);
    }

    public BigDecimal getCounterLastRead() {
        synchronized (Property.COUNTER_LAST_VALUE) {
            return (BigDecimal) Property.COUNTER_LAST_VALUE.getValue(this);
        }
    }

    /**
     * Stores the latest counter reading under COUNTER_LAST_VALUE, with the same locking and save
     * order as the other setters.
     */
    public void setCounterLastRead(BigDecimal counter, TriggerActionEnum0100 doAfterSave) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("setCounterLastRead: %s, doAfterSave: %s", counter, doAfterSave));
        }
        synchronized (Property.COUNTER_LAST_VALUE) {
            Property.COUNTER_LAST_VALUE.setValue(this, counter);
        }
        saveAfterSet(doAfterSave);
    }

    public IMESExceptionRecord getAutomationException() {
        synchronized (Property.AUTOMATION_EXCEPTION) {
            return (IMESExceptionRecord) Property.AUTOMATION_EXCEPTION.getValue(this);
        }
    }

    /**
     * Stores the exception record unchanged under AUTOMATION_EXCEPTION, where null is passed on to
     * the context as well.
     */
    public void setAutomationException(IMESExceptionRecord exception, TriggerActionEnum0100 doAfterSave) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("setAutomationException: %s, doAfterSave: %s", exception, doAfterSave));
        }
        synchronized (Property.AUTOMATION_EXCEPTION) {
            Property.AUTOMATION_EXCEPTION.setValue(this, exception);
        }
        saveAfterSet(doAfterSave);
    }
}
