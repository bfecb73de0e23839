package com.talvaria.mes.services.eto.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;

/**
 * A factory is itself an IMessageType, so its constants are passed directly as the type of the
 * messages they build.
 */
public interface IETOMessageFactory<T extends IPharmaSuiteMessage> extends IMessageType
{
  /**
   * Creates a broadcast from a successful request.
   * 
   * @param successfulETORequest
   *          a successful request
   * @return a new broadcasting message
   * @throws IllegalArgumentException
   *           if the message type is not intended for broadcasts
   */
  T createBroadcastFromRequest(final T successfulETORequest);

  /**
   * Creates a notification message based on the given parameters.
   * 
   * @param scheduledInstance
   *          the scheduled instance about which the notification is sent.
   * @param etoNotificationStatus
   *          the 'status' of the notification
   * @return a notification message
   * @throws UnsupportedOperationException
   *           if the message does not support notifications.
   */
  T createNotificationMessage(final IMESScheduledInstance scheduledInstance, final ETONotificationStatusChoiceListEnum etoNotificationStatus);

  @SuppressWarnings("PMD.ShortClassName")
  public enum HELPER
  {
    INSTANCE;
    
    public <MT extends IPharmaSuiteMessage> void assertBroadcastMessageType(final IETOMessageFactory<MT> factory)
    {
      // Only the factory's channel type is checked. Anything other than TOPIC4BROADCAST, including
      // request queues, is rejected.
      if (!factory.getMessageChannelType().equals(MessageChannelType.TOPIC4BROADCAST))
      {
        throw new IllegalArgumentException("Cannot create a broadcast message for a non-broadcast message type."); //NON-NLS-1$
      }
    }
  }
}
