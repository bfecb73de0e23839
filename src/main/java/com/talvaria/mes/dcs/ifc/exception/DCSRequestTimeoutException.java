package com.talvaria.mes.dcs.ifc.exception;

import java.util.concurrent.TimeoutException;

/**
 * If a request get's an timeout the TimeoutException will be wrapped by this
 * one.
 * 
 *
 */
public class DCSRequestTimeoutException extends DCSCommunicationException {
  private static final long serialVersionUID = 1L;

  /**
   * The base constructor for the pred defined request timeout exception.
   * 
   * @param textID The error text ID.
   * @param originalException Original exception which will be wrapped inside
   * this exception.
   * @param arguments List of explanation arguments.
   */
  public DCSRequestTimeoutException(DCSErrorText textID,
      TimeoutException originalException, Object... arguments) {
    // A TimeoutException with a null message yields an empty detailed message. The original stays
    // reachable through getDetailedException.
    super(textID, originalException, arguments);
  }
}
