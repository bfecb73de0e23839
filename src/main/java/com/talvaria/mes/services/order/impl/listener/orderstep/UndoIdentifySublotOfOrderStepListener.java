package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

/**
 * Listener for the post transition of an order step status, that invokes the undo identify sublot (in the wd input).
 *
 */
public class UndoIdentifySublotOfOrderStepListener extends AbstractOrderStepStatusTransitionEventListener {

	/**
	 * The service is looked up once, when the listener is constructed.
	 */
	private final IWDOrderStepInputService wdOsiService = ServiceFactory
			.getService(IWDOrderStepInputService.class);

	@Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext) {
		return new Response();
	}

	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext) {
		// This runs only after the transition. The pre handler never vetoes, so the undo follows
		// every transition this listener is registered for.
		OrderStep orderStep = getOrderStep(fsmContext);
		wdOsiService.undoIdentifySublot(orderStep);
	}

}
