/*
 * After a process order item status transition, asks the order service to create the item's target
 * batch; workflow orders are skipped. The pre-transition handler always returns an empty Response,
 * so this listener never blocks the transition.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;

/**
 * Listener for the POI status invoking service to create the target batch (not for workflow orders).
 */
public final class CreateTargetBatchListener extends AbstractProcessOrderItemStatusTransitionEventListener {

  @Override
  public Response handlePreTransitionEvent(IFSMContext fsmContext) {
    return new Response();
  }

  @Override
  public void handlePostTransitionEvent(IFSMContext fsmContext) {
    ProcessOrderItem poi = (ProcessOrderItem) fsmContext.getStatefulObject();
    // Workflow orders get no target batch, so the order service is not even looked up for them.
    if (!OrderUtils.isWorkflowOrder(poi)) {
      IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
      orderService.createTargetBatch(poi);
    }
  }

}
