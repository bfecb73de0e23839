package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Exception gets thrown when the selected step is not applicable for prorate factor increase / decrease
 *
 */
@SuppressExceptionLog
public class ProrateFactorNotApplicableException extends MESException {
  private static final long serialVersionUID = 1L;
    
  /**
   * The only constructor takes message pack name, message ID and arguments, so callers must supply
   * a message pack entry.
   */
  public ProrateFactorNotApplicableException(final String aMessagePackName, final String aMessageID, Object[] messArgs, final Throwable cause) {
    super(aMessagePackName, aMessageID, messArgs, cause);
  }
}
