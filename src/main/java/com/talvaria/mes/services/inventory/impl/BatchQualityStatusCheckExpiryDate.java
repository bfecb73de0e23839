/*
 * Vetoes a batch quality transition before it happens when the batch's expiration time counts as
 * expired. In that case it answers with the error response of a wrong-expiry-date exception, and
 * it does nothing after the transition.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.services.inventory.ifc.AbstractBatchQualityTransitionEventListener;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;

/**
 * Transition listener that rejects a batch quality transition if the batch's expiry date has expired.
 */
public class BatchQualityStatusCheckExpiryDate
    extends AbstractBatchQualityTransitionEventListener
{
    @Override
    public Response handlePreTransitionEvent(final IFSMContext context)
    {
        // The stateful object is assumed to be a Batch; any other type makes this cast throw
        // ClassCastException.
        final Batch batch = (Batch)context.getStatefulObject();

        // The inherited isExpired decides how a missing expiration time is treated.
        if (isExpired(batch.getExpirationTime()))
        {
            // The exception is never thrown; only its error response is handed back as this
            // listener's answer to the pending transition.
            return new MESWrongExpiryDateException(batch).createErrorResponse();
        }

        // An empty Response means this listener raises no objection.
        return new Response();
    }

    @Override
    public void handlePostTransitionEvent(final IFSMContext context)
    {
        // Currently Do Nothing
    }

}
