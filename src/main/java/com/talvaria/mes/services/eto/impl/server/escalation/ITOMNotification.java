package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.messaging.IETOMessageFactory;

/**
 *
 * Defines a notification to end users.
 *
 *
 */
public interface ITOMNotification<MT extends IPharmaSuiteMessage>
{

  //--------------------------------------------------------------------------------------------------------
  /**
   * @return The scheduled instance of this notification.
   */
  IMESScheduledInstance getScheduledInstance();


  //--------------------------------------------------------------------------------------------------------
  /**
   * @return The message factory for this notification type.
   */
  IETOMessageFactory<MT> getNotificationMessageFactory();


  //--------------------------------------------------------------------------------------------------------
  /**
   * @return The ETO notification status for this notification.
   */
  ETONotificationStatusChoiceListEnum getETONotificationStatus();

  //--------------------------------------------------------------------------------------------------------
  /**
   * Creates the notification message for this notification.
   *
   * @return The created notification message.
   */
  IPharmaSuiteMessage createNotificationMessage();
}
