package com.talvaria.mes.dcs.ifc.data;

/**
 * This interface enables client written test cases to gets notified, when an
 * expected received or reply is sent through the interface.
 * 
 *
 */
// BUSINESS INTERFACE (ABSTRACT VALUE OBJECT / CONSTRUCTION (METHOD))
public interface IMockReceivedMessageListener {
  /**
   * Callback for the client test cases, that a specific message was received by
   * mock dcs. The MockDCSCommunication is used in JUnit test cases where no TCS
   * is connected and we send JMS messages through an memory queue channel. In
   * the test case we than register us for receiving memory messages, from the
   * received channel, to have the same behaviour as we use the real DCS later
   * on from production systems.
   * 
   * @param messageName what kind of message was received OrderContextRequest/
   *          PausePhaseRequest, etc
   * @param parameters The parameter of the received data for testing.
   */
  void mockReceivedMessage(String messageName, IBeanInterface parameters);

  /**
   * Callback for the client test cases, that a specific reply was send from
   * mock dcs.
   * 
   * @param replyName what kind of message was received OrderContextReply/
   *          PausePhaseReply, etc
   * @param parameters The parameter of the received data for testing.
   */
  void mockRepliesMessage(String replyName, IBeanInterface parameters);
}
