/*
 * Checks, before the transition, whether the step's process order item permits an order-step
 * abort. If it does not, it returns an error response that refuses the transition. The post phase
 * does nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;

public class AbortAllowedByPOIListener extends AbstractOrderStepStatusTransitionEventListener
{
    /**
	 * Aborting of an order step is only allowed when the corresponding process
	 * order item allows it.
	 */
    @Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
        // The order step is fetched only to own the error message if the check fails.
        OrderStep orderStep = getOrderStep(fsmContext);
        ProcessOrderItem poi = getProcessOrderItem(fsmContext);

        // The decision rests entirely on the static helper of the process-order-item listener base
        // class. This class adds no rule of its own.
        if (!AbstractProcessOrderItemStatusTransitionEventListener.allowOrderStepAbort(poi))
        {
            // The message gets one argument, the process order item's display name, not the
            // step's.
            return new Response(createError(orderStep, "poiNotInProgress_Msg", new Object[] { ExtendedBeanUtility.getDisplayName(poi) }));
        }

        // An empty Response raises no objection, so the transition proceeds.
        return new Response();
    }
    /** {@inheritDoc} */
    @Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext)
    {
        // do nothing
    }
}
