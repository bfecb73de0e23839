/*
 * Applies the transition named at construction to the affected order through
 * executeTransitionWithSignature, and shows the joined response messages when the result is an
 * error. Its executeAction replaces the inherited one, so the save check and the dialog of
 * ApplyTransitionOnProcessOrderItem do not run here, and it always returns NO_NEW_OBJECT.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;

import java.util.Collection;

/**
 * Applies a fixed FSM transition to the affected order.
 */
public abstract class ChangeOrderStatusAction extends ApplyTransitionOnProcessOrderItem {

	private static final long serialVersionUID = 7661833202010094832L;

	private final String transitionName;

    public ChangeOrderStatusAction(String fsmTransition) {
    	transitionName = fsmTransition;
    }

	@Override
	public Object executeAction() {
		IOrderModel order = getAffectedObject(IOrderModel.class);
		Response response = executeTransition(order);
		if (response.isError()) {
			final Collection<String> messages = order.response2Msg(response);
			// The messages are joined with no separator into one error text.
			final StringBuilder msg = new StringBuilder();
			for (String message : messages) {
				msg.append(message);
			}
			handleException(msg.toString());
		}
		return NO_NEW_OBJECT;
	}

    /**
     * Executes the configured transition on the order.
     *
     * @return the response of the transition.
     */
    protected Response executeTransition(IOrderModel order) {

    	order.getTransitionObjects();

        return executeTransitionWithSignature(false, order, transitionName);
    }

	protected String getTransitionName() {
		return transitionName;
	}
}
