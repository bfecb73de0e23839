package com.talvaria.mes.services.order.impl.listener.orderstep;

/**
 * Listener to trigger a "finish" transition of the assigned POI (because this OS is complete)
 * 
 * @see AbstractTransitionOnPOIListener
 */
@Deprecated
public final class PropagateTransitionCompleteListener extends AbstractTransitionOnPOIListener {

    @Override
    protected String getTransition() {
        // Must match the name of the POI state machine's transition exactly, including case.
        return "finish";
    }

}
