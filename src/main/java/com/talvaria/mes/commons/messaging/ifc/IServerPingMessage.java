package com.talvaria.mes.commons.messaging.ifc;

/**
 * interface for all PingServerMessages
 */
public interface IServerPingMessage {

  /**
   * the url of the server to which the ping was sent
   */
  String getServerURL();

  /**
   * the name of the pinged server
   */
  String getServerName();

  /**
   * the host name of the pinged server
   */
  String getServerHostName();

  /**
   * whether or not the ping was successful
   *
   * @return {@code false} if no answer was received within the configured time
   */
  boolean isPingSuccessful();

  /**
   * get a string representation of this message. This msg is only for tracing issues.
   */
  String getStringRepresentation();

}
