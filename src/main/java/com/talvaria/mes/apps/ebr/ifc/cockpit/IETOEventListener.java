/*
 * Callbacks for ETO events about operation runtime templates and the operations started from them.
 * A template can become available, end, or get a next trigger time. An operation can become
 * startable, be started, or pass start warning, overdue and expiry points and finish warning and
 * overdue points. The operation events carry the notification status reached and its trigger time.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.EventListener;

/**
 * Listener for ETO events delivered by the ETO workflow service, not distributed by SORT.
 * These events are delivered asynchronous, thread switch has been done.
 * 
 * 
 */

public interface IETOEventListener extends EventListener
{

  /**
   * Returns the cockpit item that stands for the newly available template.
   */
  public IOperationRtTemplateCockpitItem onETORtTemplateAvailable(IMESOperationRtTemplate rtTemplate);

  public void onETORtTemplatedEnded(IMESOperationRtTemplate rtTemplate);

  /**
   * Returns the cockpit item for the startable operation, given the template instance key,
   * notification status and trigger time.
   */
  public IRtOperationCockpitItem onETOStartableOperation(IMESRtOperation rtOperation, Long operationTemplateInstanceKey,
      ETONotificationStatusChoiceListEnum notificationStatus, Time triggerTime);

  public void onETORtTemplateNextTriggerTime(IMESOperationRtTemplate rtTemplate, Time triggerTime);

  /**
   * Start warning, overdue and expiry share one signature, so a handler tells them apart only by
   * the method called.
   */
  public void onETOOperationStartWarning(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum alertStatus, Time triggerTime);

  public void onETOOperationStartOverdue(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum alertStatus, Time triggerTime);

  public void onETOOperationStartExpiry(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum alertStatus, Time triggerTime);

  public void onETOOperationStarted(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum alertStatus, Time triggerTime);

  public void onETOOperationFinishWarning(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum alertStatus, Time triggerTime);

  public void onETOOperationFinishOverdue(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum alertStatus, Time triggerTime);

}
