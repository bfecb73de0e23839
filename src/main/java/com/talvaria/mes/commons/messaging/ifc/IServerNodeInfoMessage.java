package com.talvaria.mes.commons.messaging.ifc;

/**
 * message interface which enables fail-over tracing by adapter messages implementing this interface.
 */
public interface IServerNodeInfoMessage {

  /**
   * get the {@link ServerNodeDetailsBean} we just got from the server node message.
   */
  ServerNodeDetails getServerNodeDetails();

  /**
   * set the {@link ServerNodeDetailsBean} for this server node message.
   */
  void setServerNodeDetails(ServerNodeDetails serverNodeDetails);
}
