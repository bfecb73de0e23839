/*
 * A progress handle for the run that applies a mass change, with a volatile result slot so that a
 * waiting thread sees what the worker stored. getResult returns null until setResult runs.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeExecutionHandle;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;

public class EqmMassChangeExecutionHandle extends AbstractEqmMassChangeProgressHandle implements IEqmMassChangeExecutionHandle {

  private volatile IEqmMassChangeResult massChangeResult;

  @Override
  public IEqmMassChangeResult getResult() {
    return massChangeResult;
  }

  void setResult(IEqmMassChangeResult result) {
    this.massChangeResult = result;
  }
}
