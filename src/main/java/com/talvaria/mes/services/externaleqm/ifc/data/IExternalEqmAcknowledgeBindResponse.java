package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentBindDocument;

/**
 * 
 * represents the reply from the MES system to a request for bind an
 * equipment in the equipment management system.
 * 
 *
 */
public interface IExternalEqmAcknowledgeBindResponse
        extends
        IExternalEqmResponse<Void, AcknowledgeEquipmentBindDocument, IExternalEqmAcknowledgeBindResponse> {

}
