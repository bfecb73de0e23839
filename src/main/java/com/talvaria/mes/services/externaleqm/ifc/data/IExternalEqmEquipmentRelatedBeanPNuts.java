/*
 * Adds equipment identifier accessors to IExternalEqmBeanPNuts, each returning Response.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;

public interface IExternalEqmEquipmentRelatedBeanPNuts extends IExternalEqmBeanPNuts {
    Response setEquipmentIdentifier(String identifier);
    Response getEquipmentIdentifier();
}
