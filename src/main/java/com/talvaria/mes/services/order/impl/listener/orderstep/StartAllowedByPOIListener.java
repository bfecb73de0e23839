/*
 * Vetoes starting an order step when the static allowOrderStepStart check on the owning process
 * order item returns false. In that case it returns an error Response naming the item; otherwise
 * it returns an empty Response. The post-transition hook does nothing.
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
 * Listener to ensure an order step can only started if the POI is at least in the exploded status.
 * 
 * 
 * @see AbstractProcessOrderItemStatusTransitionEventListener#allowOrderStepStart
 */
public final class StartAllowedByPOIListener extends AbstractOrderStepStatusTransitionEventListener {

    /**
     * {@inheritDoc}
     */    
	public Response handlePreTransitionEvent(final IFSMContext e) {
		OrderStep os = getOrderStep(e);
		ProcessOrderItem poi = getProcessOrderItem(e);

		// The check looks only at the process order item; the step serves just as the subject of
		// the error.
		boolean allowStart = AbstractProcessOrderItemStatusTransitionEventListener
				.allowOrderStepStart(poi);
		if (!allowStart) {
			// The message key poiNotExploded_Msg takes the item's display name as its only
			// argument, so the user sees which item blocks the start.
			return new Response(createError(os, "poiNotExploded_Msg",
					new Object[] {ExtendedBeanUtility.getDisplayName(poi)}));
		}
		return new Response();
	}

    /**
     * {@inheritDoc}
     */   
	public void handlePostTransitionEvent(final IFSMContext e) {
		// nothing to do
	}

}
