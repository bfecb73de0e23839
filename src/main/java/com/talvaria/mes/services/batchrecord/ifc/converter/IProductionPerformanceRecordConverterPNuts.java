/*
 * Response-returning counterpart of IProductionPerformanceRecordConverter, taking the same
 * ProcessOrderItem and IMESControlRecipe arguments.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * Interface for the production performance record converter.
 * 
 *
 */
public interface IProductionPerformanceRecordConverterPNuts extends
        IDataConverterPNuts {
    /**
     * Parameters keep the typed method's order, so callers pass the order item first.
     */
    Response convert(ProcessOrderItem orderTracking,
            IMESControlRecipe recipe);
}
