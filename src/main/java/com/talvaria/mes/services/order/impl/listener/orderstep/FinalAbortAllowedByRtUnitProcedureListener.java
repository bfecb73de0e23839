/*
 * Before an order step's final abort, allows it only when the step's youngest runtime unit
 * procedure exists and its startable flag equals 1. Otherwise it returns an error naming the order
 * step. The post phase does nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public class FinalAbortAllowedByRtUnitProcedureListener extends AbstractOrderStepStatusTransitionEventListener
{
    /**
     * The final abort is only allowed when the youngest RtUnitProcedure is marked as startable. 
     */
    @Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
        final OrderStep orderStep;
        // The order step both selects the unit procedure and owns any error message.
        orderStep = getOrderStep(fsmContext);
        
        final IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);        
        // May be null when the step has no runtime unit procedure. The check below treats that as
        // not allowed.
        final IMESRtUnitProcedure youngestRtUnitProcedure = execService.getYoungestRtUnitProcedure(orderStep);
        
        // All three conditions must hold. A missing procedure, a null flag, or any other value
        // such as 0 or 2 falls through to the error.
        if ((youngestRtUnitProcedure != null) && 
            (youngestRtUnitProcedure.getUpStartable() != null) &&
            (youngestRtUnitProcedure.getUpStartable().longValue() == 1))
        {
            return new Response(); // abort allowed
        }
        
        // The message argument is the order step's display name, not the unit procedure's.
        return new Response(createError(orderStep, "upNotStartable_Msg", //$NON-NLS-1$
                                        new Object[] { ExtendedBeanUtility.getDisplayName(orderStep) }));
    }

    /** no post event processing needed */
	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext)
	{
		// A final abort needs no follow-up work here.
		return; // nothing to do
	}

}
