package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentTriggerGraphTransitionDocument;

/**
 * represents the reply from the MES system to a request for triggering a
 * graph transition in the equipment management system.
 *
 */
public interface IExternalEqmAcknowledgeGraphTriggerTransitionResponse
        extends
        IExternalEqmResponse<Void, AcknowledgeEquipmentTriggerGraphTransitionDocument, IExternalEqmAcknowledgeGraphTriggerTransitionResponse> {

}
