package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import java.util.concurrent.ArrayBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Queue of {@link CockpitRenderTask}s, holding at most two elements.
 * While two tasks are pending, further tasks are ignored, and with one pending task only a task of the other
 * kind is added, mainly in order to prevent superfluous cockpit re-rendering.
 * <p><b>Note</b> this is a blocking queue: {@link #take()} blocks until an element is available.
 *
 */
public class CockpitRenderTaskQueue extends ArrayBlockingQueue<CockpitRenderTask> {

    /**
     * One pending task of each kind is enough, because a newer task of the same kind would repeat
     * work the pending one already does.
     */
    private static final int MAX_SIZE_QUEUE = 2;

    private static final long serialVersionUID = 1L;
    
    private static final Log LOGGER = LogFactory.getLog(CockpitRenderTaskQueue.class);

    CockpitRenderTaskQueue() {
        super(MAX_SIZE_QUEUE);
    }

    /**
     * puts a new task to the queue.
     * Ensures a maximum queue size of two elements to be buffered.
     * 
     * @param doCompleteCockpit
     *            Should/Shall a new Cockpit data model been computed before rendering.
     */
    public void putRenderTask(final boolean doCompleteCockpit) {
        // an empty queue always accepts the task
        if (size() == 0) {
            // put new task on the queue
            putInQueue(doCompleteCockpit);
        }
        // with one pending task, only add the task if it is of the other kind
        else if (size() == 1) {
            // The worker may take the only task between size() and peek(). A null peek then means
            // the queue is empty, and the task is added.
            final CockpitRenderTask task = peek();
            if (task == null || task.isRenderCompleteCockpit() != doCompleteCockpit) {
                putInQueue(doCompleteCockpit);
            }
        } else {
            // As long as tasks arrive only through putRenderTask, two pending tasks are one of
            // each kind, so the new task is already covered.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Render Task ignored");
            }
        }
    }
    
    private void putInQueue(final boolean doCompleteCockpit) {
        // the queue is not expected to be full here, so put should not block
        try {
            // If the thread is interrupted while putting, the task is dropped and only logged.
            super.put(new CockpitRenderTask(doCompleteCockpit));
         // CHECKSTYLE:OFF
        } catch (@SuppressWarnings("unused") InterruptedException e) { 
        // CHECKSTYLE:ON           
            LOGGER.error("Interrupted during putting Render Task");
        }
    }

}
