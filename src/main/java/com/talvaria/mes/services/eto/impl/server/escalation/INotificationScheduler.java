package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;

import java.util.Collection;

/**
 * Lifecycle and entry points of the escalation scheduler. setDelegate must be called before
 * startup, because startup reads the scheduled instances from the delegate. After shutdown, items
 * still being scheduled are rejected with a warning and are not run.
 */
public interface INotificationScheduler
{
  //--------------------------------------------------------------------------------------------------------
  /** Prepares the scheduler for use. Prepares present scheduler candidates for further processing */
  void startup();

  //--------------------------------------------------------------------------------------------------------
  /** Shuts down the scheduling and waits a limited time for its termination. */
  void shutdown();

  //--------------------------------------------------------------------------------------------------------
  /** Sets the delegate of the scheduler. */
  void setDelegate(INotificationSchedulerDelegate aDelegate);

  //--------------------------------------------------------------------------------------------------------
  /** Adds the task to the scheduler.
   *
   * @param aTask The task to add.
   */
  void addTaskToSchedule(INotificationTask aTask);

  //--------------------------------------------------------------------------------------------------------
  /**
   * Cancel the scheduled futures of the given scheduled ETO instances.
   * @param aScheduledInstances The scheduled instances whose futures are cancelled
   */
  void cancelSchedules(Collection<IMESScheduledInstance> aScheduledInstances);
}
