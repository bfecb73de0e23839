/*
 * Abstract runnable that fixes the superclass constructor flag to false, opposite to the commit
 * variant.
 */
package com.talvaria.mes.commons.base.ifc.services;

public abstract class AfterRollbackRunnable extends AfterTransactionRunnable {

  public AfterRollbackRunnable() {
    super(false);
  }
}
