package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.List;

/**
 * Persistence and messaging side of the scheduler. NotificationScheduler forwards
 * sendNotification, createETOInstance, expireETOInstance, recordException and
 * createOrUpdateUserNotification to it unchanged. hasInstance decides whether a task that links an
 * operation is still alive; a task without an operation always counts as alive.
 * getAllScheduledInstances is read at startup, and only entries that report isCandidateForSchedule
 * get a task.
 */
public interface  INotificationSchedulerDelegate
{

  //--------------------------------------------------------------------------------------------------------
  /**
   * Sends the given notification.
   */
  void sendNotification(ITOMNotification aNotification);


  //--------------------------------------------------------------------------------------------------------
  /**
   * Creates all ETO instances for the given scheduled instance.
   *
   * @param aScheduledInstance The ScheduledInstance for which the ETO instances will be created.
   */
  void createETOInstance(IMESScheduledInstance aScheduledInstance);


  //--------------------------------------------------------------------------------------------------------
  /**
   * Marks the scheduled ETO instance as expired.
   *
   * @param aScheduledInstance The ScheduledInstance that should be marked as expired.
   */
  void expireETOInstance(IMESScheduledInstance aScheduledInstance);


  //--------------------------------------------------------------------------------------------------------
  /**
   * Tests if the given ETO instance is still present.
   *
   * @param aRtOperation The Rt operation to test
   *
   * @return true if the instance is present, otherwise false.
   */
  boolean hasInstance(IMESRtOperation aRtOperation);


  //--------------------------------------------------------------------------------------------------------
  /**
   * Loads all ScheduledInstances.
   * This will be done to create missing schedules during startup.
   *
   * @return The list of ScheduledInstances.
   */
  List<IMESScheduledInstance> getAllScheduledInstances();


  //--------------------------------------------------------------------------------------------------------
  /**
   * Records an exception in the scheduled instance.
   * @param aScheduledInstance The scheduled instance that records the exception
   */
  void recordException(IMESScheduledInstance aScheduledInstance);

  //--------------------------------------------------------------------------------------------------------
  /**
   * Creates or updates the user notification for the given scheduled instance.
   * @param aIMESScheduledInstance  scheduled instance
   * @param aStatus  status which is relevant for creation notification
   */
  void createOrUpdateUserNotification(IMESScheduledInstance aIMESScheduledInstance, NotificationStatus aStatus);
}
