/*
 * Builds a B2MML batch production record for one runtime operation. Both constructors take the
 * operation instance from the object cache by key and store the control recipe of its procedure.
 * The one-argument constructor first loads the operation into a cache of its own. Exception data
 * is always included: the overridden createBatchProductionRecordType adds events, personnel
 * manifests and signed actions as soon as the record element exists. fillBatchProductionRecord
 * then adds the control recipe hierarchy. The extensions used are all phase and operation
 * extensions in the cache. When hasOwnCache() is false, they are narrowed to those belonging to
 * this operation, with a phase extension counted through its phase's parent.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.ISingleRtOperationRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.collector.IControlRecipeCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IEventsCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.ISignedActionsCollector;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.model.RtOperationExtension;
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
 * Implementation class to generate batch data for operation
 */
public class SingleRtOperationRecordAggregator extends BatchRecordDataAggregator
        implements ISingleRtOperationRecordAggregator {

    /**
     * Cached instance of the operation; the equals check in filterRecipeElementExtensions compares
     * against it.
     */
    private final IMESRtOperation rtOperation;

    /**
     * @param aRtOperation The operation for which the data should be fetched
     */
    public SingleRtOperationRecordAggregator(IMESRtOperation aRtOperation) {
        super();
        // Loading first is required so that the key lookup on the next line finds the operation in
        // the cache.
        loadControlRecipeIntoCache(aRtOperation);
        rtOperation = getObjectCache().get(IMESRtOperation.class, aRtOperation.getKey());
        setControlRecipe(rtOperation.getRtProcedure().getControlRecipe());
    }

    /**
     * @param aRtOperation The operation for which the data should be fetched
     * @param theObjectCache A holder for values of previous aggregations
     */
    public SingleRtOperationRecordAggregator(IMESRtOperation aRtOperation, IObjectCache theObjectCache) {
        super(theObjectCache);
        // Nothing is loaded here, and the lookup result is used directly on the next line, so the
        // supplied cache must already contain this operation.
        rtOperation = getObjectCache().get(IMESRtOperation.class, aRtOperation.getKey());
        setControlRecipe(rtOperation.getRtProcedure().getControlRecipe());
    }

    /**
     * Loads the given runtime operation into the object cache
     * 
     * @param aRtOperation The operation for which the data should be fetched
     */
    private void loadControlRecipeIntoCache(IMESRtOperation aRtOperation) {
        IS88RecipeLoaderService recipeLoaderService =
                ServiceFactory.getService(IS88RecipeLoaderService.class);
        try {
            // DatasweepException becomes an unchecked MESRuntimeException, so a load failure
            // aborts construction.
            recipeLoaderService.loadRtOperation(aRtOperation, getObjectCache());
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when loading runtime operation into cache", e);
        }
    }

    @Override
    protected BatchProductionRecordDocument createBatchRecord() {
        BatchProductionRecordDocument batchRecDocument = BatchProductionRecordDocument.Factory.newInstance();
        // The measurement closes when the block exits by return or exception, so it spans creation
        // and filling.
        try (AutoTimeMeasurementUtility timeMeasurementUtility =
                new AutoTimeMeasurementUtility("creating batch-record for runtime-operation", Level.DEBUG)) {

            IMESControlRecipe mesCr = this.getControlRecipe();
            // Calls the override below, so events, personnel manifests and signed actions are
            // already on bpr before the control recipes are set.
            BatchProductionRecordType bpr = createBatchProductionRecordType(batchRecDocument, mesCr);
            fillBatchProductionRecord(mesCr, bpr);

            return batchRecDocument;
        }
    }

    /**
     * Only adds control recipes; exception data was added while the record element was created.
     */
    private void fillBatchProductionRecord(final IMESControlRecipe mesCr, final BatchProductionRecordType bpr) {
        IControlRecipeCollector icrc =
                ServiceFactory.getService(IControlRecipeCollector.class);

        // add the control recipe hierarchy and parameters
        bpr.setControlRecipes(icrc.getControlRecipesOfOrder(rtOperation, mesCr));
    }

    @Override
    protected BatchProductionRecordType createBatchProductionRecordType(final BatchProductionRecordDocument batchRecDocument,
            final IMESControlRecipe mesControlRecipe) {
        // The base class builds the empty record element; the steps below add exception data to it
        // before it is returned.
        BatchProductionRecordType bpr = super.createBatchProductionRecordType(batchRecDocument, mesControlRecipe);
        // One list is built and passed to all three adders, so they all work from the same
        // filtered extensions.
        List<IRuntimeRecipeElementExtensionForExceptions> runtimeRecipeElementExtensions =
                getRuntimeRecipeElementExtensions();
        addEvents(bpr, runtimeRecipeElementExtensions);
        addPersonnelIdentificationManifests(bpr, runtimeRecipeElementExtensions);
        addSignedActions(bpr, runtimeRecipeElementExtensions);

        return bpr;
    }

    /**
     * Gets all @RtPhaseExtensions and @RtOperationExtensions from the cache.
     *
     * @return list of @RtPhaseExtensions and @RtOperationExtensions.
     */
    private List<IRuntimeRecipeElementExtensionForExceptions> getRuntimeRecipeElementExtensions() {
        // Phase extensions come first, then operation extensions, and their order is kept through
        // filtering.
        List<IRuntimeRecipeElementExtensionForExceptions> rtRecipeElementExtensions = new ArrayList<>();
        rtRecipeElementExtensions.addAll(getObjectCache().getObjects(RtPhaseExtension.class));
        rtRecipeElementExtensions.addAll(getObjectCache().getObjects(RtOperationExtension.class));

        // If hasOwnCache() is false, the cache may hold extensions of other operations, so only
        // this operation's extensions are kept.
        if (!hasOwnCache()) {
            // all IRuntimeRecipeElementExtensionForExceptions that have been loaded in the objectCache might be
            // returned.
            // Filter out only the ones for the current operation
            rtRecipeElementExtensions = filterRecipeElementExtensions(rtRecipeElementExtensions);
        }
        return rtRecipeElementExtensions;
    }

    /**
     * Maps each extension to its operation: a phase extension through getRtPhase().getParent(), an
     * operation extension through getRtOperation(). Any other type is skipped by continue, so
     * operation is never null at the equals check. For example, extensions for a phase under O1, a
     * phase under O2 and operation O1, with rtOperation O1, give the first and the third.
     */
    private List<IRuntimeRecipeElementExtensionForExceptions> filterRecipeElementExtensions(
                                                                                            List<IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
        List<IRuntimeRecipeElementExtensionForExceptions> list = new ArrayList<>();
        for (IRuntimeRecipeElementExtensionForExceptions rre : recipeElementExtensions) {
            IMESRtOperation operation = null;
            if (rre instanceof RtPhaseExtension) {
                operation = ((RtPhaseExtension)rre).getRtPhase().getParent();
            } else if (rre instanceof RtOperationExtension) {
                operation = ((RtOperationExtension)rre).getRtOperation();
            } else {
                continue;
            }
            if (operation.equals(rtOperation)) {
                list.add(rre);
            }
        }
        return list;
    }

    protected void addEvents(final BatchProductionRecordType bpr,
            final List<? extends IRuntimeRecipeElementExtensionForExceptions> rtRecipeElementExtensions) {
        IEventsCollector ec = ServiceFactory.getService(IEventsCollector.class);
        final EventsType eventsOfOrder = ec.getEventsOfOrder(rtRecipeElementExtensions);
        // A null result leaves the events element unset.
        if (eventsOfOrder != null) {
            bpr.setEvents(eventsOfOrder);
        }
    }

    protected void addSignedActions(final BatchProductionRecordType bpr,
            final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
        ISignedActionsCollector signedActionsCollector =
                ServiceFactory.getService(ISignedActionsCollector.class);
        final SignedActionsType signedActionsOfOrder =
                signedActionsCollector.getSignedActionsOfOrder(recipeElementExtensions);
        // A null result leaves the signed actions element unset.
        if (signedActionsOfOrder != null) {
            bpr.setSignedActions(signedActionsOfOrder);
        }
    }

    @Override
    protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifests(
            final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
        // Personnel manifests are derived by the shared helper directly from the extensions.
        return PersonnelIdentificationManifestHelper.getPersonnelIdentificationManifestsOfExtensions(recipeElementExtensions);
    }

    @Override
    protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifestsForOrderChangeRecords(
            final List<ProcessOrderItemExtension> processOrderItemExtensions) {
        // A fresh empty list, so order change records contribute no personnel manifests to an
        // operation record.
        return new ArrayList<>();
    }
}
