/*
 * Concrete finish check for the finish-with-aborted case, delegating each order step to the static
 * allowProcessOrderItemFinishWithAborted rule of the order step listener base class.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;

public final class FinishWithAbortedAllowedByOrderStepsListener extends AbstractFinishAllowedByOrderStepsListener {
	
	@Override
	protected boolean allowProcessOrderItemFinish(OrderStep orderStep) {
		return AbstractOrderStepStatusTransitionEventListener.allowProcessOrderItemFinishWithAborted(orderStep);
	}
	
}
