/*
 * Turns the stored time points of a scheduled instance (start warning, start overdue, start
 * expiration, finish warning, finish overdue) into durations measured from one base time, and
 * saves status changes of that instance. The base time is read from the server clock on the first
 * duration call and then kept, so all five durations of one task share the same now. ScheduleItem
 * extends this class and overrides getState.
 */
package com.talvaria.mes.services.eto.impl.server.escalation;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 *
 * A notification task captures the scheduled instance and its properties.
 * This class calculates all the MESDurations for the current task.
 *
 *
 */
public class NotificationTask implements INotificationTask
{

  private final IMESScheduledInstance scheduledInstance;
  /**
   * Null until the first duration is needed, then set once and never refreshed. A task used later
   * still measures from that first moment.
   */
  private Time baseTime;


  public NotificationTask(final IMESScheduledInstance aScheduledInstance)
  {
    this.scheduledInstance = aScheduledInstance;
  }

  @Override
  public IMESScheduledInstance getScheduledInstance()
  {
    return scheduledInstance;
  }


  @Override
  public MESDuration getStartWarningDuration()
  {
    return duration(scheduledInstance.getStartWarning());
  }


  @Override
  public MESDuration getStartOverdueDuration()
  {
    return duration(scheduledInstance.getStartOverdue());
  }


  @Override
  public MESDuration getStartExpiryDuration()
  {
    return duration(scheduledInstance.getStartExpiration());
  }


  @Override
  public MESDuration getFinishWarningDuration()
  {
    return duration(scheduledInstance.getFinishWarning());
  }


  @Override
  public MESDuration getFinishOverdueDuration()
  {
    return duration(scheduledInstance.getFinishOverdue());
  }


  private MESDuration duration(final Time aReferenceTime)
  {
    MESDuration duration = null;
    // A missing time point gives null, which the interface documents as no such event.
    if ((aReferenceTime != null) && (getBaseTime() != null))
    {
      // difference between the reference time and the base time
      duration = MESDuration.delta(aReferenceTime, getBaseTime());
    }
    return duration;
  }


  private Time getBaseTime()
  {
    if (baseTime == null)
    {
      // lazily initialized with the current server time
      baseTime = getCurrentServerTime();
    }
    return baseTime;
  }


  /**
   * Protected and overridable; getBaseTime reads the clock only through this method.
   */
  protected Time getCurrentServerTime()
  {
    return PCContext.getCurrentServerTime();
  }


  @Override
  public IMESOperationRtTemplate getTemplate()
  {
    return scheduledInstance.getOperationRtTemplate();
  }


  @Override
  public IMESRtOperation getInstance()
  {
    return scheduledInstance.getRtOperation();
  }


  @Override
  public String toString()
  {
    return String.format("[%s@%s: %s, durations(woe) (%s, %s, %s, %s, %s=]",
                         NotificationTask.class.getSimpleName(), this.hashCode(), getScheduledInstance(),
                         getStartWarningDuration(), getStartOverdueDuration(), getStartExpiryDuration(), getFinishWarningDuration(),
                         getFinishOverdueDuration());
  }


  @Override
  public void changeState(final NotificationStatus aState)
  {
    IMESChoiceElement choiceElement = aState.getChoiceElement();
    // Locking on the instance keeps the status set and the save from interleaving with another
    // changeState on the same object. A failed save is rethrown unchecked, and the new status
    // stays set in memory.
    synchronized (scheduledInstance)
    {
      scheduledInstance.setStatus(choiceElement);
      try
      {
        scheduledInstance.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException("Error when saving scheduled instance", e);
      }
    }
  }


  protected NotificationStatus getState()
  {
    // Reads the persisted status choice element and maps it to the matching NotificationStatus.
    return NotificationStatus.valueOf(scheduledInstance.getNotificationStatusAsChoiceElement());
  }


}
