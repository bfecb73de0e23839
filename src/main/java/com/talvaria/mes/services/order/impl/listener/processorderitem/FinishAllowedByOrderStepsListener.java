/*
 * Concrete finish check that, for each order step, delegates to the static
 * allowProcessOrderItemFinish rule of the order step listener base class.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;

public final class FinishAllowedByOrderStepsListener extends AbstractFinishAllowedByOrderStepsListener {

	@Override
	protected boolean allowProcessOrderItemFinish(OrderStep orderStep) {
		return AbstractOrderStepStatusTransitionEventListener.allowProcessOrderItemFinish(orderStep);
	}

}
