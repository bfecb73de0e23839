package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 *
 * A task defines the periods of the scheduled instance, to which point in time the task shall be executed.
 *
 *
 */
public interface INotificationTask
{
  //--------------------------------------------------------------------------------------------------------
  /**
   * Returns the duration from now until the start warning of the scheduled instance.
   *
   * @return The duration, or null if there is no start warning
   */
  MESDuration getStartWarningDuration();


  //--------------------------------------------------------------------------------------------------------
  /**
   * Returns the duration from now until the start overdue of the scheduled instance.
   *
   * @return The duration, or null if there is no start overdue
   */
  MESDuration getStartOverdueDuration();


  //--------------------------------------------------------------------------------------------------------
  /**
   * Returns the duration from now until the start expiration of the scheduled instance.
   *
   * @return The duration, or null if there is no start expiration
   */
  MESDuration getStartExpiryDuration();


  //--------------------------------------------------------------------------------------------------------
  /**
   * Returns the duration from now until the finish warning of the scheduled instance.
   *
   * @return The duration, or null if there is no finish warning
   */
  MESDuration getFinishWarningDuration();


  //--------------------------------------------------------------------------------------------------------
  /**
   * Returns the duration from now until the finish overdue of the scheduled instance.
   *
   * @return The duration, or null if there is no finish overdue
   */
  MESDuration getFinishOverdueDuration();


  //--------------------------------------------------------------------------------------------------------
  /**
   * @return The scheduled instance.
   */
  IMESScheduledInstance getScheduledInstance();


  //--------------------------------------------------------------------------------------------------------
  /**
   * @return The operation template.
   */
  IMESOperationRtTemplate getTemplate();


  //--------------------------------------------------------------------------------------------------------
  /**
   * @return The operation instance.
   */
  IMESRtOperation getInstance();


  //--------------------------------------------------------------------------------------------------------
  /**
   * Changes the state of the scheduled instance / task atomically.
   * Saves the changes.
   * @param aState The new state to set.
   */
  void changeState(NotificationStatus aState);
}
