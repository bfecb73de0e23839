/*
 * Blocks reactivation of a weighing order step when OrderUtils finds no unfinished OSI for it.
 * Steps of any other kind are never blocked here.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.OrderUtils;

/**
 * Prevents the reactivation of a weighing order step that has no unfinished OSI.
 * 
 * 
 */
public class ReactivateAllowedForDispenseListener extends AbstractOrderStepStatusTransitionEventListener {

    /**
     * {@inheritDoc}
     */
    public Response handlePreTransitionEvent(final IFSMContext e) {
        OrderStep os = getOrderStep(e);
        
        // Both conditions must hold to refuse. A non-weighing step always passes, and a weighing
        // step with at least one unfinished OSI also passes.
        if(OrderUtils.isWeighingStep(os) && !OrderUtils.existsUnfinishedOSI(os)) {
            // The error is created with a null argument array.
            return new Response(createError(os, "CannotReactivateOrderStepWithoutActiveOSI_ErrorMsg", null));
        }

        return new Response();
    }

    /**
     * {@inheritDoc}
     */
    public void handlePostTransitionEvent(final IFSMContext e) {
    }

}
