/*
 * Once a process order item has changed status, clears the GxP context on all equipment for that
 * item and then releases all of its equipment through the S88 equipment execution service. The
 * pre-transition hook adds no error, so this listener never objects to a transition. A failed
 * release is only logged: nothing is thrown, and the status change stays in place.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @TypeName ResetGxPContextAndReleaseAllEquipmentOfOrderListener
 */
public class ResetGxPContextAndReleaseAllEquipmentOfOrderListener extends AbstractProcessOrderItemStatusTransitionEventListener
{
   private static final Log LOGGER = LogFactory.getLog(ResetGxPContextAndReleaseAllEquipmentOfOrderListener.class);

   @Override
public Response handlePreTransitionEvent(final IFSMContext e)
   {
      return new Response();
   }

   @Override
public void handlePostTransitionEvent(final IFSMContext e)
   {
      // The stateful object of the context is cast to ProcessOrderItem, so any other type fails
      // here with a ClassCastException.
      ProcessOrderItem orderItem = (ProcessOrderItem) e.getStatefulObject();

      IMESEquipmentService equipmentService = ServiceFactory.getService(IMESEquipmentService.class);
      // The GxP reset runs before the release, and its outcome is not checked here.
      equipmentService.resetGxPContextOnAllEquipmentFor(orderItem);

      IS88EquipmentExecutionService equipmentExecutionService = ServiceFactory
            .getService(IS88EquipmentExecutionService.class);
      Response equipmentReleaseResponse = equipmentExecutionService.releaseAllEquipmentFor(orderItem);
      // Only the first error message of the release response reaches the log; any further errors
      // are dropped.
      if (equipmentReleaseResponse.isError())
      {
         LOGGER.error("Exception at releasing equipments: " + equipmentReleaseResponse.getFirstErrorMessage());
      }
   }
}
