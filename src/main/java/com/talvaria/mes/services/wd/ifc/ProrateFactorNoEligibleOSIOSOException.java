package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Exception gets thrown when there is no matching OSI or OSO for prorate factor increase / decrease
 *
 */
@SuppressExceptionLog
public class ProrateFactorNoEligibleOSIOSOException extends MESException {
  private static final long serialVersionUID = 1L;
    
  /**
   * The only constructor takes message pack name, message ID and arguments, so callers must supply
   * a message pack entry.
   */
  public ProrateFactorNoEligibleOSIOSOException(final String aMessagePackName, final String aMessageID, Object[] messArgs, final Throwable cause) {
    super(aMessagePackName, aMessageID, messArgs, cause);
  }
}
