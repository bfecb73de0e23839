package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.commons.base.ifc.fsm.DefaultFSMStatusTransitionRequestForStatefulObject;

/**
 * Transition request for the order status of a stateful object.
 */
final class ProcessOrderItemStatusFSMTransitionRequest extends
        DefaultFSMStatusTransitionRequestForStatefulObject
{
    /**
     * Creates the transition request for the given object.
     * 
     * @param pTransitionName
     *            string with the name of the transition
     * @param pDo
     *            the stateful object
     */
    ProcessOrderItemStatusFSMTransitionRequest( String pTransitionName,
                                         IStatefulObject pDo )
    {
        // The relationship name must match the one the context class uses for the same order
        // status.
        super( pDo, "orderStatus", pTransitionName );
    }    
    
    /**
     * {@inheritDoc}
     */
    public String getCallbackConfigKey()
    {
        // This key is also used by ProcessOrderItemStatusTransitionFSMContext. Changing it in only
        // one place splits the listener configuration for order status.
        return "FlexibleStateModel/OrderStatus/TransitionListener";
    }
    
    /**
     * {@inheritDoc}
     */
    public String getCallbackDefaultConfigComment()
    {
        return "The list of transition listener beans for order status";
    }
}
