package com.talvaria.mes.commons.messaging.ifc;

/**
 * defines the associated message type info
 */
public interface IMessageType {

  /**
   * get the message type string which is matching the XML meta data definition.
   */
  String getMessageType();

  /**
   * get the message channel meta info.
   *
   * @return channel meta type info
   */
  String getMessageChannel();

  /**
   * get the message channel type meta info
   */
  MessageChannelType getMessageChannelType();
}
