/*
 * Holds one shared scheduled thread pool, as an enum singleton, that runs event processors off the
 * event threads. The pool size comes from a system property, defaulting to 10 threads.
 * shutdownProcessing stops the pool, and prepareProcessing builds a fresh pool if the current one
 * was shut down, so the two bracket a processing period. submitEvent runs work at once and logs a
 * rejection instead of throwing, while scheduleEvent delays work and does not catch rejections.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Allows to asynchronously execute event processors given as {@link Callable}.<br/>
 */
public enum EBRDistributedExecutionASEventScheduler {

    INSTANCE;

    private static final Log LOGGER = LogFactory.getLog(EBRDistributedExecutionASEventScheduler.class);

    private static final String NUMBER_OF_THREADS_SYSTEM_PROPERTY = "EBRDistributedExecutionASEventScheduler.numberOfThreads";
    /**
     * Read once when the enum is initialized; a non-numeric value makes Integer.parseInt throw and
     * the enum fails to initialize.
     */
    private final int threadPoolSize = Integer.parseInt(System.getProperty(NUMBER_OF_THREADS_SYSTEM_PROPERTY, "10"));
    /**
     * Worker threads get numbered names, and any exception that escapes a worker thread is logged
     * as an error.
     */
    private ThreadFactory threadFactory = new BasicThreadFactory.Builder().namingPattern("Notification-worker-%d").uncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LOGGER.error("Unexpected exception in notification thread: " + t, e);
        }
    }).build();
    private ScheduledExecutorService scheduler = createScheduledExecutor();

    private ScheduledExecutorService createScheduledExecutor() {
        return Executors.newScheduledThreadPool(threadPoolSize, threadFactory);
    }

    /**
     * Needed before submitting after a shutdown, because a shut-down executor rejects new tasks; a
     * pool that is still running is kept as is.
     */
    public void prepareProcessing() {
        LOGGER.debug("prepareProcessing");
        if (scheduler.isShutdown()) {
            scheduler = createScheduledExecutor();
        }
    }

    /**
     * Waits 10 seconds for running and queued tasks, then cancels the queue with shutdownNow and
     * waits another 10 seconds, so it can block for about 20 seconds.
     */
    public void shutdownProcessing() {
        LOGGER.debug("shutdownProcessing");
        scheduler.shutdown();
        try {
            if (!scheduler.awaitTermination(10L, TimeUnit.SECONDS)) {
                final List<Runnable> list = scheduler.shutdownNow();
                final int i = list.isEmpty() ? 0 : list.size();
                LOGGER.info("Could not shutdown processors (first attempt). Time out occurred. Now attemps to stop tasks ... (nr not executed tasks=" + i + ") and terminate again.");
                if (!scheduler.awaitTermination(10L, TimeUnit.SECONDS)) {
                    LOGGER.warn("executeLaterExecutor thread did not terminate.");
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A rejected task is logged and dropped rather than thrown, so the event handler that
     * submitted it carries on.
     */
    void submitEvent(final Callable<Void> eventProcessor) {
        try {
            scheduler.submit(eventProcessor);
        } catch (final RejectedExecutionException e) {
            // this situation should only occur during server shutdown
            LOGGER.error("Event could not be submitted. This should only happen during EBR server shutdown. " + "The event will be recovered on restart.", e);
        }
    }

    /**
     * Unlike submitEvent, a RejectedExecutionException from a shut-down pool reaches the caller.
     */
    void scheduleEvent(final Callable<?> eventProcessor, int delay, TimeUnit unit) {
        scheduler.schedule(eventProcessor, delay, unit);
    }

}
