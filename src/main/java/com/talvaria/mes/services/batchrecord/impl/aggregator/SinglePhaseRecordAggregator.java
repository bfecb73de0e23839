/*
 * Builds a B2MML batch production record for one runtime phase. The constructor settles which
 * phase object is used and stores the control recipe of the phase's procedure. With exceptions on
 * and no cache passed in, it first loads the phase into the object cache and uses the cached
 * instance. With exceptions off, it registers the given phase in the cache. With a cache passed
 * in, it looks the phase up there by key. createBatchRecord lets the base class create the record
 * element, then always adds control recipes and adds events, personnel manifests and signed
 * actions only when exceptions were requested.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.ISinglePhaseRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.collector.IControlRecipeCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IEventsCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IPersonnelIdentificationCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.ISignedActionsCollector;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordType;
import org.mesa.xml.b2MMLV0600.EventsType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionsType;

/**
 * Implementation class to generate batch data for phase
 */
public class SinglePhaseRecordAggregator extends BatchRecordDataAggregator implements ISinglePhaseRecordAggregator {

    /**
     * Phase the record is built for; filterRtPhaseExtensions compares against it with equals, and
     * destruct sets it to null, so no record can be built after destruct.
     */
    private IMESRtPhase rtPhase;

    /**
     * Decides two things: whether the one-argument-phase constructor path loads the whole phase
     * through the recipe loader, and whether exception data is added to the record.
     */
    private final boolean loadExceptions;

    /**
     * 
     * @param aRtPhase The phase for which data is to be fetched
     */
    public SinglePhaseRecordAggregator(IMESRtPhase aRtPhase) {
        // Exceptions are off here, so the phase is only put into the cache and its extensions are
        // not loaded.
        this(aRtPhase, Boolean.FALSE);
    }

    /**
     * @param aRtPhase The phase for which data is to be fetched
     * @param withExceptions True if exceptions shall be included as well
     */
    public SinglePhaseRecordAggregator(IMESRtPhase aRtPhase, Boolean withExceptions) {
        super();
        // Unboxing means a null withExceptions fails here with a NullPointerException.
        loadExceptions = withExceptions.booleanValue();

        if (loadExceptions) {
            // Loading must come first so that the lookup on the next line finds the phase under
            // its key in the cache.
            loadIntoCache(aRtPhase);
            // The cached instance replaces the caller's object, so collectors and the equals check
            // in filterRtPhaseExtensions work against the object the cache holds.
            rtPhase = getObjectCache().get(IMESRtPhase.class, aRtPhase.getKey());
        } else {
            rtPhase = aRtPhase;
            // Without loading, the caller's own object is used and registered so that it can be
            // found through the cache.
            getObjectCache().put(IMESRtPhase.class, aRtPhase);
        }

        // The control recipe is read later through getControlRecipe in createBatchRecord.
        setControlRecipe(rtPhase.getRtProcedure().getControlRecipe());
    }

    /**
     * @param aRtPhase The phase for which data is to be fetched
     * @param withExceptions True if exceptions shall be included as well
     * @param theObjectCache A holder for values of previous aggregations
     */
    public SinglePhaseRecordAggregator(IMESRtPhase aRtPhase, Boolean withExceptions, IObjectCache theObjectCache) {
        super(theObjectCache);
        // Auto-unboxed as well, so null throws here.
        loadExceptions = withExceptions;
        // Nothing is loaded on this path, and the lookup result is used directly on the next line,
        // so the supplied cache must already hold this phase.
        rtPhase = getObjectCache().get(IMESRtPhase.class, aRtPhase.getKey());
        setControlRecipe(rtPhase.getRtProcedure().getControlRecipe());
    }

    /**
     * Loads everything from the given runtime phase into the object cache
     * 
     * @param aRtPhase The phase for which data is to be fetched
     */
    private void loadIntoCache(IMESRtPhase aRtPhase) {
        IS88RecipeLoaderService recipeLoaderService =
                ServiceFactory.getService(IS88RecipeLoaderService.class);
        try {
            // DatasweepException is wrapped in the unchecked MESRuntimeException, so construction
            // fails without a checked exception.
            recipeLoaderService.loadRtPhase(aRtPhase, getObjectCache());
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when loading runtime operation into cache", e);
        }
    }

