/*
 * A checked MESException for the bulk change, built from a message pack name, message ID and
 * arguments that are passed unchanged to MESException.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class BulkChangeNewBBLockedException extends MESException {

  private static final long serialVersionUID = 1L;

  public BulkChangeNewBBLockedException(String aMessagePackName, String aMessageID, Object[] messageArguments) {
    super(aMessagePackName, aMessageID, messageArguments);
  }
}
