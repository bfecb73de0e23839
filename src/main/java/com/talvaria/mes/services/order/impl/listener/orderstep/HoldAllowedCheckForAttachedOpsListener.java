/*
 * Refuses an order-step hold or pause before it happens when the attachment service reports any
 * attached runtime operation for the step. If that lookup throws a DatasweepException, the
 * exception is logged and also returned as a refusing error, so a failed check never lets the
 * transition through. The post phase does nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This listener is used to disallow pause/hold on order step if a running operation is attached (free phases).
 */
public class HoldAllowedCheckForAttachedOpsListener extends AbstractOrderStepStatusTransitionEventListener
{
	/** 
	 * Log: The logger<br>
	 */
	private static final Log LOGGER = LogFactory.getLog(HoldAllowedCheckForAttachedOpsListener.class);


	@Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
		// Casts the stateful object directly, so it must be an OrderStep.
		final OrderStep orderStep = (OrderStep) fsmContext.getStatefulObject();
	    try
        {
            // The service is looked up inside the try block, but only the DatasweepException from
            // the lookup call below is caught.
            final IS88RtOperationAttachmentService opAttachmentService = 
				ServiceFactory.getService(IS88RtOperationAttachmentService.class);
            // The list is raw and its elements are never examined. Only whether it is empty
            // matters.
            final List attachedRtOps = opAttachmentService.getAllAttachedRtOperationsForOrderStep(orderStep);

            // A single attached operation is enough to block, whatever that operation's own state.
            if (!attachedRtOps.isEmpty())
            {
                // Builds the Error directly from the listener's message pack and the server
                // implementation. The step's display name is the only argument.
                return new Response(new com.datasweep.compatibility.client.Error(getMessagePack(), "CannotHoldOrderStepWithRunningOps_ErrorMsg", //$NON-NLS-1$
					new String[] { ExtendedBeanUtility.getDisplayName(orderStep) }, PCContext.getServerImpl()));
            }
        }
        catch (DatasweepException ex)
        {
			// The log message names the step through its toString value.
			final String msg = MESRuntimeException.buildMessage(
				"Could not get info about attached operations for order step " + //$NON-NLS-1$
				orderStep.toString(), ex);
			LOGGER.error(msg, ex);
            // A failed lookup is reported as an error response carrying the exception, so it
            // vetoes the transition instead of passing it.
            return new Response(new com.datasweep.compatibility.client.Error(orderStep, ex)); 
        }
	    
	    // Reached only when the attached-operation list was empty.
	    return new Response();
    }

	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext)
	{
		// nothing to do in post event
	}

}
