/*
 * Finds which outputs of an input's order step are associated with that input, and insists on
 * exactly one where a single output is needed.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import java.util.List;
import java.util.Vector;

public final class OrderStepInputHelper {

	public static List<OrderStepOutput> getAssociatedOrderStepOutputs(OrderStepInput theOSI) {
		List<OrderStepOutput> lResult = new Vector<OrderStepOutput>();
		// Keeps the associated outputs of the input's order step, in iteration order.
		for (OrderStepOutput lOSO : (Vector<OrderStepOutput>) theOSI.getOrderStep().getOrderStepOutputItems()) {
			if (theOSI.isOrderStepOutputAssociated(lOSO)) {
				lResult.add(lOSO);
			}
		}
		return lResult;
	}

	public static OrderStepOutput getAssociatedOrderStepOutput(OrderStepInput theOSI) throws MESException {
		List<OrderStepOutput> lOS = getAssociatedOrderStepOutputs(theOSI);
		// Zero or several matches throw; with two associated outputs the message ends in 2.
		if (lOS.size() != 1) {
			throw new MESException("Number of outputs for given input is invalid " + String.valueOf(lOS.size()));
		}
		return lOS.get(0);
	}
}
