package com.talvaria.mes.services.order.impl.listener.orderstep;

/**
 * Listener to trigger a "execute first OS" transition of the assigned POI (because this OS starts execution)
 * 
 * @see AbstractTransitionOnPOIListener
 */
public final class PropagateTransitionStartListener extends AbstractTransitionOnPOIListener {

    @Override
    protected String getTransition() {
        // Must match the POI transition name exactly, spaces and "1st" included.
        return "start 1st OS";
    }

}
