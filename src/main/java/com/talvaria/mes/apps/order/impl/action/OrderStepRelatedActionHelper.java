/*
 * Resolves the order step an action works on from the action's affected bean object, accepting
 * either an OrderStep itself or a WorkflowStepModel that wraps one.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.order.impl.model.WorkflowStepModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

class OrderStepRelatedActionHelper {

	protected static OrderStep determineOrderStep(final BasicAction action) {
		
		Object affectedBeanObject = action.getAffectedBeanObject();
		if (affectedBeanObject instanceof OrderStep) {
			return (OrderStep) affectedBeanObject;
		}
		if (affectedBeanObject instanceof WorkflowStepModel) {
			return ((WorkflowStepModel) affectedBeanObject).getOrderStep();
		}
		// Any other type ends here, and so does a null affected object, because instanceof is
		// false for null.
		throw new MESRuntimeException("Affected object is no order step or workflow step model.");
	}

	private OrderStepRelatedActionHelper() {
		
		// Throwing here also blocks instantiation through reflection.
		throw new UnsupportedOperationException("OrderStepRelatedActionHelper cannot be instantiated");
	}
}
