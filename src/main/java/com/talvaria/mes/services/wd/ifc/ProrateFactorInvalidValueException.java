package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Exception to notify the caller that there is a special problem with given prorate factor, e.g. value is out of range
 *
 */
@SuppressExceptionLog
public class ProrateFactorInvalidValueException extends MESException {
  /**
   * Keep fixed unless the serialized form must deliberately stop matching earlier instances.
   */
  private static final long serialVersionUID = 1L;
    
  /**
   * The only constructor takes message pack name, message ID and arguments, so every instance is
   * message-pack based.
   */
  public ProrateFactorInvalidValueException(final String aMessagePackName, final String aMessageID, Object[] messArgs, final Throwable cause) {
    super(aMessagePackName, aMessageID, messArgs, cause);
  }
}
