/*
 * Holds one nullable error text. hasError checks only for null, so any text that is set, even
 * blank, marks the request as failed.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;

/**
 * Result of a live data request. A result without error message was successful.
 */
public class LDResult implements Serializable {
  private static final long serialVersionUID = 1L;

  private String error;

  public String getError() {
    return this.error;
  }

  public void setError(final String theError) {
    this.error = theError;
  }

  public boolean hasError() {
    return this.error != null;
  }
}
