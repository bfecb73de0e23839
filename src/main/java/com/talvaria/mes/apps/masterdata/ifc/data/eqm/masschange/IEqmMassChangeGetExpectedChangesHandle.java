/*
 * Progress handle for the calculation of expected changes, giving them as its result.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

public interface IEqmMassChangeGetExpectedChangesHandle extends IEqmMassChangeProgressHandle {
    IEqmMassChangeExpectedChanges getResult();
}
