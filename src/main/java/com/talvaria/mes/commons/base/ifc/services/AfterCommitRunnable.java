/*
 * Abstract runnable that passes true to its superclass constructor; execute only delegates upward.
 */
package com.talvaria.mes.commons.base.ifc.services;

public abstract class AfterCommitRunnable extends AfterTransactionRunnable {

  public AfterCommitRunnable() {
    super(true);
  }

  @Override
  public void execute() {
    super.execute();
  }
}
