/*
 * Handles one timer step for a scheduled instance. start asks the current status how long to wait
 * and hands the item to the handler for scheduling. When the executor runs the item, call
 * processes that status in a transaction and, on success, switches to the next status and
 * schedules a fresh item for it. Each item is scheduled at most once, so every step of the chain
 * is a new object with its own base time. A task whose operation is gone reports DONE as its
 * status.
 */
package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.eto.impl.server.controller.GuardedMethodInvoker;

import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A schedule item can be scheduled to wait for an arbitrary duration and run the task afterwards.
 * When the task is finished, a state transition will be triggered.
 */
public class ScheduleItem extends NotificationTask implements Callable<Void>
{

  private static final Log LOGGER = LogFactory.getLog(ScheduleItem.class);

  private final INotificationHandler scheduler;
  /**
   * Set by the scheduler under a lock on this item before submission. Once it is true, a second
   * scheduleItem call with this item throws.
   */
  private boolean scheduled;


  ScheduleItem(final INotificationHandler aScheduler, final IMESScheduledInstance aScheduledInstance)
  {
    super(aScheduledInstance);
    this.scheduler = aScheduler;
  }


  @Override
  public NotificationStatus getState()
  {
    // Asks the handler each time, so an operation removed after scheduling yields DONE when the
    // item fires. toString also calls this.
    if (!isAlive())
    {
      return NotificationStatus.DONE;
    }
    return super.getState();
  }


  private boolean isAlive()
  {
    return scheduler.isAlive(this);
  }


  public void start()
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("ScheduledItem.start(" + this + ")");
    }
    try
    {
      NotificationStatus state = getState();
      // The status decides the delay from this item's durations; a null duration runs the item
      // without delay.
      scheduler.scheduleItem(this, state.getDurationUntilState(this));
    }
    catch (Exception exception)
    {
      // scheduling failures are only logged.
      LOGGER.error("Scheduling failed for: " + getScheduledInstance(), exception);
    }

  }

  /**
   * Processes the current {@link NotificationStatus} of the scheduled instance in a transaction.
   * If processing succeeds, the instance switches to the next state and
   * a new schedule item is scheduled for it.
   *
   * @return always null
   */
  @Override
  public Void call()
  {
    IMESScheduledInstance scheduledInstance = getScheduledInstance();
    return GuardedMethodInvoker.INSTANCE.invokeWithoutException(scheduledInstance,
                                                                new GuardedMethodInvoker.CallableWithoutException<Void>()
                                                                {
                                                                  @Override
                                                                  public Void call()
                                                                  {
                                                                    if (LOGGER.isTraceEnabled())
                                                                    {
                                                                      LOGGER.trace("ScheduleItem.call() --> " + ScheduleItem.this);
                                                                    }
                                                                    // the future of the scheduled instance is executing now
                                                                    ScheduledFuturesRepository.INSTANCE.removeScheduledFuture(scheduledInstance);
                                                                    // By now the future entry is gone, so a
                                                                    // cancelSchedules during processing does not reach
                                                                    // this item. The state is read fresh here, so a
                                                                    // removed operation makes it DONE.
                                                                    NotificationStatus state = getState();
                                                                    // Only a true result from process advances the
                                                                    // chain. A false result or an exception ends the
                                                                    // chain for this instance, and no further item is
                                                                    // scheduled.
                                                                    if (processInTransaction(state))
                                                                    {
                                                                      NotificationStatus followUpState = state.switchToNextState(ScheduleItem.this);
                                                                      // A new item is needed because this one is already
                                                                      // marked as scheduled and its base time is fixed.
                                                                      // The new item measures its delay from now.
                                                                      ScheduleItem nextTask = new ScheduleItem(scheduler,
                                                                                                               scheduledInstance);
                                                                      scheduler.scheduleItem(nextTask, followUpState.getDurationUntilState(nextTask));
                                                                    }
                                                                    return null;
                                                                  }
                                                                });
  }


  private Boolean processInTransaction(final NotificationStatus aState)
  {
    try
    {
      // Runs the status processing inside a transaction from TransactionInterceptor. Any exception
      // it throws, checked or unchecked, is wrapped with this item's description.
      return TransactionInterceptor.callInTransactionImpl(new Callable<Boolean>()
      {
        @Override
        public Boolean call()
        {
          return aState.process(scheduler, ScheduleItem.this);
        }
      });
    }
    catch (Exception exception)
    {
      throw new MESRuntimeException("Unexpected exception while processing schedule of: " + this, exception);
    }
  }


  @Override
  public String toString()
  {
    return "[ScheduleItem@" + this.hashCode() + ": " + getState() + " / " + getScheduledInstance() + " / " + getStartWarningDuration()
           + " / " + getStartOverdueDuration() + " / " + getStartExpiryDuration() + " / " + getFinishWarningDuration() + " / "
           + getFinishOverdueDuration() + "]";
  }

  boolean isScheduled()
  {
    return scheduled;
  }

  void markAsScheduled()
  {
    this.scheduled = true;
  }
}
