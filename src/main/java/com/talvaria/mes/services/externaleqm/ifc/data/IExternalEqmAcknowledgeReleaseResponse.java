package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentReleaseDocument;

/**
 * 
 * represents the reply from the MES system to a request for releasing an
 * equipment in the equipment management system.
 * 
 *
 */
public interface IExternalEqmAcknowledgeReleaseResponse
        extends
        IExternalEqmResponse<Void, AcknowledgeEquipmentReleaseDocument, IExternalEqmAcknowledgeReleaseResponse> {

}
