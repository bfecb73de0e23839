/*
 * Wraps an optional error text; isError is true for any non-null text, so a tag written without
 * error is represented by new LDError(null).
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;

/**
 * Outcome of writing one tag: the error text, or null when the tag was written.
 */
public class LDError implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String errorString;

  public LDError(final String theErrorString) {
    this.errorString = theErrorString;
  }

  public String getErrorString() {
    return this.errorString;
  }

  public boolean isError() {
    return this.errorString != null;
  }
}
