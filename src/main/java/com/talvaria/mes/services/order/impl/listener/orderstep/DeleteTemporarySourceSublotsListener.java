/*
 * After an order-step transition, has the MFC service completely consume the temporary sublot of
 * each of the step's input items. Steps typed non-weighing are skipped entirely. The pre phase
 * never objects.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;

import java.util.List;

/**
 * This listener completely consumes the temporary sublots of all order step
 * inputs of an order step that is not a non-weighing order step.
 */
public final class DeleteTemporarySourceSublotsListener extends AbstractOrderStepStatusTransitionEventListener
{

	/** {@inheritDoc} */
	@Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
        // Always returns an empty Response, so the transition is never refused here.
        return new Response();
    }

	/** {@inheritDoc} */
	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext)
    {
        // Casts the context's stateful object, so it must be an OrderStep.
        OrderStep os = (OrderStep) fsmContext.getStatefulObject();
        // skip non-weighing order steps
        if (MESNamedUDAOrderStep.getType(os) != EnumRouteStepTypes.NONWEIGHING)
        {
            // An empty input list results in no service calls.
            List<OrderStepInput> inputs = os.getOrderStepInputItems();
            // Fetched once and reused for every input.
            IMFCService mfcSvc = ServiceFactory.getService(IMFCService.class);

            for (OrderStepInput input : inputs)
            {
                // One call per input, in list order.
                mfcSvc.consumeCompletelyTemporarySublot(input);
            }
        }
    }


}
