/*
 * After the transition, records the work center currently returned by PCContext functions as the
 * order step's work center reference. The pre-transition hook returns an empty Response.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;

/**
 * Listener which sets the current work center as reference within the order step.
 */

public final class SetWorkCenterReferenceListener 
				extends AbstractOrderStepStatusTransitionEventListener {
    

    public Response handlePreTransitionEvent(final IFSMContext e) {
        return new Response();
    }

    public void handlePostTransitionEvent(final IFSMContext e) {
        OrderStep os = getOrderStep(e);
        // The work center comes from the current client context, not from the order step or its
        // order.
        WorkCenter wc = PCContext.getFunctions().getCurrentWorkCenter();
        // When no current work center is available, the step keeps whatever reference it already
        // had instead of being cleared.
        if (wc != null) {
            MESNamedUDAOrderStep.setWorkCenter(os, wc); 
        }
    }
    
}
