package com.talvaria.mes.services.eto.impl.server.escalation;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Subclass of Scheduled Thread Pool for:
 * <ol>
 *
 *     <li>Returning ScheduledFutureTaskWithDoneHandling objects</li>
 *     <li>Catching and logging all exceptions in the done() method.</li>
 * </ol>
 */
class ScheduledExecutorWithDoneHandling extends ScheduledThreadPoolExecutor {


  private static final Log LOGGER = LogFactory.getLog(ScheduledExecutorWithDoneHandling.class);

  /** Constructor
   *
   * @param corePoolSize the number of threads to keep in the pool
   * @param threadFactory the factory for new threads
   */
  ScheduledExecutorWithDoneHandling(int corePoolSize, ThreadFactory threadFactory) {
    super(corePoolSize, threadFactory);
  }

  /**
   * Replaces the task used to execute a callable by a task with done handling.
   */
  @Override
  protected <V> RunnableScheduledFuture<V> decorateTask(final Callable<V> callable,
                                                       final RunnableScheduledFuture<V> task) {
    // Every scheduled task is wrapped this way. The casts assume that only Callable<Void> items
    // are scheduled, which holds for the ScheduleItems passed in by NotificationScheduler.
    return (RunnableScheduledFuture<V>) new ScheduledFutureTaskWithDoneHandling((Callable<Void>) callable, (RunnableScheduledFuture<Void>) task);
  }

  /**
   * A ScheduledFutureTask with overridden {@link #done()} method which logs all exceptions from the code.
   *
   */
  @SuppressFBWarnings(value = "EQ_COMPARETO_USE_OBJECT_EQUALS",
                      justification = "method 'compare' is for class 'Delayed'")
  private static class ScheduledFutureTaskWithDoneHandling extends FutureTask<Void> implements RunnableScheduledFuture<Void> {

    /** The inner task. */
    private final RunnableScheduledFuture<Void> task;

    ScheduledFutureTaskWithDoneHandling(Callable<Void> callable,
                                RunnableScheduledFuture<Void> scheduledTask) {
      super(callable);
      // The original task supplies only the delay and the queue ordering and is never run; this
      // FutureTask runs the callable.
      this.task = scheduledTask;
    }


    /**
     * This method is called when the future has completed, failed or been cancelled.
     */
    @Override
    protected void done() {
      // done runs only after the future has completed or been cancelled, so a zero timeout never
      // waits. get rethrows a failure of the callable as ExecutionException, which is logged here
      // because nobody else reads this future.
      try {
        get(0, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (CancellationException e) {
        LOGGER.trace("Task was cancelled.");
      } catch (ExecutionException e) {
        LOGGER.error("Unexpected exception in notification task.", e);
      } catch (TimeoutException e) {
        LOGGER.error("Unexpected timeout when getting the completed or cancelled future of task.", e);
      }
    }

    @Override
    public long getDelay(TimeUnit unit) {
      return task.getDelay(unit);
    }

    @Override
    public int compareTo(Delayed other) {
      if (other == this) // compare zero ONLY if same object
        return 0;
      // Ordering in the delay queue comes from the inner task, so items run earliest due first.
      return task.compareTo(other);
    }

    @Override
    public boolean isPeriodic() {
      return task.isPeriodic();
    }
  }
}
