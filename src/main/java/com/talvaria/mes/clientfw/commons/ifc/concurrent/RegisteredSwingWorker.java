package com.talvaria.mes.clientfw.commons.ifc.concurrent;

import com.datasweep.core.utility.SwingWorker;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses get a wait cursor for the whole run of the worker.
 */
public abstract class RegisteredSwingWorker extends SwingWorker {

  private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool();

  /**
   * Register a SwingWorker by calling {@code super.start()} and set a {@link WaitCursor} to the form component
   * provided by {@link WaitCursor#getFormComponentForWaitCursor()} until the SwingWorker is finished.
   */
  public void start() {
    // The cursor begins before the worker starts, so it shows even if the worker ends at once.
    final WaitCursor waitCursor = new WaitCursor(WaitCursor.getFormComponentForWaitCursor());
    waitCursor.begin();

    // Start the registered SwingWorker
    super.start();
    // Joining on a pool thread keeps start() from blocking the caller, which may be the event
    // dispatch thread.
    final Runnable joinRunnable = new Runnable() {
      public void run() {
        try {
          // The current thread will wait until the registered SwingWorker is finished
          join();
        } catch (InterruptedException e) {
          // Interrupted while waiting; the wait cursor is reset anyway
        } finally {
          // In finally, so the cursor is reset on interruption as well.
          waitCursor.end();
        }
      }
    };
    EXECUTOR_SERVICE.execute(joinRunnable);
  }
}
