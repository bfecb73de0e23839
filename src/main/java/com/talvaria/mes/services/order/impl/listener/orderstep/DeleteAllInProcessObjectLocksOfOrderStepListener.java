/*
 * After an order-step transition, deletes all in-process object locks held for the step. The pre
 * phase never objects.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.InProcessObjectLock;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;

public class DeleteAllInProcessObjectLocksOfOrderStepListener extends AbstractOrderStepStatusTransitionEventListener
{

	/**
     * Never throws an exception
     */
    @Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
	    // Always returns an empty Response, so this listener can never refuse the transition.
	    return new Response();
    }

	/**
	 * Lock removal runs only in the post phase, after the transition has gone through.
	 */
	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext)
	{
		// delete all locks of the order step
        InProcessObjectLock.deleteAllLocksOfOs(getOrderStep(fsmContext));
	}

}
