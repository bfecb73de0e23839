/*
 * After the transition, stamps the order step's actual start date with the current server time
 * from PCContext. The pre-transition hook returns an empty Response and never vetoes.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;

/**
 * Listener to set the Actual Start date of an order step to the current server time.
 *
 */
public final class SetActualStartDateListener extends AbstractOrderStepStatusTransitionEventListener {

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
        // Each run overwrites any earlier start date, so a repeated start transition records the
        // latest time.
        MESNamedUDAOrderStep.setActualStartDate(os, PCContext.getCurrentServerTime());
    }

}
