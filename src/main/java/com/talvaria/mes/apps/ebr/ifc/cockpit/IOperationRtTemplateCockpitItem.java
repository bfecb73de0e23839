/*
 * Cockpit item for an operation runtime template that collects trigger times, which
 * clearTriggerTimes empties, and gives its notification status.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;

public interface IOperationRtTemplateCockpitItem extends IOperationRelatedCockpitItem
{

  public ETONotificationStatusChoiceListEnum getNotificationStatus();

  public void addTriggerTime(Time triggerTime);

  /**
   * The current server time is passed in, so the duration uses the caller's clock.
   */
  public MESDuration getDurationToNextTrigger(final Time currentServerTime);

  public void clearTriggerTimes();

}
