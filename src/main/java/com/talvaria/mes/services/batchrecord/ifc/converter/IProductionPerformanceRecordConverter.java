/*
 * Declares how one ProcessOrderItem, together with an IMESControlRecipe, becomes a B2MML
 * ProductionPerformanceRecordType.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.ProductionPerformanceRecordType;

/**
 * Interface for the production performance record converter.
 * 
 *
 */
public interface IProductionPerformanceRecordConverter extends IDataConverter {
    /**
     * Despite its name, orderTracking is typed as a ProcessOrderItem, and only it is declared
     * final.
     */
    ProductionPerformanceRecordType convert(
            final ProcessOrderItem orderTracking,
            IMESControlRecipe recipe);
}
