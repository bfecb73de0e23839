package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.ShowEquipmentPropertyValueDocument;

/**
 * 
 * represents the reply from the MES system to a request for reporting a
 * property state in the equipment management system.
 * 
 *
 */
public interface IExternalEqmShowPropertyValueResponse
        extends
        IExternalEqmResponse<IExternalEqmBatchValue, ShowEquipmentPropertyValueDocument, IExternalEqmShowPropertyValueResponse> {

}
