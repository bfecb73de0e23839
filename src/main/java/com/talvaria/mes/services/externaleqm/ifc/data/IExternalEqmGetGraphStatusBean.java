package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.GetEquipmentGraphStatusDocument;

/**
 * 
 * represents a request for a graph state in the equipment management system.
 * 
 *
 */
public interface IExternalEqmGetGraphStatusBean
        extends
        IExternalEqmEquipmentRelatedBean<GetEquipmentGraphStatusDocument, IExternalEqmGetGraphStatusBean> {

    /**
     * The reply to this request is an IExternalEqmShowGraphStatusResponse from
     * IExternalEqmService.getGraphStatus.
     */
    String getGraphPurpose();

    IExternalEqmGetGraphStatusBean setGraphPurpose(String graphPurpose);

}
