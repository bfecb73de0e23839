/*
 * Vetoes reactivating an order step when the static allowOrderStepReactivate check on the owning
 * process order item returns false. In that case the pre-transition hook returns an error Response
 * built from the step and the item's display name; otherwise it returns an empty Response. The
 * post-transition hook does nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;

/**
 * Listener to ensure an order step can be reactivated only if the POI is in the running status.
 * 
 * @see AbstractProcessOrderItemStatusTransitionEventListener#allowOrderStepReactivate
 */
public class ReactivateAllowedByPOIListener extends AbstractOrderStepStatusTransitionEventListener {

	public Response handlePreTransitionEvent(final IFSMContext e) {
		OrderStep os = getOrderStep(e);
		ProcessOrderItem poi = getProcessOrderItem(e);

		// The decision rests only on the process order item; the order step itself is used just as
		// the subject of the error.
		boolean allowReactivate = AbstractProcessOrderItemStatusTransitionEventListener
				.allowOrderStepReactivate(poi);
		if (!allowReactivate) {
			// The message key poiNotInProgress_Msg gets one argument, the item's display name, so
			// the user sees which item blocks the reactivation.
			return new Response(createError(os, "poiNotInProgress_Msg", new Object[] { ExtendedBeanUtility
                      .getDisplayName(poi) }));
		}
		return new Response();
	}

	public void handlePostTransitionEvent(final IFSMContext e) {
		// nothing to do
	}

}
