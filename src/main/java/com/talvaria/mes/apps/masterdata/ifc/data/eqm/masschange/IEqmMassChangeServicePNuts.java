/*
 * Scripting-facing twin of the mass change service: the same four operations, each returning a
 * Response.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * Unlike IEqmMassChangeService, these methods return a Response instead of typed handles or
 * requests.
 */
public interface IEqmMassChangeServicePNuts extends IMESServicePNuts {

    Response executeMassChangeRequest(IEqmMassChangeRequest massChangeRequest,
                                      final IESignatureExecutor eSignatureExecutor);
    Response executeMassChangeRequestInParallel(IEqmMassChangeRequest massChangeRequest,
                                                final IESignatureExecutor eSignatureExecutor);
    /**
     * The order of calls follows the typed service: first create a request, then calculate or
     * execute it.
     */
    Response calculateExpectedChanges(IEqmMassChangeRequest massChangeRequest);
    Response createMassChangeRequest(final IMESS88EquipmentClass targetClass);
}