    @Override
    protected BatchProductionRecordDocument createBatchRecord() {
        BatchProductionRecordDocument batchRecDocument = BatchProductionRecordDocument.Factory.newInstance();
        // try-with-resources closes the measurement whether the block ends by return or by
        // exception, so it covers both creating and filling the record.
        try (AutoTimeMeasurementUtility timeMeasurementUtility =
                new AutoTimeMeasurementUtility("creating batch-record for runtime-phase", Level.DEBUG)) {

            IMESControlRecipe mesCr = this.getControlRecipe();
            // The base class creates the record element inside batchRecDocument; it is filled in
            // the next step, so the returned document already contains the filled record.
            BatchProductionRecordType bpr = createBatchProductionRecordType(batchRecDocument, mesCr);
            fillBatchProductionRecord(mesCr, bpr);

            return batchRecDocument;
        }
    }

    private void fillBatchProductionRecord(IMESControlRecipe mesCr, BatchProductionRecordType bpr) {
        IControlRecipeCollector icrc =
                ServiceFactory.getService(IControlRecipeCollector.class);

        // add the control recipe hierarchy and parameters
        bpr.setControlRecipes(icrc.getControlRecipesOfOrder(rtPhase, mesCr));

        // Exception data is added only when requested; otherwise the record holds just the control
        // recipe hierarchy.
        if (loadExceptions) {
            // Fetched once and shared by all three adders, so events, personnel manifests and
            // signed actions come from the same set of extensions.
            List<RtPhaseExtension> rtPhaseExtensions = getRtPhaseExtensions();
            addEvents(bpr, rtPhaseExtensions);
            // Base-class method; this class supplies the manifests through
            // getPersonnelIdentificationManifests.
            addPersonnelIdentificationManifests(bpr, rtPhaseExtensions);
            addSignedActions(bpr, rtPhaseExtensions);
        }
    }

    /**
     * Gets all @RtPhaseExtensions from the cache that belong to rtPhase.
     * 
     * @return list of @RtPhaseExtensions.
     */
    private List<RtPhaseExtension> getRtPhaseExtensions() {
        List<RtPhaseExtension> rtPhaseExtensions = getObjectCache().getObjects(RtPhaseExtension.class);

        // If hasOwnCache() is false, the cache may hold extensions of other phases, so the list is
        // narrowed to this phase.
        if (!hasOwnCache()) {
            // all runtime phase extensions that have been loaded in the objectCache might be returned. Filter out only
            // the ones for the current phase
            rtPhaseExtensions = filterRtPhaseExtensions(rtPhaseExtensions);
        }
        return rtPhaseExtensions;
    }

    /**
     * Keeps, in the same order, each extension whose getRtPhase equals rtPhase; for example,
     * extensions of phases A, B, A with rtPhase A give the two A entries, and an empty input gives
     * an empty list.
     */
    private List<RtPhaseExtension> filterRtPhaseExtensions(List<RtPhaseExtension> rtPhaseExtensions) {
        List<RtPhaseExtension> list = new ArrayList<RtPhaseExtension>();
        for (RtPhaseExtension rpe : rtPhaseExtensions) {
            if (rpe.getRtPhase().equals(rtPhase)) {
                list.add(rpe);
            }
        }
        return list;
    }

    protected void addEvents(final BatchProductionRecordType bpr,
            final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
        IEventsCollector ec = ServiceFactory.getService(IEventsCollector.class);
        final EventsType eventsOfOrder = ec.getEventsOfOrder(recipeElementExtensions);
        // A null collector result leaves the events element unset instead of overwriting it.
        if (eventsOfOrder != null) {
            bpr.setEvents(eventsOfOrder);
        }
    }

    protected void addSignedActions(final BatchProductionRecordType bpr,
            final List<? extends IRuntimeRecipeElementExtensionForExceptions> rtRecipeElementExtensions) {
        ISignedActionsCollector signedActionsCollector =
                ServiceFactory.getService(ISignedActionsCollector.class);
        final SignedActionsType signedActionsOfOrder =
                signedActionsCollector.getSignedActionsOfOrder(rtRecipeElementExtensions);
        // Same null guard: the signed actions element is set only when the collector returns
        // something.
        if (signedActionsOfOrder != null) {
            bpr.setSignedActions(signedActionsOfOrder);
        }
    }

    @Override
    protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifests(
            final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
        // Unlike the operation and unit procedure aggregators, personnel data here comes from the
        // IPersonnelIdentificationCollector service.
        return ServiceFactory.getService(IPersonnelIdentificationCollector.class)
                .getPersInfoOfOrder(recipeElementExtensions);
    }

    @Override
    protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifestsForOrderChangeRecords(
            List<ProcessOrderItemExtension> processOrderItemExtensions) {
        // A fresh empty list, so process order item extensions add no personnel manifests to a
        // phase record.
        return new ArrayList<>();
    }

    @Override
    public void destruct() {
        // The guard makes repeated calls harmless: only the first call runs the base cleanup and
        // clears rtPhase.
        if (!wasDestructed()) {
            super.destruct();
            rtPhase = null;
        }
    }

}
