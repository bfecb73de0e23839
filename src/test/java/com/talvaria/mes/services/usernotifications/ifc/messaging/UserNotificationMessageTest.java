/*
 * Builds a notification without setting a key, converts it to a JMS message and back, and expects
 * the key to read back as -1 and the text unchanged.
 */
package com.talvaria.mes.services.usernotifications.ifc.messaging;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.commons.messaging.ifc.MessageTypeBean;
import com.talvaria.mes.services.usernotifications.ifc.NotificationType;

import org.junit.Test;

/**
 * A user notification goes out as a JMS message and is read back from it.
 */
public class UserNotificationMessageTest {

  @Test
  public void aNotificationWithoutKeyIsReadBackUnset() throws Exception {
    UserNotificationMessage message = new UserNotificationMessageBuilder(new MessageTypeBean("UserNotification", null, null),
        "ORDER-1", "ID-1", NotificationType.BASIC).notification("hello").build();
    UserNotificationMessage back = message.fromJMSMessage(message.toJMSMessage());
    // -1 is the value the test expects for a key that was never set.
    assertEquals(-1, back.getKey());
    assertEquals("hello", back.getNotification());
  }
}
