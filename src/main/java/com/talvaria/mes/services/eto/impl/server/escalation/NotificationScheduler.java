/*
 * Runs the escalation timers of scheduled instances on a pool of ten threads and forwards every
 * handler callback to the delegate, which does the persistence and messaging. startup loads all
 * scheduled instances from the delegate and wraps each candidate in a ScheduleItem. The item's
 * start asks its status for a delay and calls scheduleItem, which submits the item and stores its
 * future in ScheduledFuturesRepository. When an item fires, it processes its status and schedules
 * a new item for the next status. setDelegate must come before startup and before any forwarding
 * call, because the delegate is used without a null check.
 */
package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotificationScheduler implements INotificationScheduler, INotificationHandler
{
  private static final int THREADPOOLSIZE = 10;

  /** Logger instance. */
  private static final Log LOGGER = LogFactory.getLog(NotificationScheduler.class);

  private INotificationSchedulerDelegate delegate;

  /**
   * Worker threads are named from the pattern with a running number. Anything thrown out of a
   * worker's run ends in the uncaught-exception handler, which only logs it.
   */
  private ThreadFactory threadFactory = new BasicThreadFactory.Builder().namingPattern("Notification-worker-%d")
                                                                                  .uncaughtExceptionHandler(new NotificationThreadPoolUncaughtExceptionHandler()).build();

  /** The thread pool executor. */
  private final ScheduledExecutorWithDoneHandling scheduledExecutorService = new ScheduledExecutorWithDoneHandling(THREADPOOLSIZE, threadFactory);


  @Override
  public void startup()
  {
    LOGGER.trace("startup()");
    for (IMESScheduledInstance scheduledInstance : delegate.getAllScheduledInstances())
    {
      if (scheduledInstance.isCandidateForSchedule())
      {
        INotificationTask task = createNotificationTask(scheduledInstance);
        addTaskToSchedule(task);
      }
    }
  }

  private INotificationTask createNotificationTask(final IMESScheduledInstance aScheduledInstance)
  {
    INotificationTask task = new NotificationTask(aScheduledInstance);
    return task;
  }

  @Override
  public void shutdown()
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("shutdown()");
    }
    // This is an orderly shutdown. Under the executor's default policy, items already queued still
    // wait out their delay, so a long delay makes the 10-second wait below time out and log a
    // warning.
    boolean shutdownNow = false;
    shutdownExecutorService(scheduledExecutorService, shutdownNow);
  }

  private void shutdownExecutorService(ExecutorService executorService, boolean shutdownNow)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("shutdownExecutorService() " + executorService);
    }
    if (shutdownNow)
    {
      executorService.shutdownNow();
    }
    else
    {
      executorService.shutdown();

    }
    try
    {
      // Waits a maximum of 10 seconds to terminate. Will continue as soon as all tasks have terminated.
      if (!executorService.awaitTermination(10, TimeUnit.SECONDS))
      {
        LOGGER.warn(String.format("Could not shutdown executor service: %s. Timeout occurred", executorService));
      }
    }
    catch (InterruptedException e)
    {
      // The interrupt flag is restored so the caller can still see the interruption; the shutdown
      // itself has already been requested.
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public void setDelegate(final INotificationSchedulerDelegate aDelegate)
  {
    this.delegate = aDelegate;
  }

  @Override
  public void addTaskToSchedule(final INotificationTask aTask)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("addTaskToSchedule(" + aTask + ")");
    }
    ScheduleItem item = createScheduleItem(aTask);

    // start logs and swallows any failure, so one failing instance does not stop startup from
    // scheduling the rest.
    item.start();
  }

  private ScheduleItem createScheduleItem(final INotificationTask aTask)
  {
    return new ScheduleItem(this, aTask.getScheduledInstance());
  }

  @Override
  public void createETOInstance(final IMESScheduledInstance aScheduledInstance)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("createETOInstance(" + aScheduledInstance + ")");
    }
    delegate.createETOInstance(aScheduledInstance);
  }

  @Override
  public void expireETOInstance(final IMESScheduledInstance aScheduledInstance)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("expire(" + aScheduledInstance + ")");
    }
    delegate.expireETOInstance(aScheduledInstance);
  }

  @Override
  public void sendNotification(final ITOMNotification aNotification)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("sendNotification(" + aNotification + ")");
    }
    delegate.sendNotification(aNotification);
  }

  @Override
  public void scheduleItem(final ScheduleItem aScheduleItem, final MESDuration aDuration)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("scheduleItem(" + aScheduleItem + ", " + aDuration + ")");
    }
    // This runs before the running check, so an item is marked even when the executor then rejects
    // it. Passing the same item a second time throws IllegalStateException.
    assertItemNotScheduled(aScheduleItem);
    long delayInMilliSeconds = 0;
    // A null duration means no delay, and the item runs as soon as a worker is free. For example,
    // 90 seconds becomes 90000 ms. The executor treats a negative delay as zero.
    if (aDuration != null)
    {
      // Converted to milliseconds to keep the precision.
      delayInMilliSeconds = aDuration.convertToLong(TimeUnit.MILLISECONDS);
    }
    if (schedulerIsRunning())
    {
      ScheduledFuture<Void> future = scheduledExecutorService.schedule(aScheduleItem, delayInMilliSeconds, TimeUnit.MILLISECONDS);
      IMESScheduledInstance scheduledInstance = aScheduleItem.getScheduledInstance();
      // The future is stored under the instance key so cancelSchedules can find it. A second put
      // for the same instance replaces the earlier entry.
      ScheduledFuturesRepository.INSTANCE.put(scheduledInstance, future);
    }
    else
    {
      LOGGER.warn("Schedule of notification task rejected, service is terminated or terminating...");
    }
  }

  private boolean schedulerIsRunning()
  {
    return !scheduledExecutorService.isShutdown() && !scheduledExecutorService.isTerminated();
  }

  private void assertItemNotScheduled(final ScheduleItem aItem)
  {
    synchronized (aItem)
    {
      // can occur if a schedule is created twice or more.
      if (aItem.isScheduled())
      {
        throw new IllegalStateException("Item must be scheduled only once: " + aItem);
      }
      aItem.markAsScheduled();
    }
  }

  @Override
  public boolean isAlive(final INotificationTask aTask)
  {
    IMESRtOperation instance = aTask.getInstance();
    // Without a linked operation the task stays alive. Otherwise the delegate decides whether the
    // operation is still present, and ScheduleItem.getState turns a task that is not alive into
    // DONE.
    if (instance == null)
    {
      // no operation instance linked: still schedule
      return true;
    }
    else
    {
      return delegate.hasInstance(instance);
    }
  }

  @Override
  public void recordException(final INotificationTask aNotificationTask)
  {
    IMESScheduledInstance instance = aNotificationTask.getScheduledInstance();
    delegate.recordException(instance);
  }

  @Override
  public void cancelSchedules(final Collection<IMESScheduledInstance> aScheduledInstances)
  {
    ScheduledFuturesRepository.INSTANCE.cancelSchedules(aScheduledInstances);
  }

  @Override
  public void createOrUpdateUserNotification(IMESScheduledInstance aScheduledInstance, NotificationStatus aStatus)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("createOrUpdateUserNotification(" + aScheduledInstance + " " + aStatus + ")");
    }
    delegate.createOrUpdateUserNotification(aScheduledInstance, aStatus);
  }

}
