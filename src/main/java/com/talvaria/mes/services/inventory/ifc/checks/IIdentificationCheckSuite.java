package com.talvaria.mes.services.inventory.ifc.checks;

import java.util.BitSet;

/**
 *
 * Base type for check-controls.</p>
 *
 * <p>
 * A check-suite is a collection object that performs multiple checks in one step. To do this, it contains a list of other
 * check-objects. A check-suite does not contain information nor logic for a standalone check.</p>
 *
 * <p>
 * A check suite must be thread safe.</p>
 *
 */
public interface IIdentificationCheckSuite extends IIdentificationCheck {
  /**
   * A suite is itself a check, so one suite can be added to another.
   */
  public void addCheck(IIdentificationCheck aCheck);

  public IIdentificationCheck get(int aIndex);

  public BitSet getResultSet();

  public int size();
}
