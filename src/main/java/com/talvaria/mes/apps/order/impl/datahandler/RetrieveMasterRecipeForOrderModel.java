package com.talvaria.mes.apps.order.impl.datahandler;

import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

/**
 * This class retrieves the master recipe for the selected order model.
 * Order -&gt; MasterRecipe
 * 
 */
public class RetrieveMasterRecipeForOrderModel extends BasicDataHandler {

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
		IOrderModel orderModel = getAffectedObject(IOrderModel.class);
		// Returned unchecked; the master workflow handler treats a null recipe as no result.
		return orderModel.getMasterRecipe();
	}

}
