/*
 * Checked exception raised when equipment has no stored binding context where one is required. The
 * bind and release listeners catch it and turn its message pack and ID into an error Response.
 */
package com.talvaria.mes.services.s88.impl.listener.equipment;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class MissingBindingContextException extends MESException {
  
  private static final long serialVersionUID = 1L;

  public MissingBindingContextException() {
  }

  public MissingBindingContextException(final String unlocalizedDetailMessage) {
    super(unlocalizedDetailMessage);
  }

  public MissingBindingContextException(final String aMessagePackName, final String aMessageID) {
    super(aMessagePackName, aMessageID);
  }
}
