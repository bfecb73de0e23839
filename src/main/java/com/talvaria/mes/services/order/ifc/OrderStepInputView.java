/*
 * A list row for one OrderStepInput, built from a string column array. Each getter looks its
 * object up again through PCContext on every call instead of caching it.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Context view on one OrderStepInput, for list viewing.
 */
public class OrderStepInputView extends ViewBase {

	public OrderStepInput getOrderStepInput() {
		return getOrderStep().getOrderStepInput(getKey());
	}
	
	public OrderStep getOrderStep() {
		// Column 1 holds the owning order step key as text; Long.parseLong throws
		// NumberFormatException if it is not numeric.
		return PCContext.getFunctions().getOrderStepByKey(Long.parseLong(this.columns[1]));
	}
	
	public OrderStepInputView(final String[] theColumns) {
		super(theColumns);
	}

}
