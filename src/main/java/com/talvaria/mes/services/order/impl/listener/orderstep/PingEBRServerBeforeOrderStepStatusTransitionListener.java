/*
 * Before an order step changes status, checks whether the step has a control recipe that the S88
 * recipe service treats as an S88 recipe. If it does, the service builds a control recipe from it,
 * sends that, and blocks until the server replies; the reply becomes the transition's Response. In
 * all other cases an empty Response is returned, and the post-transition hook does nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.messaging.WaitForControlRecipeAvailableReplyMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;

/**
 * Checks (pings) the connection to the EBR server before transiting an order step.
 * 
 */

public class PingEBRServerBeforeOrderStepStatusTransitionListener
				extends AbstractOrderStepStatusTransitionEventListener {

    
	public Response handlePreTransitionEvent(final IFSMContext e) {
		ControlRecipe dsCR = getControlRecipe(e);
		
		IS88RecipeService s88RecipeService =
						ServiceFactory.getService(IS88RecipeService.class);
		// The null check comes first, so isS88Recipe is never called without a control recipe.
		if (dsCR != null && s88RecipeService.isS88Recipe(dsCR)) {
		
		    // The awaited reply is returned unchanged, so any error it carries is what the
		    // transition receives.
		    return WaitForControlRecipeAvailableReplyMessageListener.sendAndAwaitServerReply(s88RecipeService
		                    .createControlRecipe(dsCR));
		}
		return new Response();
    }
    

    public void handlePostTransitionEvent(final IFSMContext e) {
        // nothing to do  
    }
    
    
}
