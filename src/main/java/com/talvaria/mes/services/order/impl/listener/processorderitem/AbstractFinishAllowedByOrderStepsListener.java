/*
 * Vetoes a process order item's finish transition when any order step of its control recipe
 * refuses it; subclasses supply the per-step test through allowProcessOrderItemFinish. The order
 * steps are walked in order, and the walk stops at the first refusal, returning a
 * SilentTransitionVetoError that names that step. Items without a control recipe are never
 * blocked, and nothing happens after the transition.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.fsm.SilentTransitionVetoError;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.OrderUtils;

import java.util.Vector;

/**
 * Checks whether all order steps allow the internal finish state transition.
 */
public abstract class AbstractFinishAllowedByOrderStepsListener extends
		AbstractProcessOrderItemStatusTransitionEventListener {

	@Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext) {
		ProcessOrderItem poi = (ProcessOrderItem) fsmContext.getStatefulObject();
		ControlRecipe controlRecipe = (ControlRecipe) poi.getRuntimeRecipe(0);
		// Runtime recipe 0 is taken as the control recipe; without one there are no steps to
		// consult, so the transition is allowed.
		if (controlRecipe == null) {
			return new Response();
		}
		for (OrderStep orderStep : (Vector<OrderStep>) controlRecipe.getOrderSteps()) {
			if (!allowProcessOrderItemFinish(orderStep)) {
				final String transitionFailedMessageID;
				// Workflow orders use their own message key, so their veto text differs from that
				// of ordinary orders.
				if (OrderUtils.isWorkflowOrder(poi)) {
					transitionFailedMessageID = "finishNotAllowedByOrderStep_WO";
				} else {
					transitionFailedMessageID = "finishNotAllowedByOrderStep";
				}

				return new Response(new SilentTransitionVetoError(poi, new MESException(getMessagePack(),
						transitionFailedMessageID, new String[] { ExtendedBeanUtility.getDisplayName(orderStep) })));
			}
		}
		return new Response();
	}

	protected abstract boolean allowProcessOrderItemFinish(OrderStep orderStep);

	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext) {
		// do nothing
	}

}
