/*
 * Runs delayed callables for server-side phases on one shared scheduled pool and keeps track of
 * them per runtime operation. scheduleExecution checks that the phase's runtime step is running,
 * wraps the callable, records the wrapper under the phase's parent operation and schedules it.
 * When a wrapper runs, it forwards any exception to ServerSideErrorHandler and then removes itself
 * from the map. cancelOutstandingScheduledCallablesOfPhases takes all entries of one operation out
 * of the map and cancels their futures. Every access to the shared map is synchronized on the map
 * itself.
 */
package com.talvaria.mes.apps.ebr.ifc.oes;

import com.talvaria.activityset.ActivitySetContainerWithThreadPool;
import com.talvaria.mes.apps.ebr.ifc.phase.IServerSidePhaseExecutor;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread pool for allowing the Phases to execute further scheduled callables. This class shall not be used directly. Use only the <code>schedule</code> methods of the phase executors. Using commons concurrent API for exception handling.
 */
public class PhaseThreadPoolScheduledExecutor extends ScheduledThreadPoolExecutor {
    private static final Log LOGGER = LogFactory.getLog(PhaseThreadPoolScheduledExecutor.class);

    /**
     * Created when the class loads and shared by every phase executor. The constructor is private,
     * so this is the only instance.
     */
    private static final PhaseThreadPoolScheduledExecutor PHASE_THREAD_POOL = new PhaseThreadPoolScheduledExecutor();
    /**
     * Holding the scheduled further executions per operation until they have run or are cancelled.
     */
    private static final MultiMap<IMESRtOperation, ScheduledFutureExecutionWrapper> SCHEDULED_WRAPPED_CALLABLES = new MultiMap<IMESRtOperation, ScheduledFutureExecutionWrapper>();

    private PhaseThreadPoolScheduledExecutor() {
        // The thread count comes from ActivitySetContainerWithThreadPool. Worker threads are named
        // with a running number, and any throwable that escapes a worker thread is reported
        // through the handler class below.
        super(ActivitySetContainerWithThreadPool.numberOfThreads(), new BasicThreadFactory.Builder().namingPattern("PhaseThreadPool-workerthread-%d").uncaughtExceptionHandler(new PhaseThreadPoolUncaughtExceptionHandler()).build());
    }

    /**
     * Returns null instead of a future when the scheduling is denied, so callers must handle a
     * null result.
     */
    public static <V> ScheduledFuture<V> scheduleExecution(final IServerSidePhaseExecutor phaseExecutor, final Callable<V> callable, final MESDuration delay) {
        final int persistentState = phaseExecutor.getRtPhase().getRuntimeActivitySetStep().getPersistentState();
        // 1 is the running state of the RASS
        if (persistentState != 1) {
            LOGGER.error("Denied the scheduling of further callable for a Phase because its RASS was not running (state=1), but: " + persistentState + ". " + S88ContextLogger.getRtPhaseInfos(phaseExecutor.getRtPhase()));
            return null;
        }
        // The delay becomes a long count of MESDuration.BASE_UNIT, and the same unit is passed to
        // schedule so that the two agree.
        final TimeUnit unit = MESDuration.BASE_UNIT;
        final long delayValue = delay.convertToLong(unit);
        final ScheduledFutureExecutionWrapper<V> wrapper = new ScheduledFutureExecutionWrapper<>(callable, phaseExecutor);

        ScheduledFuture<V> future;
        // Adding the wrapper, scheduling it and storing its future all happen under one lock. A
        // cancel therefore never finds a wrapper whose future is still null. With a zero delay,
        // the wrapper's own removal in its finally block also waits until it has been added.
        synchronized (SCHEDULED_WRAPPED_CALLABLES) {
            // Keyed by the phase's parent operation, so one cancel call covers every phase of that
            // operation.
            SCHEDULED_WRAPPED_CALLABLES.add(phaseExecutor.getRtPhase().getParent(), wrapper);
            future = PHASE_THREAD_POOL.schedule(wrapper, delayValue, unit);
            wrapper.setScheduledExecution(future);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Scheduled callable for " + S88ContextLogger.getRtPhaseInfos(phaseExecutor.getRtPhase()));
            }
        }
        return future;
    }

    public static void cancelOutstandingScheduledCallablesOfPhases(final IMESRtOperation rtOperation) {
        final Collection<ScheduledFutureExecutionWrapper> scheduledWrapped;
        // Entries are taken out under the lock, but the futures are cancelled after the lock is
        // released, so running tasks can take the lock for their own removal.
        synchronized (SCHEDULED_WRAPPED_CALLABLES) {
            scheduledWrapped = SCHEDULED_WRAPPED_CALLABLES.get(rtOperation);
            SCHEDULED_WRAPPED_CALLABLES.remove(rtOperation);
        }
        for (ScheduledFutureExecutionWrapper scheduledFutureExecutionWrapper : scheduledWrapped) {
            // cancel(true) interrupts a running callable and returns false for futures that are
            // already done or cancelled, so only callables that were still pending or running
            // produce the warning.
            if (scheduledFutureExecutionWrapper.scheduledFuture.cancel(true)) {
                LOGGER.warn("Cancelled outstanding scheduled callable of phase. Your phase should cancel outstanding schedules itself on completion, cancel or hold event. " + S88ContextLogger.getRtPhaseInfos(scheduledFutureExecutionWrapper.phaseExecutor.getRtPhase()));
            }
        }
    }

    /**
     * Only reports the setting: when pooling is off it logs two errors and returns false, and the
     * caller decides what follows.
     */
    public static boolean checkThreadPoolingEnabled() {
        final boolean useThreadPooling = ActivitySetContainerWithThreadPool.useThreadPooling();
        if (!useThreadPooling) {
            LOGGER.error("This server must only be used with thread pooling enabled.");
            LOGGER.error("Please setup JVM parameter: -DActivitySetContainerWithThreadPool.numberOfThreads=100");
        }
        return useThreadPooling;
    }

    private static class ScheduledFutureExecutionWrapper<V> implements Callable<V> {
        private final Callable<V> wrappedCallable;
        private final IServerSidePhaseExecutor phaseExecutor;
        /**
         * Null until scheduleExecution stores the future returned by the pool.
         */
        private ScheduledFuture<V> scheduledFuture;

        private ScheduledFutureExecutionWrapper(final Callable<V> furtherExecution, final IServerSidePhaseExecutor thePhaseExecutor) {
            wrappedCallable = furtherExecution;
            phaseExecutor = thePhaseExecutor;
        }

        private void setScheduledExecution(final ScheduledFuture<V> scheduledExecution) {
            scheduledFuture = scheduledExecution;
        }

        @Override
        public V call() {
            // Returns the wrapped result. If an Exception is thrown, it is reported with the phase
            // and null is returned, so the future completes normally instead of failing.
            try {
                return wrappedCallable.call();
            } catch (Exception e) {
                ServerSideErrorHandler.handleServerSideErrors("Unexpected issue in rtPhase.", e, phaseExecutor.getRtPhase());
            } finally {
                // Runs whatever the outcome. Removing by key and value leaves the other wrappers
                // of the same operation in place.
                synchronized (SCHEDULED_WRAPPED_CALLABLES) {
                    SCHEDULED_WRAPPED_CALLABLES.remove(phaseExecutor.getRtPhase().getParent(), this);
                }
            }
            return null;
        }
    }

    private static class PhaseThreadPoolUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(final Thread t, final Throwable e) {
            ServerSideErrorHandler.handleServerSideErrors("Unexpected uncaught exception in Phase thread pool. Thread was: " + t, e);
        }
    }
}
