/*
 * Runs a subclass's compute() on a background thread and reports its start and end through
 * SwingExecutorService, while also serving as the Future that holds its outcome. The instance is a
 * Runnable that delegates to one inner FutureTask. executeInBackground hands the instance to a
 * shared cached thread pool, and run refuses to work on the event dispatch thread. The
 * FutureTask's callable posts onStart before calling compute. Its done hook posts onCompletion
 * with the result, the cause of a failure, or a cancelled flag.
 */
package com.talvaria.mes.clientfw.commons.ifc.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.SwingUtilities;

public abstract class SwingBackgroundTask<V> implements Runnable, Future<V> {
    private static final ExecutorService DEFAULT_EXECUTOR_SERVICE = Executors.newCachedThreadPool();

    /**
     * FutureTask.run does nothing once the task has started or finished, so running this instance
     * twice computes at most once.
     */
    private final FutureTask<V> computation = new Computation();

    private class Computation extends FutureTask<V> {
        public Computation() {
            super(new Callable<V>() {
                public V call() throws Exception {
                    reportStart();
                    return compute();
                }
            });
        }

        /**
         * FutureTask calls done after a normal result, a thrown exception or a cancel, so
         * onCompletion is posted in each of these cases.
         */
        protected final void done() {
            reportCompletion();
        }
    }

    protected abstract V compute() throws Exception; // subclasses will have to override this

    protected void onStart() {};

    protected void onCompletion(V result, Throwable execException, boolean cancelled) {};

    public void executeInBackground() {
        DEFAULT_EXECUTOR_SERVICE.execute(this);
    }

    public void run() {
        if (SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Background task must not be run in event dispatch thread");
        }
        computation.run();
    }

    /**
     * A cancel before run starts means the callable never runs: onStart is not posted, but
     * onCompletion still is, with cancelled set to true.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return computation.cancel(mayInterruptIfRunning);
    }

    public V get() throws InterruptedException, ExecutionException {
        return computation.get();
    }

    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return computation.get(timeout, unit);
    }

    public boolean isDone() {
        return computation.isDone();
    }

    public boolean isCancelled() {
        return computation.isCancelled();
    }

    private void reportStart() {
        SwingExecutorService.getInstance().execute(
                new Runnable() {
                    public void run() {
                        onStart();
                    }
                }
        );
    }

    private void reportCompletion() {
        SwingExecutorService.getInstance().execute(
                new Runnable() {
                    public void run() {
                        V result = null;
                        Throwable executionException = null;
                        boolean cancelled = false;
                        try {
                            // Does not block, because done fires only after the task has
                            // completed.
                            result = get();
                        }
                        catch (ExecutionException e) {
                            // Unwraps the wrapper so onCompletion receives the exception that
                            // compute itself threw.
                            executionException = e.getCause();
                        }
                        catch (CancellationException e) {
                            cancelled = true;
                        }
                        catch (InterruptedException e) {
                            // should not happen in this context
                        }
                        finally {
                            onCompletion(result, executionException, cancelled);
                        }
                    }
                }
        );
    }

}
