package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;

import javax.swing.SwingUtilities;

/**
 * The PRCSwingInvoker is invoking runnables directly or at some later point depending on a hard coded boolean
 * constant.
 *
 */
public class PRCSwingInvoker {

    /**
     * Hard-coded constant that defines by default the execution strategy for this class
     */
    private static final boolean INVOKE_STRATEGY_LATER = false;

    /**
     * Invokes the given Runnable on the AWT EDT according to the execution strategy of this class (which depends on the
     * value of the {@linkplain #INVOKE_STRATEGY_LATER} field).
     *
     * @param runnable
     *            to be invoked
     */
    public static void invoke(final Runnable runnable) {
        // INVOKE_STRATEGY_LATER is false, so invoke always blocks until the runnable has finished
        // on the EDT.
        if (INVOKE_STRATEGY_LATER) {
            invokeLater(runnable);
        } else {
            invokeAndWait(runnable);
        }
    }

    /**
     * Invokes the given Runnable on the AWT EDT with an asynchronous execution. So this call returns without waiting
     * for the execution to finish.
     *
     * @param runnable
     *            to be invoked
     */
    public static void invokeLater(final Runnable runnable) {
        // This returns at once. The runnable runs after the events already queued on the EDT.
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * invokes the given Runnable on the AWT EDT with a synchronous execution. So this call waits for the execution
     * finish.
     *
     * @param runnable
     *            to be invoked
     */
    public static void invokeAndWait(final Runnable runnable) {
        // This blocks the calling thread until the runnable has completed on the EDT.
        SwingInvoker.invokeAndWait(runnable);
    }

}
