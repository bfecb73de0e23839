/*
 * A list row for one OrderStep, built from string columns and resolved by key through PCContext.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Context view on one OrderStep, for list viewing.
 */
public class OrderStepView extends ViewBase {

	public OrderStep getOrderStep() {
		// The lookup repeats on every call and is not cached.
		return PCContext.getFunctions().getOrderStepByKey(getKey());
	}

	public OrderStepView(final String[] theColumns) {
		super(theColumns);
	}

}
