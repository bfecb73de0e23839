/*
 * Refuses an order-step hold before it happens when the step's youngest runtime unit procedure is
 * paused. If there is no unit procedure, or it is in any other state, the hold goes ahead. The
 * post phase does nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

public class HoldAllowedForPausedUPListener extends AbstractOrderStepStatusTransitionEventListener
{
	@Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
		// Casts the stateful object directly, so it must be an OrderStep.
		final OrderStep orderStep = (OrderStep) fsmContext.getStatefulObject();
	    
		final IS88ExecutionService execService =
                ServiceFactory.getService(IS88ExecutionService.class);
        
        // Only the youngest procedure is checked. Older procedures of the same step are not
        // examined, paused or not.
        final IMESRtUnitProcedure youngestRtUnitProcedure = 
                execService.getYoungestRtUnitProcedure(orderStep);
        // If there is no RtUnitProcedure -> hold allowed
        if (youngestRtUnitProcedure == null)
        {        	
        	// A step that has never had a runtime unit procedure can always be held.
        	return new Response();
        }
        final IMESChoiceElement upState =
                youngestRtUnitProcedure.getState();
        // Converts the choice-element state into the runtime state enum so it can be compared with
        // PAUSED.
        final S88RuntimeEntityState upRuntimeState =
                S88RuntimeEntityState.valueOf(upState);
        // equals is called on the constant, so a null conversion result does not throw and counts
        // as "not paused".
        if (S88RuntimeEntityState.PAUSED.equals(upRuntimeState))
        {
            // The message argument is the unit procedure's display name, not the order step's.
            return new Response(new com.datasweep.compatibility.client.Error(getMessagePack(), "CannotHoldOrderStepWithPausedUP_ErrorMsg", //$NON-NLS-1$
                    new String[] { ExtendedBeanUtility.getDisplayName(youngestRtUnitProcedure) }, PCContext.getServerImpl()));
        }
	    
	    // Every state other than PAUSED allows the hold.
	    return new Response();
    }

	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext)
	{
		// nothing to do in post event
	}

}
