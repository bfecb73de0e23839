/*
 * Unchecked error that carries the failing object, an error text and the sender of the request as
 * separate fields.
 */
package com.talvaria.mes.dcs.impl.exception;

import com.talvaria.mes.dcs.ifc.data.IBeanInterface;

public class DCSProcessMessageException extends RuntimeException {

  private static final long serialVersionUID = 1L;
  private final String senderOfRequest;
  private final String errorText;
  private IBeanInterface dcsObject;

  public DCSProcessMessageException(final IBeanInterface dcsObject, final String errorText, final String senderOfRequest) {
    // No message is passed up, so getMessage returns null; the text is only available from
    // getErrorText.
    super();
    this.errorText = errorText;
    this.senderOfRequest = senderOfRequest;
    this.dcsObject = dcsObject;
  }

  public String getErrorText() {
    return errorText;
  }

  public String getSenderOfRequest() {
    return senderOfRequest;
  }

  public IBeanInterface getDcsObject() {
    return dcsObject;
  }

}
