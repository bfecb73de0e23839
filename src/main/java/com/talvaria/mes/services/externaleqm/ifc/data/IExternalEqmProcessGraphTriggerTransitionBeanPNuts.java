/*
 * Mirrors IExternalEqmProcessGraphTriggerTransitionBean, pairing the graph purpose accessors with
 * trigger accessors.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;

public interface IExternalEqmProcessGraphTriggerTransitionBeanPNuts extends IExternalEqmEquipmentRelatedBeanPNuts {
    Response setGraphPurpose(String graphPurpose);
    /**
     * Like each accessor here, this returns Response.
     */
    Response setGraphTrigger(String trigger);
    Response getGraphPurpose();
    Response getGraphTrigger();
}
