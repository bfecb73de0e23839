/*
 * Stops a process order item's status transition whenever the S88 order append service reports its
 * order as appended, by returning an error response from the pre-transition hook. Nothing happens
 * after the transition.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;

/**
 * @TypeName UndoReleaseAllowedForAppendedOrderListener
 */

public class UndoReleaseAllowedForAppendedOrderListener extends AbstractProcessOrderItemStatusTransitionEventListener
{
   @Override
   public Response handlePreTransitionEvent(IFSMContext e)
   {
      ProcessOrderItem orderItem = (ProcessOrderItem) e.getStatefulObject();

      IS88OrderAppendService orderAppendService = ServiceFactory
            .getService(IS88OrderAppendService.class);
      // For an appended order the error is built from the message key
      // unreleaseAppendedOrderNotAllowed_Msg with no arguments; an item that is not appended gets
      // a response with no error.
      if (orderAppendService.isOrderAppended(orderItem))
         return new Response(createError(orderItem, "unreleaseAppendedOrderNotAllowed_Msg", null));

      return new Response();
   }

   /**
    * Left empty because this listener does all its work in the check before the transition.
    */
   @Override
   public void handlePostTransitionEvent(IFSMContext e)
   {
   }
}
