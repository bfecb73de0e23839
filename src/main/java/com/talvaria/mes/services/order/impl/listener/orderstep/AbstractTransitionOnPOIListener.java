/*
 * Base for listeners that pass an order-step transition on to the step's process order item. The
 * pre phase never objects. The post phase asks the order service to apply, on the item, the
 * transition whose name the subclass supplies through getTransition. A
 * MESTransitionFailedException from that call is never rethrown. It is either ignored or only
 * logged, so the order-step transition's caller does not see it.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMBroker;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.IMESOrderService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractTransitionOnPOIListener extends AbstractOrderStepStatusTransitionEventListener
{
	/**
	 * Log: log
	 */
	private static final Log LOGGER = LogFactory.getLog(AbstractTransitionOnPOIListener.class);
	
	
	/**
	 * Abstract: gets the transition name
	 * 
	 * @return transitionName
	 */
	protected abstract String getTransition();

    /** {@inheritDoc} */
    @Override
    public final Response handlePreTransitionEvent(IFSMContext fsmContext)
    {
        // This is final and always empty, so no subclass can veto here. Item propagation happens
        // only after the step's own transition.
        return new Response();
    }

    /** {@inheritDoc} */
    @Override
    public void handlePostTransitionEvent(IFSMContext fsmContext)
    {
        // Subclasses may override the post phase, but the propagation itself in applyTransition is
        // final and cannot be altered.
        applyTransition(fsmContext);
    }
        
    /**
     * applies the new status on the poi
     * 
     * @param fsmContext the fsm context
     */
    protected final void applyTransition(IFSMContext fsmContext)
    {
        ProcessOrderItem poi = getProcessOrderItem(fsmContext);
        try
        {
            IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
            // getTransition() is called fresh on each event. Its name is applied to the item, not
            // to the order step.
            orderService.applyOrderStatusTransitionExc(getTransition(), poi);
        }
        catch (MESTransitionFailedException e)
        {
            // Two failure kinds, as classified by the FSMBroker helpers, pass silently: a missing
            // transition instance and a silent veto. Any other transition failure gets logged.
            if (!FSMBroker.transitionExceptionIndicatesMissingTransitionInstance(e) && !FSMBroker.transitionExceptionIndicatesSilentTransitionVeto(e))
            {
                // The exception is wrapped only to be logged. It is never thrown from here.
                MESRuntimeException propException = new MESRuntimeException(e);
                LOGGER.error("OS -> POI propagation failed.", propException);
            }
        }
    }


}
