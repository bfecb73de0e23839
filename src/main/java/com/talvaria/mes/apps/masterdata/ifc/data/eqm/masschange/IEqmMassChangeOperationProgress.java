/*
 * Reports a mass change operation's progress as a double.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

public interface IEqmMassChangeOperationProgress {

    double getProgress();
}
