package com.talvaria.mes.services.order.impl.listener.processorderitem;

/**
 * Listener for the propagation of POI "cancel" state transitions to order steps.
 */
public final class PropagateTransitionCancelListener extends AbstractTransitionOnOrderStepsListener {

	@Override
	protected String getTransition()
	{
		// This name must match an order step transition. It is applied to every order step after
		// the item is cancelled.
		return "cancel";
	}
}
