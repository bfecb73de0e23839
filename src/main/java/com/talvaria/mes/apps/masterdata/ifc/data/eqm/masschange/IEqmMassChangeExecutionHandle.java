/*
 * Progress handle for a mass change run that also gives its final result.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

public interface IEqmMassChangeExecutionHandle extends IEqmMassChangeProgressHandle {
    IEqmMassChangeResult getResult();
}
