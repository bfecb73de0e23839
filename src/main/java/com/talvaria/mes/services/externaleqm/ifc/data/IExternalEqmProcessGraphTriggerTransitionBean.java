package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.ProcessEquipmentTriggerGraphTransitionDocument;

/**
 * 
 * represents a request for triggering a graph transition in the
 * equipment management system.
 * 
 *
 */
public interface IExternalEqmProcessGraphTriggerTransitionBean
        extends
        IExternalEqmEquipmentRelatedBean<ProcessEquipmentTriggerGraphTransitionDocument, IExternalEqmProcessGraphTriggerTransitionBean> {


    /**
     * Graph purpose matches the one used in IExternalEqmGetGraphStatusBean. The reply is an
     * acknowledgement with a Void result.
     */
    String getGraphPurpose();

    String getGraphTrigger();

    IExternalEqmProcessGraphTriggerTransitionBean setGraphPurpose(String graphPurpose);

    IExternalEqmProcessGraphTriggerTransitionBean setGraphTrigger(String trigger);

}
