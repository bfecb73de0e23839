package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;

/**
 * Callback interface through which a running ScheduleItem schedules its follow-up item, acts on
 * the delegate for its state and checks whether it is still alive. NotificationScheduler
 * implements it and forwards most calls to its INotificationSchedulerDelegate, so an item sees
 * only this handler. scheduleItem accepts a given ScheduleItem only once; a second call with the
 * same item throws IllegalStateException.
 */
public interface INotificationHandler
{
  //--------------------------------------------------------------------------------------------------------
  /**
   * Schedules a ScheduleItem to be run after a given delay.
   *
   * @param aScheduleItem The runnable to schedule
   * @param aDuration The delay.
   */
  void scheduleItem(ScheduleItem aScheduleItem, MESDuration aDuration);


  //--------------------------------------------------------------------------------------------------------
  /**
   * Creates the ETO instances for the given scheduled ETO instance.
   * @param aScheduledInstance The scheduled instance
   */
  void createETOInstance(IMESScheduledInstance aScheduledInstance);


  //--------------------------------------------------------------------------------------------------------
  /**
   * Sends the given notification.
   * @param aNotification The TOMNotification
   */
  void sendNotification(ITOMNotification aNotification);


  //--------------------------------------------------------------------------------------------------------
  /**
   * Marks the scheduled ETO instance as expired.
   *
   * @param aScheduledInstance The scheduled instance that should be marked as expired.
   */
  void expireETOInstance(IMESScheduledInstance aScheduledInstance);

  //--------------------------------------------------------------------------------------------------------
  /**
   * Checks if the given task should still be scheduled.
   * @param aTask The task to check
   * @return true if task is alive, otherwise false
   */
  boolean isAlive(INotificationTask aTask);

  //--------------------------------------------------------------------------------------------------------
  /**
   * Records an exception in the scheduled instance.
   * @param aNotificationTask The task whose scheduled instance records the exception
   */
  void recordException(INotificationTask aNotificationTask);

  //--------------------------------------------------------------------------------------------------------
  /**
   * Creates or updates the user notification for the given scheduled instance.
   * @param aScheduledInstance  scheduled instance
   * @param aStatus  status which is relevant for creation notification
   */
  void createOrUpdateUserNotification(IMESScheduledInstance aScheduledInstance, NotificationStatus aStatus);
}
