/*
 * Lets code written against ExecutorService, such as submit and invokeAll, run its work on the
 * Swing event dispatch thread. Every path goes through execute, which picks between running the
 * task at once and queuing it. The single shared instance keeps no state, and the life-cycle
 * methods only report that the service keeps running.
 */
package com.talvaria.mes.clientfw.commons.ifc.concurrent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

/**
 * Executor service running its tasks in the swing UI thread (event dispatch thread).
 *
 * A task submitted from the event dispatch thread is run directly, so that waiting for its result
 * there cannot block the thread it needs. Tasks from any other thread are queued on the event
 * dispatch thread. The event dispatch thread cannot be shut down, so shutdown is ignored.
 */
public final class SwingExecutorService extends AbstractExecutorService {

  /**
   * Created eagerly and never replaced; the private constructor keeps this the only instance.
   */
  private static final SwingExecutorService INSTANCE = new SwingExecutorService();

  public static SwingExecutorService getInstance() {
    return INSTANCE;
  }

  @Override
  public void execute(Runnable command) {
    if (SwingUtilities.isEventDispatchThread()) {
      command.run();
    }
    else {
      // Returns at once. The task runs later on the event dispatch thread, after the events
      // already queued, in the order tasks were submitted.
      SwingUtilities.invokeLater(command);
    }
  }

  @Override
  public void shutdown() {
    // the event dispatch thread is not shut down
  }

  @Override
  public List<Runnable> shutdownNow() {
    // There are never tasks of our own to hand back, because queued work belongs to the event
    // dispatch thread's queue.
    return Collections.emptyList();
  }

  @Override
  public boolean isShutdown() {
    return false;
  }

  @Override
  public boolean isTerminated() {
    return false;
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) {
    // Returns false at once without waiting, because this service never reaches a terminated
    // state.
    return false;
  }

  private SwingExecutorService() {
    // singleton
  }
}
