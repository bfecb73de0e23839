package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.RespondEquipmentChangePropertyValueDocument;

/**
 * 
 * represents the reply from the MES system to a request for changing a
 * property value in the equipment management system.
 * 
 *
 */
public interface IExternalEqmRespondChangePropertyValueResponse
        extends
        IExternalEqmResponse<Void, RespondEquipmentChangePropertyValueDocument, IExternalEqmRespondChangePropertyValueResponse> {

}
