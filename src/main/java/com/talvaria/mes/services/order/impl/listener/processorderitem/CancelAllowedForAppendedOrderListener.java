/*
 * Pre-transition check for a process order item: it asks the S88 order append service whether the
 * item is appended, and returns a Response carrying an error to block the transition or an empty
 * Response to allow it.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;

public class CancelAllowedForAppendedOrderListener extends AbstractProcessOrderItemStatusTransitionEventListener {

  @Override
  public Response handlePreTransitionEvent(IFSMContext fsmContext) {
    // The stateful object must be a process order item; any other type fails this cast.
    ProcessOrderItem processOrderItem = (ProcessOrderItem) fsmContext.getStatefulObject();
    IS88OrderAppendService service = ServiceFactory.getService(IS88OrderAppendService.class);
    // An appended order cannot be cancelled. The veto message gets no arguments.
    if (service.isOrderAppended(processOrderItem)) {
      return new Response(createError(processOrderItem, "cancelAppendedOrderNotAllowed_Msg", null));
    }

    // Orders that are not appended may be cancelled.
    return new Response();
  }

  /**
   * All checking happens before the transition, so nothing is left to do after it.
   */
  @Override
  public void handlePostTransitionEvent(IFSMContext fsmContext) {
    // ignore.
  }
}
