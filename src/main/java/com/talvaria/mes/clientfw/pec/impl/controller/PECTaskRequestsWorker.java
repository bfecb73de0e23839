/*
 * Runs PEC task requestors one at a time on a single background thread that all worker instances
 * share. It forwards step-started, work-area-updated and task-finished notifications to whichever
 * requestor is registered as current. scheduleTask links each task back to this worker before
 * queueing it. start rebuilds the shared executor if it has been shut down, so it has to run
 * before any scheduling that follows a shutdown. Notifications that arrive while no requestor is
 * current are dropped.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Worker class that process a PEC task request asynchronously
 *
 */
class PECTaskRequestsWorker {
    
    private static final Log LOGGER = LogFactory.getLog(PECTaskRequestsWorker.class);
    
    //single worker thread shared by all instances
    private static ExecutorService scheduler = createSingleThreadExecutor();

    //the task requestor currently being processed, null if none
    private IPECTaskRequestor currentPECTaskRequestor = null;


    /**
     * The thread factory names the worker threads and attaches a handler. Any exception that
     * escapes a task run through execute is then logged together with the thread.
     */
    private static ExecutorService createSingleThreadExecutor() {
        return Executors
            .newSingleThreadExecutor(new BasicThreadFactory.Builder().namingPattern("PECTaskRequestsWorker-workerthread-%d")
                .uncaughtExceptionHandler(new WorkerUncaughtExceptionHandler()).build());
    }
    
    /**
     * A new executor is created only after a shutdown, so a running executor and the tasks already
     * queued on it are kept.
     */
    private static void prepareWorkerProcessing() {
        if(scheduler.isShutdown()) {
            scheduler = createSingleThreadExecutor();
        }
    }

    public void start() {
        prepareWorkerProcessing();
    }

    

    /**
     * The worker link is set before queueing, so the task can reach this worker once it runs on
     * the worker thread. execute returns at once.
     */
    public void scheduleTask(IPECTaskRequestor task) {
        task.setPECTaskRequestsWorker(this);
        scheduler.execute(task);//async job
    }

    public synchronized void setCurrentTask(AbstractPECTaskRequestor theCurrentPECTaskRequestor) {
        this.currentPECTaskRequestor = theCurrentPECTaskRequestor;
    }

    /**
     * Each forwarder holds this worker's lock while it calls the requestor. Notifications are
     * therefore delivered one at a time, and setCurrentTask cannot swap the requestor in the
     * middle of a call.
     */
    public synchronized void stepIsStarted(RuntimeActivitySetStep rStep) {
        if(currentPECTaskRequestor != null) {
            currentPECTaskRequestor.stepIsStarted(rStep);
        }
    }

    public synchronized void workareaIsUpdatedWith(RuntimeActivitySetStep runtimeStep) {
        if(currentPECTaskRequestor != null) {
            currentPECTaskRequestor.workareaIsUpdatedWith(runtimeStep);
        }
    }

    public synchronized void taskIsFinished() {
        if(currentPECTaskRequestor != null) {
            currentPECTaskRequestor.taskIsFinished();
        }
    }
    
    //
    // inner classes
    //

    private static class WorkerUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LOGGER.error("Unexpected uncaught exception in PECTaskRequestsWorker. Thread was: " + t, e);
        }

    }
}
