package com.talvaria.mes.commons.shared.phase.mvc;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task that can be stopped and awaited.
 * 
 */
public abstract class Task0100 implements Callable<Void> {

    /**
     * Atomic so that a stop from one thread is seen by the thread running the task.
     */
    protected final AtomicBoolean stopped = new AtomicBoolean();

    /**
     * Stays null until set; while it is null, stop only sets the flag.
     */
    protected Thread thread = null;

    /**
     * Marks the task as stopped and interrupts its thread, if one is set.
     */
    public void stop() {
        // The flag is set before the interrupt, so a thread woken by the interrupt already sees
        // stopped as true.
        stopped.set(true);
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * Waits for the task.
     * 
     * @param time
     *            to wait till timeout
     * @param timeunit
     *            time unit in which the timeout is measured
     * @return the result of waiting
     * @throws InterruptedException
     *             if interrupted while waiting
     */
    public abstract boolean await(long time, TimeUnit timeunit) throws InterruptedException;
}
