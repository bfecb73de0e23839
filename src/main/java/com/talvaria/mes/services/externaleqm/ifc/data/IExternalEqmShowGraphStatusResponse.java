package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.ShowEquipmentGraphStatusDocument;

/**
 * 
 * represents the reply from the MES system to a request for reporting a
 * graph state in the equipment management system.
 * 
 *
 */
public interface IExternalEqmShowGraphStatusResponse
        extends
        IExternalEqmResponse<IExternalEqmGraphStatusResult, ShowEquipmentGraphStatusDocument, IExternalEqmShowGraphStatusResponse> {

}
