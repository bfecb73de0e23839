/*
 * Declares the six requests the external equipment management interface handles: reading a graph
 * status, triggering a graph transition, reading and changing a property value, and binding and
 * releasing equipment. Each operation takes a request bean and returns a response bean. The
 * response's generic parameters fix its XML document type and its result type. Only the two reads
 * carry a typed result; the other four responses have a Void result.
 */
package com.talvaria.mes.services.externaleqm.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeBindResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeGraphTriggerTransitionResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeReleaseResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmChangePropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmRespondChangePropertyValueResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowGraphStatusResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowPropertyValueResponse;

/**
 * Service to process different kinds of requests from the external
 * equipment management system.
 * 
 *
 */
public interface IExternalEqmService extends IMESService{
    
    /**
     * The response's result is an IExternalEqmGraphStatusResult holding the status text and an
     * expiry time.
     */
    IExternalEqmShowGraphStatusResponse getGraphStatus(IExternalEqmGetGraphStatusBean bean);
    
    /**
     * The result type is Void, so callers read isReplySuccessful and getReplyErrorMessage instead.
     */
    IExternalEqmAcknowledgeGraphTriggerTransitionResponse processGraphTriggerTransition(IExternalEqmProcessGraphTriggerTransitionBean bean);
    
    /**
     * The response's result is a raw IExternalEqmBatchValue.
     */
    IExternalEqmShowPropertyValueResponse getPropertyValue(IExternalEqmGetPropertyValueBean bean);
    
    /**
     * This returns a Void-result response; any failure text is in getReplyErrorMessage.
     */
    IExternalEqmRespondChangePropertyValueResponse changePropertyValue(IExternalEqmChangePropertyValueBean bean);
    
    /**
     * This returns a Void-result response, like releaseEquipment.
     */
    IExternalEqmAcknowledgeBindResponse bindEquipment(IExternalEqmProcessBindBean bean);
    
    IExternalEqmAcknowledgeReleaseResponse releaseEquipment(IExternalEqmProcessReleaseBean bean);
    
}
