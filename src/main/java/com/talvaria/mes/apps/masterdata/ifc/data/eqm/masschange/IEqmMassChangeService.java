/*
 * Service that drives equipment mass changes in steps. A caller first creates a request for a
 * target class. It can then compute the expected changes and execute the request, in series or in
 * parallel. Each of the last three returns a handle that is awaited for the result.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IEqmMassChangeService extends IMESService {

    /**
     * Creates the request that the three methods below all take.
     */
    IEqmMassChangeRequest createMassChangeRequest(final IMESS88EquipmentClass targetClass);

    /**
     * Works out the expected changes without executing; the result comes through the returned
     * handle.
     */
    IEqmMassChangeGetExpectedChangesHandle calculateExpectedChanges(final IEqmMassChangeRequest massChangeRequest);

    /**
     * The e-signature executor is passed with the request so the run can sign its changes.
     */
    IEqmMassChangeExecutionHandle executeMassChangeRequest(final IEqmMassChangeRequest massChangeRequest,
                                                           final IESignatureExecutor eSignatureExecutor);

    /**
     * Same inputs and handle type as executeMassChangeRequest; the name marks the parallel
     * variant.
     */
    IEqmMassChangeExecutionHandle executeMassChangeRequestInParallel(final IEqmMassChangeRequest massChangeRequest,
                                                                     final IESignatureExecutor eSignatureExecutor);
}
