package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;

import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class for order steps state transition propagation if POI state transition occurs.
 */
public abstract class AbstractTransitionOnOrderStepsListener extends
		AbstractProcessOrderItemStatusTransitionEventListener {

	private static final Log LOGGER = LogFactory.getLog(AbstractTransitionOnOrderStepsListener.class);

	/**
	 * Name of the order step transition that is applied to each order step.
	 */
	protected abstract String getTransition();
	
	/**
	 * Does nothing on pre transitions.
	 *
	 * @param fsmContext
	 *     the state transition context
	 * @return an empty Response, the transition is always allowed.
	 */
	@Override
	public final Response handlePreTransitionEvent(final IFSMContext fsmContext) {
		return new Response();
	}

	/**
	 * Apply the transition for all occurring order steps.
	 *
	 * @param fsmContext
	 *     the state transition context
	 */
	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext) {
		applyTransition(fsmContext);
	}

	/**
	 * Apply  the transition to all occurring order steps.
	 *
	 * @param fsmContext
	 *            the state transition context
	 */
	protected final void applyTransition(final IFSMContext fsmContext) {
		List<OrderStep> orderSteps = getOrderSteps(fsmContext);
		// Each order step is handled on its own. A refused transition is only logged, the
		// remaining steps still get it, and the process order item transition stands.
		for (OrderStep orderStep : orderSteps) {
			try {
				IMESOrderStepService service = ServiceFactory
						.getService(IMESOrderStepService.class);
				service.applyOrderStepStatusTransitionExc(getTransition(), orderStep);
			} catch (MESTransitionFailedException e) {
				// The exception is wrapped only for logging; it is not thrown.
				MESRuntimeException mre = new MESRuntimeException(e);
				LOGGER.error("POI -> OS propagation failed.", mre);
			}
		}
	}

	/**
	 * The order steps the transition should be applied on.
	 *
	 * @param fsmContext
	 *            the transition context the {@link ProcessOrderItem} should be read from
	 *
	 * @return The order steps from the process order item runtime recipe.
	 */
	protected List<OrderStep> getOrderSteps(final IFSMContext fsmContext) {
		ProcessOrderItem poi = getProcessOrderItem(fsmContext);
		// Only the runtime recipe at index 0 is used. Without a control recipe, nothing is
		// propagated.
		ControlRecipe controlRecipe = (ControlRecipe) poi.getRuntimeRecipe(0);
		if (controlRecipe == null) {
			return Collections.emptyList();
		}
		return controlRecipe.getOrderSteps();
	}

	/**
	 * Returns the {@link ProcessOrderItem} the change event was fired for.
	 *
	 * @param fsmContext
	 *            the transition context the {@link ProcessOrderItem} should be read from
	 *
	 * @return The order item.
	 */
	protected final ProcessOrderItem getProcessOrderItem(final IFSMContext fsmContext) {
		// The stateful object is assumed to be a process order item; any other type fails the
		// cast.
		return (ProcessOrderItem) fsmContext.getStatefulObject();
	}

}
