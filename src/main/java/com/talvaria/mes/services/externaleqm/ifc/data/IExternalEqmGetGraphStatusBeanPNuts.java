/*
 * Mirrors the graph purpose accessors of IExternalEqmGetGraphStatusBean, each returning Response.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;

public interface IExternalEqmGetGraphStatusBeanPNuts extends IExternalEqmEquipmentRelatedBeanPNuts {
    Response setGraphPurpose(String graphPurpose);
    Response getGraphPurpose();
}
