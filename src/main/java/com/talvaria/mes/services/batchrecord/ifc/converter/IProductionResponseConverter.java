/*
 * Declares two ways to build a ProductionResponseType: from an order item plus control recipe, or
 * from the control recipe alone.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.ProductionResponseType;

/**
 * Interface for the ProductionResponse Converter.
 * 
 *
 */
public interface IProductionResponseConverter extends IDataConverter {
    ProductionResponseType convert(final ProcessOrderItem orderItem,
            IMESControlRecipe mesControlRecipe);

    /**
     * Recipe-only overload, used when no ProcessOrderItem is supplied.
     */
    ProductionResponseType convert(IMESControlRecipe mesControlRecipe);
}
