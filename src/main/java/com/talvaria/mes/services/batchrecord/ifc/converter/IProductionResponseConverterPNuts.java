/*
 * Response-returning counterpart of IProductionResponseConverter, keeping both of its overloads.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

public interface IProductionResponseConverterPNuts extends IDataConverterPNuts {
    Response convert(final ProcessOrderItem orderItem,
            IMESControlRecipe mesControlRecipe);

    /**
     * Recipe-only variant; a one-argument call to convert resolves here.
     */
    Response convert(IMESControlRecipe mesControlRecipe);
}
