/*
 * Passes the message to the MESException base and keeps the clashing tag identifier in a final
 * field that the only constructor sets once.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Thrown when a tag with the same identifier already exists in a tag group (definition).
 */
public class MESTagDuplicateIdentifierException extends MESException {
  private static final long serialVersionUID = 1L;

  private final String duplicateIdentifier;

  public MESTagDuplicateIdentifierException(final String message, final String identifier) {
    super(message);
    this.duplicateIdentifier = identifier;
  }
}
