/*
 * Runs one production-execution task request on a worker thread while the request itself is made
 * on the Swing event thread. run registers the requestor as the worker's current task, queues
 * requestTask through startTask, then blocks on a one-shot latch for up to ten seconds.
 * taskIsFinished, or an exception thrown by requestTask, counts the latch down through
 * isCompleted. Subclasses supply requestTask and can use the step helpers to classify steps and
 * find their root runtime activity set.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractPECTaskRequestor implements IPECTaskRequestor {

    private static final Log LOGGER = LogFactory.getLog(AbstractPECTaskRequestor.class);

    protected final IProductionExecutionClientEx taskExecutor;
    /**
     * Starts at one and is never reset, so a requestor waits for a single completion; later
     * isCompleted calls have no further effect.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    private PECTaskRequestsWorker worker;

    public AbstractPECTaskRequestor(final IProductionExecutionClientEx thePEC) {
        taskExecutor = thePEC;
    }

    @Override
    public void setPECTaskRequestsWorker(final PECTaskRequestsWorker pecTaskRequestsWorker) {
        worker = pecTaskRequestsWorker;
    }

    @Override
    public void run() {
        LOGGER.debug("Execute Task Request " + toString() + " ...");
        // setPECTaskRequestsWorker must have been called first. Call run off the Swing event
        // thread: awaiting there would hold up the queued requestTask until the timeout ends. The
        // finally clears the current task even after a timeout or a runtime exception.
        try {
            worker.setCurrentTask(this);
            this.startTask();
            this.await(); // wait until the async startTask has been finished (isCompleted)
        } finally {
            worker.setCurrentTask(null);
        }
    }

    /**
     * This method starts the workflow step in the GUI Thread
     * The call is asynchronous and must be completed with isCompleted()
     */
    public void startTask() {
        final Runnable doRun = new Runnable() {

            @Override
            public void run() {
                try {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("startTask " + toString());
                    }
                    requestTask();
                } catch (final Exception e) {
                    LOGGER.error("Executing a PEC Task throws an exception ", e);
                    // Counting down here keeps run from waiting the full timeout after a failed
                    // request.
                    isCompleted();
                }
            }
        };

        SwingUtilities.invokeLater(doRun);
    }

    protected abstract void requestTask();

    private boolean await() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("await for " + toString());
        }
        try {
            // run ignores the result, so after a timeout it returns and clears the current task
            // even though requestTask may still finish later.
            final boolean isCompleted = latch.await(10, TimeUnit.SECONDS);
            if (!isCompleted) {
                LOGGER.warn("Execution of Task Request is not completed within timeout " + toString());
            }
            return isCompleted;
        } catch (final InterruptedException e) {
            LOGGER.warn("Interrupted PEC Task Requests Execution");
            // Restores the interrupt flag so the worker thread can still see it.
            Thread.currentThread().interrupt();
        }
        return false;
    }

    @Override
    public void taskIsFinished() {
        this.isCompleted();
    }

    @Override
    public void stepIsStarted(final RuntimeActivitySetStep rStep) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("isStarted " + rStep);
        }
    }

    protected void isCompleted() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("isCompleted " + toString());
        }
        latch.countDown();
    }

    @Override
    public void workareaIsUpdatedWith(final RuntimeActivitySetStep rStep) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("workareaIsUpdatedWith " + rStep);
        }
    }

    protected boolean isStartOrTerminalStep(final RuntimeActivitySetStep rStep) {
        final int type = rStep.getType();
        // step types 1 and 2 are the start and terminal steps
        return ((type == 1) || (type == 2));
    }

    protected RuntimeActivitySet getRootRuntimeActivitySet(final RuntimeActivitySetStep rStep) {
        // Goes from the step to its enclosing container, then up to the root container, and
        // returns that root's runtime activity set.
        return ActivitySetHelper.getRootContainer(ActivitySetHelper.getParentContainer(rStep)).getRuntimeActivitySet();
    }
}
