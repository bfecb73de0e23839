/*
 * A progress handle for the preview run that computes expected changes, with a volatile result
 * slot so that a waiting thread sees the result the worker stored. getResult returns null until
 * setResult runs.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeExpectedChanges;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeGetExpectedChangesHandle;

public class EqmMassChangeGetExpectedChangesHandle extends AbstractEqmMassChangeProgressHandle implements IEqmMassChangeGetExpectedChangesHandle {

  private volatile IEqmMassChangeExpectedChanges expectedChanges;

  @Override
  public IEqmMassChangeExpectedChanges getResult() {
    return expectedChanges;
  }


  void setResult(IEqmMassChangeExpectedChanges result) {
    this.expectedChanges = result;
  }
}
