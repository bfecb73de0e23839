package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;

/**
 * Simple implementation of the
 * {@link com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation} interface.
 * 
 */
public class VersioningConstraintViolation implements IVersioningConstraintViolation {

  private Keyed keyed = null;
  private String error = "";

  /**
   * 
   * @param obj
   *          The Keyed objects related to the constraint violation.
   * @param errMsg
   *          The error message.
   */
  public VersioningConstraintViolation(Keyed obj, String errMsg) {
    // Both arguments are stored exactly as given, which always overwrites the field defaults. A
    // null message therefore stays null.
    this.keyed = obj;
    this.error = errMsg;
  }

  @Override
  public Keyed getObject() {
    return this.keyed;
  }

  @Override
  public String getError() {
    return this.error;
  }
}
