/*
 * Lists the changes a mass change is expected to make before it runs.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

import java.util.List;

public interface IEqmMassChangeExpectedChanges {

    List<IExpectedSingleChangeResult> getExpectedChanges();

    /**
     * Adds nothing to the base single result; it only marks a predicted change.
     */
    interface IExpectedSingleChangeResult extends IEqmMassChangeResult.IBaseSingleChangeResult {

    }
}
