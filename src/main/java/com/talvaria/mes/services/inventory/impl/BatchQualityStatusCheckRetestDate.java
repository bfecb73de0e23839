/*
 * Vetoes a batch quality transition before it happens when the batch's retest date counts as
 * expired. In that case it answers with the error response of a wrong-retest-date exception, and
 * it does nothing after the transition.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.services.inventory.ifc.AbstractBatchQualityTransitionEventListener;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;

/**
 * Transition listener that rejects a batch quality transition if the batch's retest date has expired.
 */
public class BatchQualityStatusCheckRetestDate
    extends AbstractBatchQualityTransitionEventListener
{
    @Override
    public Response handlePreTransitionEvent(final IFSMContext context)
    {
        // The stateful object is assumed to be a Batch; any other type makes this cast throw
        // ClassCastException.
        final Batch batch = (Batch)context.getStatefulObject();
        // The retest date comes through the MESNamedUDABatch accessor, not a Batch getter, and the
        // inherited isExpired decides how a missing date is treated.
        if (isExpired(MESNamedUDABatch.getRetestDate(batch)))
        {
            // The exception is never thrown; only its error response is returned to the pending
            // transition.
            return new MESWrongRetestDateException(batch).createErrorResponse();
        }

        // An empty Response means no objection from this listener.
        return new Response();
    }

    @Override
    public void handlePostTransitionEvent(final IFSMContext context)
    {
        // currently do nothing
    }
}
