/*
 * Before a process order item status transition, sends the item's S88 control recipe to the server
 * and lets the reply decide the transition. The recipe is wrapped by the S88 recipe service and
 * handed to WaitForControlRecipeAvailableReplyMessageListener, whose Response is returned as is.
 * Nothing happens after the transition.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.messaging.WaitForControlRecipeAvailableReplyMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;

public class PingEBRServerBeforePOIStatusTransitionListener extends AbstractProcessOrderItemStatusTransitionEventListener {

  @Override
  public Response handlePreTransitionEvent(final IFSMContext fsmContext) {
    Response res = null;
    ProcessOrderItem poi = (ProcessOrderItem) fsmContext.getStatefulObject();
    ControlRecipe controlRecipe = OrderUtils.getControlRecipe(poi);

    IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
    // Without a control recipe, or for a non-S88 recipe, no message is sent and the transition is
    // allowed.
    if (controlRecipe == null || !s88RecipeService.isS88Recipe(controlRecipe)) {
      res = new Response();
    } else {
      res = WaitForControlRecipeAvailableReplyMessageListener.sendAndAwaitServerReply(s88RecipeService.createControlRecipe(controlRecipe));
    }
    return res;
  }

  @Override
  public void handlePostTransitionEvent(final IFSMContext fsmContext) {
  }

}
