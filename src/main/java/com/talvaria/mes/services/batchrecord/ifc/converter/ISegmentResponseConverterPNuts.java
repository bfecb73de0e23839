/*
 * Response-returning counterpart of ISegmentResponseConverter.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;

public interface ISegmentResponseConverterPNuts extends IDataConverterPNuts {
    /**
     * Takes a raw Collection, so a collection argument resolves to this overload and a single
     * OrderStep to the next one.
     */
    Response convert(final Collection orderSteps,
                                                        IMESControlRecipe mesControlRecipe);

    Response convert(final OrderStep orderSteps,
                                                        IMESControlRecipe mesControlRecipe);
}
