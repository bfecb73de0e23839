package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class that takes {@link CockpitRenderTask}s from a internal queue and processes them in order to (re-) render the {@link CockpitView}.
 * <p> Note that this {@link CockpitRenderTaskWorker} is actually an own thread.
 *
 */
public class CockpitRenderTaskWorker implements Runnable {
    private static final Log LOGGER = LogFactory.getLog(CockpitRenderTaskWorker.class);
    
    /** Delay in [ms] before each {@link CockpitView#renderCockpit(boolean)}-call being executed. */
    private static final long DELAY = 100;
    
    /** The ExecutorService to use for processing instances of {@link CockpitRenderTaskWorker}. */
    private static ExecutorService scheduler = createSingleThreadExecutor();
    
    /** The queue of {@link CockpitRenderTask}s to process. */
    private final CockpitRenderTaskQueue queue = new CockpitRenderTaskQueue();
    
    /** The Cockpit View to render. */
    private final CockpitView viewToRender;

    /**
     * The worker thread replaces this latch before each render, and the Swing event thread counts
     * it down. It is volatile so the event thread sees the latch the worker is waiting on.
     */
    private volatile CountDownLatch renderCompleted = new CountDownLatch(1); // must be reset before each task
    
    /** WorkerUncaughtExceptionHandler NOTE: This is a nested class.  */
    private static class WorkerUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(final Thread t, final Throwable e) {
            LOGGER.error("Unexpected uncaught exception in ServerRecoveryWorker. Thread was: " + t, e);
        }
    }
    
    /** create single Scheduler-Thread. */
    private static ExecutorService createSingleThreadExecutor() {
        // One thread is shared by all workers in the JVM. Because run() loops until interrupted, a
        // second started worker waits behind the first and does not run while the first is alive.
        // Threads are named like CockpitRenderTaskWorker-workerthread-1.
        return Executors.newSingleThreadExecutor(new BasicThreadFactory.Builder()
                                                                .namingPattern("CockpitRenderTaskWorker" + "-workerthread-%d")
                                                                .uncaughtExceptionHandler(new WorkerUncaughtExceptionHandler())
                                                                .build());
    }

    /** used to prepare new scheduler Thread (again), if the threadexecutor is shutdown. */
    private static void prepareWorkerProcessing() {
        LOGGER.debug("startupWorkerProcessing");
        // A shut-down executor rejects new work, so a fresh one is created before the next start.
        if (scheduler.isShutdown()) {
            scheduler = createSingleThreadExecutor();
        }
    }
    
    /**
     * @return CockpitRenderTaskQueue.
     */
    public CockpitRenderTaskQueue getQueue() {
        return this.queue;
    }

    /**
     * Constructor.
     * 
     * @param theViewToRender
     *            the {@link CockpitView} to be rendered, given to the {@link CockpitRenderTaskWorker} for future delegation
     */
    CockpitRenderTaskWorker(final CockpitView theViewToRender) {
        this.viewToRender = theViewToRender;
    }

    /**
     * Start a new {@link CockpitRenderTaskWorker} thread, running {@link #run()}.
     * <p><b>Note:</b> use {@link #scheduler} to run the thread.
     */
    public void start() {
        // prepare worker processing, in case a previously used worker has been shutdown again
        prepareWorkerProcessing();
        // execute run()-method
        scheduler.execute(this);
    }    

    @Override
    public void run() {
       // Endless loop, which only ends, if the thread is interrupted
       // The thread will then die.
       try {
           while (true) {
               // take() blocks while the queue is empty. Tasks are rendered one at a time, in
               // arrival order.
               renderCockpit(queue.take());
           }
           //CHECKSTYLE:OFF
       } catch (@SuppressWarnings("unused") InterruptedException e) {
           //CHECKSTYLE:ON    
           LOGGER.warn("Interrupted Render Task Worker");
           // Restores the interrupt flag cleared by the exception, so the executor thread still
           // sees the interruption.
           Thread.currentThread().interrupt();           
        }
   }
 
    /**
     * Re-render the {@link CockpitView#renderCockpit(boolean)} using the given {@link CockpitRenderTask}.
     * Before executing the rendering a short delay takes place, which depends on the {@link #DELAY}.
     * A wait for the rendering to be completed is also performed
     * 
     * @param task the {@link CockpitRenderTask} to consider.
     * @throws InterruptedException in case the processing of the rendering is interrupted.
     */
    void renderCockpit(final CockpitRenderTask task) throws InterruptedException {
        // Must not run on the Swing event thread. It waits on a latch counted down only by a
        // runnable queued on that same thread, so it would block forever.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("--- Got a Render task: " + task);
            LOGGER.debug("Waiting ...");
        }
        // brief sleep to collect queue entries before rendering
        Thread.sleep(DELAY);

        // prepare rendering
        this.renderCompleted = new CountDownLatch(1);
        // re-render
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    viewToRender.renderCockpit(task.isRenderCompleteCockpit());
                } finally {
                    // Counted down even if rendering throws, so the worker never waits forever.
                    renderCompleted.countDown();
                }
            }
        });

        // await completion of rendering before entering next task
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Wait for Rendering complete ...");
        }
        // Waiting here keeps at most one render pending on the event thread. Tasks arriving
        // meanwhile stay in the bounded queue.
        renderCompleted.await();
     }

}
