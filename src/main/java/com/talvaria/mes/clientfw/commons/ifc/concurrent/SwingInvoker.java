package com.talvaria.mes.clientfw.commons.ifc.concurrent;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.SwingUtilities;

/**
 * This class helps to invoke actions in the swing UI thread with all kind of convenience methods.
 *
 *
 */
public final class SwingInvoker {

  /**
   * Invokes a runnable in the swing UI thread. The runnable is run directly if the current
   * thread is the swing UI thread.
   *
   * @param runnable must not be null
   */
  public static void invokeAndWait(Runnable runnable) {
    // SwingUtilities.invokeAndWait may not be called from the event dispatch thread, so the
    // runnable is run inline there.
    if (SwingUtilities.isEventDispatchThread()) {
      // no need to go to and from the event queue
      runnable.run();
    }
    else {
      // send runnable and block until execution is done
      try {
        SwingUtilities.invokeAndWait(runnable);
      }
      catch (InterruptedException e) {
        // Restores the interrupt flag and returns without waiting; the runnable may still run
        // later.
        Thread.currentThread().interrupt();
      }
      catch (InvocationTargetException e) {
        throw handleExecutionException(e);
      }
    }
  }

  public static <V> V invokeAndWait(final Callable<V> callable) {
    Future<V> futureResult = SwingExecutorService.getInstance().submit(callable);
    try {
      return futureResult.get();
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      // After an interrupt the caller gets null and the pending call is cancelled if possible.
      futureResult.cancel(true);
      return null;
    }
    catch (ExecutionException e) {
      throw handleExecutionException(e); // NOSONAR
    }
  }

  public static <V> V invokeAndWaitWithTimeOut(final Callable<V> callable,
      long timeout, TimeUnit unit) throws TimeoutException {
    Future<V> futureResult = SwingExecutorService.getInstance().submit(callable);
    try {
      // A timeout propagates as TimeoutException without cancelling the callable.
      return futureResult.get(timeout, unit);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      futureResult.cancel(true);
      return null;
    }
    catch (ExecutionException e) {
      throw handleExecutionException(e); // NOSONAR
    }
  }

  private static RuntimeException handleExecutionException(Exception e) {
    Throwable cause = e.getCause();
    // A RuntimeException cause is returned for the caller to throw, an Error is thrown right here,
    // and any other cause is wrapped together with its wrapper exception.
    if (cause instanceof RuntimeException) {
      return (RuntimeException) cause;
    }

    if (cause instanceof Error) {
      throw (Error) cause;
    }

    return new MESRuntimeException(e);
  }

  private SwingInvoker() {
    // avoid instantiation
  }

}
