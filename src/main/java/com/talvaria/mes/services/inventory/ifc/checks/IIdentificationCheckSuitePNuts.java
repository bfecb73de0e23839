package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.Response;

/**
 *
 * Base type for check-controls.
 *
 * <p>
 * A check-suite is a collection object that performs multiple checks in one step. To do this, it contains a list of other
 * check-objects. A check-suite does not contain information nor logic for a standalone check.</p>
 *
 * <p>
 * A check suite must be thread safe.</p>
 *
 */
public interface IIdentificationCheckSuitePNuts extends IIdentificationCheckPNuts {

  /**
   * Takes the plain IIdentificationCheck type, not a PNuts check, like the non-PNuts suite.
   */
  public Response addCheck(IIdentificationCheck aCheck);

  public Response get(int aIndex);

  public Response getResultSet();

  public Response size();
}
