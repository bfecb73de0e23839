/*
 * Looks up the control recipe named by the order, wraps it through the S88 recipe service and logs
 * it, then logs the process order item, its key and its current order status. A missing recipe
 * ends the check with an exception, and every run that gets past the lookup returns 0.
 */
package com.talvaria.mes.apps.diagnostics.impl;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.diagnostics.ifc.IOrderCheck;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs general information about an order: control recipe, process order item and order status.
 *
 */
@SuppressWarnings("nls")
public class GeneralInfoOrderCheck implements IOrderCheck {

	private Log logger = LogFactory.getLog(GeneralInfoOrderCheck.class);

	@Override
	public String getDescription() {
		return "Logs basic informaiton about the order: CR and POI keys and order status.";
	}

	@Override
	public int run(String folderPath, String orderName) {
		
		// logging basic info
		ControlRecipe controlRecipe = PCContext.getFunctions().getControlRecipeByName(orderName);
		if (controlRecipe == null) {
			logger.error("No control recipe found with name " + orderName);
			// Throwing instead of returning an error count stops the check here, so later steps
			// never touch a null recipe.
			throw new MESRuntimeException("No control recipe found with name " + orderName);
		}
		else {
			IMESControlRecipe mesCtrRecipe =
							ServiceFactory.getService(IS88RecipeService.class).createControlRecipe(controlRecipe);
			logger.info("Control recipe found: " + mesCtrRecipe);
		}
		ProcessOrderItem poi = controlRecipe.getProcessOrderItem();
		// The order status is the current state of the "orderStatus" state machine on the process
		// order item, and only its name is logged.
		String orderStateName = FSMHelper.getCurrentState(poi, "orderStatus").getName();
		logger.info("Process order item: " + poi + ", key = " + poi.getKey());
		logger.info("Order status is " + orderStateName);
		
		// Reaching here always yields 0 because this check only logs and never counts problems.
		return 0;
	}
}
