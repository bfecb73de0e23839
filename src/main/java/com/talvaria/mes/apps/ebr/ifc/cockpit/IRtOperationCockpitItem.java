/*
 * Cockpit item for one runtime operation that is both an activity-set item and an
 * operation-related item. It creates or returns the operation's PEC controller and checks whether
 * processing is possible. It holds flags for unattach marking, termination and an ongoing detach,
 * plus the ETO notification status, the next status and the next time stamp.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public interface IRtOperationCockpitItem extends IActivitySetCockpitItem, IOperationRelatedCockpitItem
{

  IMESRtOperation getRtOperation();

  /**
   * Failure is reported as IRtOperationCockpitItemException; the reasons defined for it are
   * ProcessingNotPossible and NotLockOwner.
   */
  IPECRtOperationController createRtOperationController() throws IRtOperationCockpitItemException;

  IPECRtOperationController getRtOperationController();

  /**
   * Returns nothing on success, so callers learn why processing is impossible only from the thrown
   * exception's reason.
   */
  public void assertProcessingPossible() throws IRtOperationCockpitItemException;

  boolean isMarkedForUnattach();

  public void setMarkForUnattach(boolean markedForUnattach);

  boolean isDetachable();

  boolean isEventTriggeredOperationInstance();

  boolean hasBeenStartedAnytime();

  void setNotificationStatus(ETONotificationStatusChoiceListEnum notificationStatus);

  ETONotificationStatusChoiceListEnum getNotificationStatus();

  boolean hasStartWarningStatus();

  boolean hasStartOverdueStatus();

  boolean hasFinishWarningStatus();

  boolean hasFinishOverdueStatus();

  void setNextEscalationTimeStamp(Time triggerTimeStamp);

  void setNextNotificationStatus(ETONotificationStatusChoiceListEnum nextNotificationStatus);

  ETONotificationStatusChoiceListEnum getNextNotificationStatus();

  Time getNextNotificationTimeStamp();

  String getNextNotificationInfo();

  /**
   * The int status is the same kind of value the cockpit model's termination methods take.
   */
  public void terminateRASOfRtOperation(int status);

  public void setIsTerminating(boolean isTerminating);

  public boolean isTerminating();

  public void setDetachOngoing(boolean detachOngoing);

  public boolean isDetachOngoing();
}
