package com.talvaria.mes.services.externaleqm.ifc.messaging;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;

import javax.jms.JMSException;

/**
 * Sends a ExternalEqmRequestMessage, waits for the corresponding ExternalEqmResponseMessage and returns it.
 * <p>
 */
public interface IExternalEqmMessageSenderAndReplyAwaiter {
  /**
   * @return the message to send
   */
  public ExternalEqmMessage getSendMessage();

  /**
   * Sends the {@link #getSendMessage()} and waits for a reply.
   * 
   * @return <code>true</code> if the reply message arrived in time and {@link ExternalEqmMessage#isReplySuccessful()}
   *         returns true, <code>false</code> if the reply message arrived in time and
   *         {@link ExternalEqmMessage#isReplySuccessful()} returns false
   * @throws JMSException
   *           if the message could not be send or if the reply arrived too late
   */
  public boolean sendAndListen4Reply() throws JMSException;

  /**
   * @return the receivedMessage
   */
  public ExternalEqmMessage getReceivedMessage();

  /**
   * @return the {@link IExternalEqmResponse}
   */
  public IExternalEqmResponse getReceivedResponse();
} // END INTERFACE IExternalEqmMessageSenderAndReplyAwaiter
