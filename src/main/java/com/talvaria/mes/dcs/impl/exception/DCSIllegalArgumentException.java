/*
 * Unchecked illegal-argument error whose message is built once, at construction, from an error
 * text and its format arguments.
 */
package com.talvaria.mes.dcs.impl.exception;

import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;

public class DCSIllegalArgumentException extends IllegalArgumentException {

  private static final long serialVersionUID = 1L;

  public DCSIllegalArgumentException(DCSErrorText dcsErrorText, Object... args) {
    super(dcsErrorText.getText(args));
  }

}
