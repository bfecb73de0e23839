/*
 * Declares conversion of a whole ProcessOrder, with an IMESControlRecipe, into
 * ProductionPerformancesType.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrder;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.ProductionPerformancesType;

public interface IProductionPerformancesConverter extends IDataConverter {
    /**
     * Works at ProcessOrder level, whereas the record converter takes a single ProcessOrderItem.
     */
    ProductionPerformancesType convert(
            final ProcessOrder processOrder,
            IMESControlRecipe mesControlRecipe);
}
