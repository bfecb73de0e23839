package com.talvaria.mes.dcs.ifc.exception;

/**
 * Exception in the communication with the DCS system
 * 
 *
 */
public abstract class DCSCommunicationException extends DCSException {
  private static final long serialVersionUID = 1L;

  /**
   * The base constructor for all child classes. In order to symbolize that
   * an exception is wrapping an other exception, the worst case is on a
   * communication layer, the DCSException was not derived from the
   * {@link RuntimeException}. The DCS-XML-Parsing exception does not need to be
   * forwarded, but a DCS exception which affects the infrastructure does mostly
   * an corresponding transaction.
   * 
   * @param textID The error text ID.
   * @param originalException Original exception which will be wrapped inside
   *          this exception.
   * @param args List of explanation arguments.
   */
  protected DCSCommunicationException(DCSErrorText textID, Exception originalException, Object... args) {
    // The wrapped exception's message becomes the detailed error message. A null originalException
    // throws NullPointerException here.
    super(textID, originalException.getMessage(), args);
    // The superclass is never given a cause, so getCause() stays null. The wrapped exception is
    // reachable only through getDetailedException.
    this.detailedException = originalException;
  }

  private final Exception detailedException;

  public Exception getDetailedException() {
    return this.detailedException;
  }

}
