/*
 * Raised when a bulk change request cannot move to a new status or cannot be saved afterwards; the
 * constructors only pass message and cause on to MESException.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class BCRStatusTransitionException extends MESException {
  private static final long serialVersionUID = 1L;

  public BCRStatusTransitionException() {
  }

  /**
   * The executor uses this form to keep the underlying transition or database failure as the
   * cause.
   */
  public BCRStatusTransitionException(final String unlocalizedDetailMessage, final Throwable cause) {
    super(unlocalizedDetailMessage, cause);
  }

  public BCRStatusTransitionException(final String unlocalizedDetailMessage) {
    super(unlocalizedDetailMessage);
  }

  public BCRStatusTransitionException(final Throwable cause) {
    super(cause);
  }
}
