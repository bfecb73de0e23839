/*
 * Builds the production performances of the process order that owns a control recipe by passing
 * both to the production performances converter.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.ProcessOrder;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IProductionPerformancesCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductionPerformancesConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.ProductionPerformancesType;

@SuppressWarnings( "squid:MaximumInheritanceDepth" )
public class ProductionPerformancesCollector implements IProductionPerformancesCollector {

    @Override
    public ProductionPerformancesType getProductionPerformances( IMESControlRecipe controlRecipe ) {
        IProductionPerformancesConverter productionRecordConverter = ServiceFactory.getService( IProductionPerformancesConverter.class );
        // The parent of the process order item is cast to ProcessOrder, so a parent of any other
        // type throws a ClassCastException.
        return productionRecordConverter.convert( (ProcessOrder) controlRecipe.getControlRecipe().getProcessOrderItem().getParent(), controlRecipe );
    }

}
