/*
 * Creates a new RS hint through the recipe service and returns it as the action's result, without
 * setting any values on it; the service is looked up on each execution.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

/**
 * Create the RS hint.
 */
public class CreateRSHint extends BasicAction {
	private static final long serialVersionUID = 6381431218429741277L;

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction() {
		return ServiceFactory.getService(
				IMESRecipeService.class).createRSHint();
	}
}
