package com.talvaria.mes.shared.product.wd.warehouseintegration;

import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

/**
 * This interface declares methods which are needed to get the runtime phase context to store and get properties on it.
 *
 */
public interface IWarehouseInteractionContextPropertyModel0610 {
    
    /**
     * Returns the context.
     *
     * @return the context.
     */
    public RtPhaseContext getContext();
    
}
