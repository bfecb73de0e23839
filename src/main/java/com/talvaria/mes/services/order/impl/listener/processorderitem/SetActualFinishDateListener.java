/*
 * After a process order item transition, records the current server time as the item's actual
 * finish date and saves the parent process order so that the value is stored. The pre-transition
 * hook adds no error, so this listener never blocks a transition. The static setter can also be
 * called on its own, outside any transition.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;

public final class SetActualFinishDateListener extends AbstractProcessOrderItemStatusTransitionEventListener
{
   @Override
   public Response handlePreTransitionEvent(IFSMContext e)
   {
      return new Response();
   }

   @Override
   public void handlePostTransitionEvent(IFSMContext e)
   {
      ProcessOrderItem processOrderItem = (ProcessOrderItem) e.getStatefulObject();
      setActualFinishDate(processOrderItem);
   }

   /**
    * Saves the whole parent order, not the item alone; the parent must be a ProcessOrder or the
    * cast fails.
    */
   public static void setActualFinishDate(ProcessOrderItem processOrderItem)
   {
      // The time comes from the server rather than the client clock.
      MESNamedUDAProcessOrderItem.setActualFinishDate(processOrderItem, PCContext.getCurrentServerTime());

      ProcessOrder processOrder = (ProcessOrder) processOrderItem.getParent();
      try
      {
         processOrder.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException ex)
      {
         // A failed save is rethrown unchecked, so callers get a MESRuntimeException that wraps
         // the DatasweepException.
         throw new MESRuntimeException("Error when saving actual finish data of process order item", ex);
      }
   }
}
