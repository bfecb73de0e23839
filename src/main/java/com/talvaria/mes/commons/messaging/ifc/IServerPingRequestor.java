package com.talvaria.mes.commons.messaging.ifc;

/**
 * interface for ping requestors
 */
public interface IServerPingRequestor {

  /**
   * Shared constant, so implementations and callers refer to one identical string.
   */
  String MESSAGING_COMMUNICATION_PROBLEM_MSG = "MessagingCommunicationProblem_ErrorMsg";

  /**
   * to be called if we want to detect if we can establish a message communication
   */
  IServerPingMessage ping();

}
