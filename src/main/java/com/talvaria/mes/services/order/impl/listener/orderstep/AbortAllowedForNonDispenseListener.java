/*
 * Refuses an order-step transition in the pre phase when the step is a weighing (dispense) step,
 * and does nothing in the post phase.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.OrderUtils;

public class AbortAllowedForNonDispenseListener extends AbstractOrderStepStatusTransitionEventListener {

    /**
	 * Aborting of an order step of type "dispense" is not allowed.
     */
	@Override
	public Response handlePreTransitionEvent(IFSMContext fsmContext) {
        // Casts the context's stateful object directly, so this listener must only be registered
        // where that object is an OrderStep.
        OrderStep os = (OrderStep) fsmContext.getStatefulObject();

        if (OrderUtils.isWeighingStep(os)) {
            // No message arguments are passed with this error key.
            return new Response(createError(os, "CannotAbortDispenseOrderStep_ErrorMsg", null));
        }

        return new Response();
    }

	@Override
	public void handlePostTransitionEvent(IFSMContext fsmContext) {
        // do nothing
    }
}
