/*
 * Finds the process order item through the order step's control recipe and adds a message to the
 * exception list when that item's named UDA holds no batch. It reports nothing when the parameter
 * carries no order step.
 */
package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.services.inventory.ifc.checks.AbstractIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

/**
 * Verify that the order step has assigned a batch to its target sublot
 */
public class CheckOrderStepTargetSublot extends AbstractIdentificationCheck {

	@Override
	public void performCheck(IExecuteCheckParameter parameter) {
		OrderStep orderStep = ((ExecuteCheckParameter) parameter).getOrderStep();
		if (orderStep != null) {
			// Expects each order step to have a control recipe with a process order item; a null
			// anywhere in this chain throws NullPointerException.
			ProcessOrderItem poi = orderStep.getControlRecipe().getProcessOrderItem();
			if (MESNamedUDAProcessOrderItem.getBatch(poi) == null) {
				Object[] args = new Object[] { poi.getName() };
				this.getExceptionList().add(
						this.getLocalizedMessage(this, 0, "Process order item {0} has no target batch assigned.", args));
			}
		}
	}
}
