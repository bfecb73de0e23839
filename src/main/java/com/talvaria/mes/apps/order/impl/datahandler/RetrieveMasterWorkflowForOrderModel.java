/*
 * Turns the affected order model's master recipe into an IMasterWorkflowModel created through
 * ObjectFactory. It returns null when the order has no master recipe.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.recipe.ifc.model.IMasterWorkflowModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * This class retrieves the master workflow for the selected order model.
 * Order -&gt; IMasterWorkflowModel
 *
 */
public class RetrieveMasterWorkflowForOrderModel extends BasicDataHandler {
	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
		IOrderModel orderModel = getAffectedObject(IOrderModel.class);
		MasterRecipe masterRecipe = orderModel.getMasterRecipe();
		if (masterRecipe == null) {
			return null;
		}
		
		// The parameter types choose a constructor taking a MasterRecipe. They must match
		// constructorArgs in length and order.
		Class[] args = new Class[] { MasterRecipe.class };
		Object[] constructorArgs = new Object[] { masterRecipe };
		return ObjectFactory.getInstance().createObject(IMasterWorkflowModel.class, args, constructorArgs);
	}
}
