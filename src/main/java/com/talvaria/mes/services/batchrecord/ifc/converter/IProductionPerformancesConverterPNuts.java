/*
 * Response-returning counterpart of IProductionPerformancesConverter with identical parameters.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

public interface IProductionPerformancesConverterPNuts extends
        IDataConverterPNuts {
    /**
     * The ProcessOrder comes first and the control recipe second, as in the typed method.
     */
    Response convert(final ProcessOrder processOrder,
            IMESControlRecipe mesControlRecipe);
}
