/*
 * Clears the order step's actual finish date after the transition by writing null to it. Its
 * pre-transition hook returns an empty Response, and the listener pairs with
 * SetActualFinishDateListener, which writes the date.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;

/**
 * Listener to reset the Actual Finish date of an order step.
 *
 */
public class ResetActualFinishDateListener extends AbstractOrderStepStatusTransitionEventListener {

    /**
     * {@inheritDoc}
     */
    public Response handlePreTransitionEvent(final IFSMContext e) {
        return new Response();
    }

    /**
     * {@inheritDoc}
     */
    public void handlePostTransitionEvent(final IFSMContext e) {
        OrderStep os = getOrderStep(e);
        // Passing null resets the finish date, so a later finish transition can stamp a new one.
        MESNamedUDAOrderStep.setActualFinishDate(os, null);
    }

}
