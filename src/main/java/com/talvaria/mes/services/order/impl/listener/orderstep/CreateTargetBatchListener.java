package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;

/**
 * This listener creates a target batch for the process order item of an order
 * step. This is not done for workflow orders.
 */
public final class CreateTargetBatchListener extends AbstractOrderStepStatusTransitionEventListener
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
        return new Response();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handlePostTransitionEvent(final IFSMContext fsmContext)
    {
        ProcessOrderItem poi = getProcessOrderItem(fsmContext);
        // Workflow orders never get a target batch. Every other process order item gets
        // createTargetBatch on each post event of this transition.
        if (!OrderUtils.isWorkflowOrder(poi))
        {
            IMESOrderService orderSvc = ServiceFactory.getService(IMESOrderService.class);
            orderSvc.createTargetBatch(poi);
        }        
    }
}
