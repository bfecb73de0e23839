/*
 * Builds the batch record of a single process order by resolving the order's control recipe and
 * handing it to the generic control-recipe record logic of the base class. Personnel manifests and
 * control recipes are gathered by collector services for that recipe. The order record adds no
 * further fields of its own.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IOrderRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.collector.IControlRecipeCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IPersonnelIdentificationCollector;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordType;
import org.mesa.xml.b2MMLV0600.ControlRecipesType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

/**
 * Implementation of the <B>OrderRecordAggregator</B> interface.
 */
public class OrderRecordAggregator extends AbstractControlRecipeRecordAggregator implements IOrderRecordAggregator {

    /**
     * With its own cache, the recipe is loaded by the S88 loader service into that cache;
     * getObjectCache is usable here because the superclass constructor has already created the
     * cache.
     */
    public OrderRecordAggregator(final ProcessOrderItem poi) {
        super();

        IMESControlRecipe controlRecipe = loadControlRecipeIntoCache(poi);
        setControlRecipe(controlRecipe);
    }

    /**
     * With a shared cache, the control recipe is looked up in that cache by key and created by the
     * recipe service only when absent, instead of being loaded by the loader service.
     */
    public OrderRecordAggregator(final ProcessOrderItem poi, final IObjectCache theObjectCache) {
        super(theObjectCache);

        ControlRecipe controlRecipe = OrderUtils.getControlRecipe(poi);
        setControlRecipe(controlRecipe);
    }

    private IMESControlRecipe loadControlRecipeIntoCache(final ProcessOrderItem poi) {
        final IS88RecipeLoaderService service = ServiceFactory.getService(IS88RecipeLoaderService.class);

        try {
            ControlRecipe controlRecipe = OrderUtils.getControlRecipe(poi);
            return service.loadControlRecipe(controlRecipe, getObjectCache());
        } catch (DatasweepException e) {
            // A checked loading error becomes an unchecked MESRuntimeException that names the
            // order.
            throw new MESRuntimeException("Error when loading control recipe of order: " + poi.getName(), e);
        }
    }

    @Override
    protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifests(
            final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {

        final IPersonnelIdentificationCollector service =
                ServiceFactory.getService(IPersonnelIdentificationCollector.class);
        // Both manifest queries are scoped to the control recipe set in the constructor.
        return service.getPersInfoOfOrder(getControlRecipe(), recipeElementExtensions);
    }

    @Override
    protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifestsForOrderChangeRecords(
            final List<ProcessOrderItemExtension> processOrderItemExtensions) {

        final IPersonnelIdentificationCollector service =
                ServiceFactory.getService(IPersonnelIdentificationCollector.class);
        return service.getPersInfoOfOrderForOrderChangeRecord(getControlRecipe(), processOrderItemExtensions);
    }

    @Override
    protected void fillBatchProductionRecord(final BatchProductionRecordType bpr) {
        // nothing to add for an order record
    }

    @Override
    protected ControlRecipesType getControlRecipes(IControlRecipeCollector controlRecipeCollector) {
        // Asks the collector for the control recipes belonging to this order's control recipe.
        return controlRecipeCollector.getControlRecipesOfOrder(getControlRecipe());
    }
}
