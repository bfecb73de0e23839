/*
 * Pairs a scheduled instance with a notification status and exposes the message factory chosen for
 * that status, so callers can build the notification message for the instance. The status is
 * mapped once in the constructor to a NotificationStatus, and the factory is then read from it on
 * each call.
 */
package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.messaging.IETOMessageFactory;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;

/**
 * Helper class that combines the ScheduledInstance and the
 * NotificationMessageFactory.
 */
public class TOMNotification<MT extends IPharmaSuiteMessage> implements ITOMNotification<MT> {

  private final ETONotificationStatusChoiceListEnum etoNotificationStatus;
  private final IMESScheduledInstance scheduledInstance;
  private final NotificationStatus notificationStatus;

  public TOMNotification(final IMESScheduledInstance theScheduledInstance, final ETONotificationStatusChoiceListEnum status) {
    etoNotificationStatus = status;
    scheduledInstance = theScheduledInstance;
    // Resolved once here; getNotificationMessageFactory, toString and createNotificationMessage
    // all read the factory from this mapped value.
    notificationStatus = NotificationStatus.valueOf(status);
  }

  @Override
  public ETONotificationStatusChoiceListEnum getETONotificationStatus() {
    return etoNotificationStatus;
  }

  @Override
  public IMESScheduledInstance getScheduledInstance() {
    return scheduledInstance;
  }

  @Override
  public IETOMessageFactory<MT> getNotificationMessageFactory() {
    return notificationStatus.getMessageFactory();
  }

  @Override
  public String toString() {
    return String.format("%s@%s: %s, %s", TOMNotification.class.getSimpleName(), hashCode(), scheduledInstance, getNotificationMessageFactory().getMessageType());
  }

  @Override
  public IPharmaSuiteMessage createNotificationMessage() {
    // Passes the original choice-list status, not the mapped NotificationStatus, into the factory
    // together with the instance.
    return notificationStatus.getMessageFactory().createNotificationMessage(scheduledInstance, etoNotificationStatus);
  }
}
