package com.talvaria.mes.dcs.ifc.exception;

import javax.jms.JMSException;

/**
 * If JMS does not answer.
 * 
 *
 */
public class DCSJMSNotAvailableException extends DCSCommunicationException {
  private static final long serialVersionUID = 1L;

  /**
   * Base constructor for the JMS not available exception.
   * 
   * @param textID The error text ID.
   * @param originalException Original exception which will be wrapped inside
   * this exception.
   * @param arguments List of explanation arguments.
   */
  public DCSJMSNotAvailableException(DCSErrorText textID, JMSException originalException, Object... arguments) {
    // The JMS exception's message becomes the detailed message. The original is available from
    // getDetailedException, not getCause.
    super(textID, originalException, arguments);
  }
}
