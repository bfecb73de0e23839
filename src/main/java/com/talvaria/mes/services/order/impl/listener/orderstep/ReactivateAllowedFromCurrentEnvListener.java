/*
 * Allows an order step to be reactivated only when the current session's client type equals the
 * production execution choice element. Any other client gets an error Response, and the
 * post-transition hook does nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;

/**
 * Listener to ensure an order step can be reactivated only in the proper client type.
 * 
 * 
 */
public class ReactivateAllowedFromCurrentEnvListener extends AbstractOrderStepStatusTransitionEventListener {

    /**
     * {@inheritDoc}
     */
    public Response handlePreTransitionEvent(IFSMContext e) {

        // The client type is read from the session context at call time, so the result depends on
        // which client fires the transition.
        Object ct = MESSessionContextProvider.getSessionContext().getClientType();      
        if (!ct.equals(PharmaSuiteClientType.PRODUCTION_EXECUTION.getChoiceElement())) {
          // Unlike the other listeners, this builds the Error directly from the stateful object
          // cast to Keyed and a fixed English MESException text, not from a message key through
          // createError.
          return new Response(
            new com.datasweep.compatibility.client.Error((Keyed)e.getStatefulObject(), new MESException("Reactivate running allowed only in PEC!")));
        }
        return new Response();
    }

    /**
     * {@inheritDoc}
     */
    public void handlePostTransitionEvent(IFSMContext e) {
    }

}
