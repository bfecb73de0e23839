package com.talvaria.mes.dcs.ifc.exception;

/**
 * If the DCS returns an error the API throws the result.
 * 
 *
 */
public class DCSErrorReturnedException extends DCSException {
  private static final long serialVersionUID = 1L;

  /**
   * No format arguments are passed, so the detailed message is stored exactly as the DCS returned
   * it.
   */
  public DCSErrorReturnedException(DCSErrorText textID, String detailedErrorMessage) {
    super(textID, detailedErrorMessage);
  }
}
