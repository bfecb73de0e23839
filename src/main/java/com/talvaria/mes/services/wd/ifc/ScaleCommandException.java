/*
 * Checked MES exception for a failed scale command, with constructors for no cause, a plain
 * message with a cause, message-pack entries, or only a cause.
 */
package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class ScaleCommandException extends MESException {

  /**
   * A fixed serial version keeps serialized instances compatible; ScaleSelectException declares
   * the same number.
   */
  private static final long serialVersionUID = -8543288659464656670L;
  
  public ScaleCommandException() {
    super();
  }

  public ScaleCommandException(final String message, final Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructor with message pack entries.
   * 
   * @param aMessagePackName
   * @param aMessageID
   * @param messArgs
   * @param cause
   */
  public ScaleCommandException(final String aMessagePackName, final String aMessageID, final Object[] messArgs,
      final Throwable cause) {
    super(aMessagePackName, aMessageID, messArgs, cause);
  }

  public ScaleCommandException(final Throwable cause) {
    super(cause);
  }
}
