/*
 * Builds a batch production record for one runtime unit procedure by filling hooks that
 * AbstractControlRecipeRecordAggregator declares. The one-argument constructor loads the unit
 * procedure into the aggregator's own cache, and the recipe loader returns the control recipe.
 * With a supplied cache, nothing is loaded, and the control recipe is taken from the unit
 * procedure's process order item through OrderUtils. getRecipeElementExtensions narrows the base
 * list to this unit procedure when hasOwnCache() is false, mapping each extension type up the
 * recipe hierarchy. The control recipes come from the collector for this unit procedure, personnel
 * manifests come from the shared helper, and fillBatchProductionRecord adds nothing.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IUnitProcedureRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.collector.IControlRecipeCollector;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.OperationRtTemplateExtension;
import com.talvaria.mes.services.s88.ifc.model.RtOperationExtension;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;
import com.talvaria.mes.services.s88.ifc.model.RtUnitProcedureExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordType;
import org.mesa.xml.b2MMLV0600.ControlRecipesType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

/**
 * Implementation class to generate a batch record for unit procedure
 */
public class UnitProcedureRecordAggregator extends AbstractControlRecipeRecordAggregator
        implements IUnitProcedureRecordAggregator {

    /**
     * The caller's object is kept as given, not replaced by a cache lookup, and the filter
     * compares extensions against it with equals.
     */
    private final IMESRtUnitProcedure rtUnitProcedure;

    /**
     * @param aRtUnitProcedure The runtime unit procedure for which the data should be fetched
     */
    public UnitProcedureRecordAggregator(IMESRtUnitProcedure aRtUnitProcedure) {
        super();

        rtUnitProcedure = aRtUnitProcedure;
        // The loader both fills the cache and returns the control recipe the unit procedure
        // belongs to, so no separate lookup is needed.
        setControlRecipe(loadControlRecipeIntoCache(aRtUnitProcedure));
    }

    /**
     * @param aRtUnitProcedure The runtime unit procedure for which the data should be fetched
     * @param theObjectCache A holder for values of previous aggregations
     */
    public UnitProcedureRecordAggregator(IMESRtUnitProcedure aRtUnitProcedure, IObjectCache theObjectCache) {
        super(theObjectCache);

        rtUnitProcedure = aRtUnitProcedure;
        // Without loading, the control recipe is resolved from the unit procedure's process order
        // item.
        setControlRecipe(OrderUtils.getControlRecipe(aRtUnitProcedure.getProcessOrderItem()));
    }

    /**
     * Loads the given runtime unit procedure into the object cache
     * 
     * @param aRtUnitProcedure The unit procedure for which the data should be fetched
     * @return @IMESControlRecipe that the loaded unit procedure belongs to.
     */
    private IMESControlRecipe loadControlRecipeIntoCache(IMESRtUnitProcedure aRtUnitProcedure) {
        IS88RecipeLoaderService recipeLoaderService =
                ServiceFactory.getService(IS88RecipeLoaderService.class);
        try {
            // A DatasweepException is wrapped in the unchecked MESRuntimeException, so a load
            // failure aborts construction.
            return recipeLoaderService.loadRtUnitProcedure(aRtUnitProcedure, getObjectCache());
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when loading runtime unit procedure", e);
        }
    }

    @Override
    protected List<IRuntimeRecipeElementExtensionForExceptions> getRecipeElementExtensions() {
        List<IRuntimeRecipeElementExtensionForExceptions> rtRecipeElementExtensions = super.getRecipeElementExtensions();
        // If hasOwnCache() is false, a shared cache may hold extensions of other unit procedures,
        // so only this one's are kept.
        if (!hasOwnCache()) {
            // all IRuntimeRecipeElementExtensionForExceptions that have been loaded in the objectCache might be
            // returned.
            // Filter out only the ones for the current unit procedure
            rtRecipeElementExtensions = filterRuntimeRecipeElementExtensions(rtRecipeElementExtensions);
        }
        return rtRecipeElementExtensions;
    }

    /**
     * Walks each extension up to its unit procedure: phase extension to phase, then parent
     * operation, then its parent; operation extension to the operation's parent; operation
     * template extension through getRtUnitProcedure; unit procedure extension directly. Other
     * types are skipped, so unitProcedure is never null at equals. Example: extensions for a phase
     * under U1, an operation under U2 and unit procedure U1, with U1 as target, give the first and
     * third in input order.
     */
    private List<IRuntimeRecipeElementExtensionForExceptions> filterRuntimeRecipeElementExtensions(
                                                                                                   List<IRuntimeRecipeElementExtensionForExceptions> rtRecipeElementExtensions) {
        List<IRuntimeRecipeElementExtensionForExceptions> list = new ArrayList<>();
        for (IRuntimeRecipeElementExtensionForExceptions rre : rtRecipeElementExtensions) {
            IMESRtUnitProcedure unitProcedure = null;
            if (rre instanceof RtPhaseExtension) {
                unitProcedure = ((RtPhaseExtension)rre).getRtPhase().getParent().getParent();
            } else if (rre instanceof RtOperationExtension) {
                unitProcedure = ((RtOperationExtension)rre).getRtOperation().getParent();
            } else if (rre instanceof OperationRtTemplateExtension) {
                unitProcedure = ((OperationRtTemplateExtension)rre).getOperationRtTemplate().getRtUnitProcedure();
            } else if (rre instanceof RtUnitProcedureExtension) {
                unitProcedure = ((RtUnitProcedureExtension)rre).getRtUnitProcedure();
            } else {
                continue;
            }
            if (unitProcedure.equals(rtUnitProcedure)) {
                list.add(rre);
            }
        }
        return list;
    }

    @Override
    protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifests(
                                                                                            final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
        // Personnel manifests come from the shared helper, the same way as in the operation
        // aggregator.
        return PersonnelIdentificationManifestHelper.getPersonnelIdentificationManifestsOfExtensions(recipeElementExtensions);
    }

    @Override
    protected ControlRecipesType getControlRecipes(IControlRecipeCollector controlRecipeCollector) {
        // The collector builds the control recipe hierarchy for this unit procedure within the
        // control recipe set by the constructor.
        return controlRecipeCollector.getControlRecipesOfOrder(rtUnitProcedure, getControlRecipe());
    }

    @Override
    protected void fillBatchProductionRecord(BatchProductionRecordType bpr) {
        // nothing additional to fill in
    }
}
