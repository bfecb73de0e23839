package com.talvaria.mes.commons.messaging.ifc;

/**
 * list of channel types
 */
public enum MessageChannelType {
  /**
   * fromJMSMessage maps a Topic destination to TOPIC4BROADCAST and a Queue destination to
   * QUEUE4POINT2POINT.
   */
  TOPIC4BROADCAST,
  QUEUE4POINT2POINT
}
