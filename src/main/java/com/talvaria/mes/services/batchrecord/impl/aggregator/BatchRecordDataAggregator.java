/*
 * Builds a B2MML batch production record for a control recipe and provides the shared steps that
 * concrete aggregators use to assemble it. Subclasses set the control recipe and implement
 * createBatchRecord. createBatchProductionRecordType and the two personnel add methods serve as
 * building blocks for that, and the manifest lists come from the abstract getters. getBatchRecord
 * creates the document, runs schema validation on it and returns it, and writeXmlToStream
 * serializes that result. The object cache is either created and owned by the instance or passed
 * in and shared; destruct clears and drops only an owned cache, after which wasDestructed reports
 * true.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.ObjectCache;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IBatchRecordDataAggregator;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchProductionRecordExtensionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITopLevelIdentifierConverter;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.io.OutputStream;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlTokenSource;
import org.apache.xmlbeans.XmlValidationError;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationType;
import org.mesa.xml.b2MMLV0600AllExtensions.BatchProductionRecordExtensionType;

public abstract class BatchRecordDataAggregator extends DataAggregatorBase implements IBatchRecordDataAggregator {
    private static final Log LOGGER = LogFactory.getLog(BatchRecordDataAggregator.class);

    /**
     * Global cache; MAY be owned by this instance, i.e. is its own cache.
     */
    private IObjectCache objectCache;

    /**
     * Recipe the record is built for; it is null until one of the setControlRecipe overloads is
     * called, and subclasses read it through getControlRecipe.
     */
    private IMESControlRecipe controlRecipe;

    /**
     * Creates an instance with its own cache, tagged with this instance as owner, so that destruct
     * will clear it.
     */
    protected BatchRecordDataAggregator() {
        super();

        objectCache = new ObjectCacheOfOwner(this);
    }

    /**
     * Uses a cache supplied by the caller; it is not an ObjectCacheOfOwner, so destruct leaves it
     * untouched, and wasDestructed is true from the start only if null is passed in.
     */
    protected BatchRecordDataAggregator(final IObjectCache theObjectCache) {
        super();

        objectCache = theObjectCache;
    }

    protected void setControlRecipe(final ControlRecipe cr) {
        controlRecipe = getMESControlRecipe(cr);
    }

    /**
     * Looks the runtime recipe up in the cache by the control recipe's key and, on a miss, has the
     * S88 recipe service create one; the created recipe is not put into the cache here. After
     * destruct of an owned cache the cache reference is null, so this must run before destruct.
     */
    private IMESControlRecipe getMESControlRecipe(final ControlRecipe cr) {
        final IMESControlRecipe mesControlRecipe = objectCache.get(IMESControlRecipe.class, cr.getKey());
        if (mesControlRecipe != null) {
            return mesControlRecipe;
        }

        return ServiceFactory.getService(IS88RecipeService.class).createControlRecipe(cr);
    }

    protected void setControlRecipe(final IMESControlRecipe mesCR) {
        controlRecipe = mesCR;
    }

    public IMESControlRecipe getControlRecipe() {
        return controlRecipe;
    }

    @Override
    public BatchProductionRecordDocument getBatchRecord() {
        final BatchProductionRecordDocument batchRecordDocument = createBatchRecord();

        validateBatchRecord(batchRecordDocument);

        return batchRecordDocument;
    }

    /**
     * Creates a batch record.
     *
     * @return the batch record
     */
    protected abstract BatchProductionRecordDocument createBatchRecord();

    /**
     * Creates the XML of the batch record.
     *
     * @param xmlTokenSource The data bean of the batchrecord
     * @return the batch record XML
     */
    @Override
    public String createBatchRecordXml(final XmlTokenSource xmlTokenSource) {
        return super.createXml(xmlTokenSource);
    }


    /**
     * Validates the batch record against the XML schema.
     *
     * @param batchRecordDocument the batch record document
     * @return List with XML validation errors, if any.
     */
    protected List<XmlValidationError> validateBatchRecord(final BatchProductionRecordDocument batchRecordDocument) {
        // Validates with the aggregator's XML options, hands this class's logger and the label
        // "Batch record" to the helper, and converts the helper's error list into
        // XmlValidationError objects.
        return XmlValidationHelper
            .toValidationErrors(
                XmlValidationHelper.validateXmlDocument(batchRecordDocument, getXmlOptions(), LOGGER, "Batch record")
                    .getErrorList());
    }

    /**
     * Adds the root BatchProductionRecord element to the document, fills its header fields from
     * the given recipe, and returns the element so that the caller can append further content.
     */
    protected BatchProductionRecordType createBatchProductionRecordType(final BatchProductionRecordDocument batchRecordDocument,
                                                                        final IMESControlRecipe controlRecipe) {

        final BatchProductionRecordType bpr = batchRecordDocument.addNewBatchProductionRecord();
        fillBatchProductionRecordType(bpr, controlRecipe);

        return bpr;
    }

    protected void fillBatchProductionRecordType(final BatchProductionRecordType bpr,
                                                   final IMESControlRecipe controlRecipe) {

        // ID
        final IDType id = ServiceFactory.getService(ITopLevelIdentifierConverter.class)
            .convert(controlRecipe);
        // The same top-level identifier serves as both ID and EntryID.
        bpr.setID(id);

        // The treatment ID is read from a named UDA on the process order item behind the control
        // recipe.
        bpr.setTreatmentID(MESNamedUDAProcessOrderItem.getTreatmentID(controlRecipe.getControlRecipe().getProcessOrderItem()));

        // EntryID
        bpr.setEntryID(id);

        // ObjectType
        bpr.setObjectType(IRecordObjectTypeConverter.Enum.BatchProductionRecord.asRecordObjectTypeType());

        // Description
        final DescriptionType descriptionType = ServiceFactory.getService(IDescriptionConverter.class)
            .convert(controlRecipe);
        // The description is optional; when the converter returns null, the element is left out.
        if (descriptionType != null) {
            bpr.getDescriptionList().add(descriptionType);
        }

        // Creation and Modification Date
        final Time currentServerTime = PCContext.getCurrentServerTime();
        final IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);
        // Creation and last-changed dates are converted from the same server-time read.
        bpr.setCreationDate(dateTimeConverter.convert(currentServerTime));
        bpr.setLastChangedDate(dateTimeConverter.convert(currentServerTime));

        // BatchProductionRecordExtension
        final IBatchProductionRecordExtensionConverter recExt =
            ServiceFactory.getService(IBatchProductionRecordExtensionConverter.class);
        final BatchProductionRecordExtensionType bpre = recExt.convert(controlRecipe);
        // The extension is also optional and stays unset when the converter yields null.
        if (bpre != null) {
            bpr.setBatchProductionRecordExtension(bpre);
        }
    }

    /**
     * Collects the personnel identification manifests.
     *
     * @param recipeElementExtensions Extensions to collect the personnel identification from
     * @return the personnel identification manifests
     */
    protected abstract List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifests(
        final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions);

    /**
     * Replaces any existing PersonnelIdentification element with a new one that holds the
     * subclass's manifests. It must therefore run before
     * addPersonnelIdentificationManifestsForOrderChangeRecords, which appends to whatever element
     * is already present; in the reverse order the order-change manifests would be lost.
     */
    protected void addPersonnelIdentificationManifests(
        final BatchProductionRecordType bpr,
        final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {

        // PersonnelIdentification
        final List<PersonnelIdentificationManifestType> pim = getPersonnelIdentificationManifests(recipeElementExtensions);
        final PersonnelIdentificationType pit = PersonnelIdentificationType.Factory.newInstance();
        pit.getPersonnelIdentificationManifestList().addAll(pim);
        bpr.setPersonnelIdentification(pit);
    }

    /**
     * Collects the personnel identification manifests for order change records.
     *
     * @param processOrderItemExtensions Extensions to collect the personnel identification from
     * @return the personnel identification manifests
     */
    protected abstract List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifestsForOrderChangeRecords(
        final List<ProcessOrderItemExtension> processOrderItemExtensions);

    protected void addPersonnelIdentificationManifestsForOrderChangeRecords(
        final BatchProductionRecordType bpr,
        List<ProcessOrderItemExtension> processOrderItemExtensions) {

        final List<PersonnelIdentificationManifestType> pim =
            getPersonnelIdentificationManifestsForOrderChangeRecords(processOrderItemExtensions);
        PersonnelIdentificationType pit = bpr.getPersonnelIdentification();

        // Appends to the existing element, and first creates and attaches one when the record has
        // none yet, so manifests added earlier are kept.
        if (pit == null) {
            pit = PersonnelIdentificationType.Factory.newInstance();
            bpr.setPersonnelIdentification(pit);
        }
        pit.getPersonnelIdentificationManifestList().addAll(pim);
    }

    @Override
    public void writeXmlToStream(final OutputStream outputStream) {
        // Builds, validates and serializes a fresh record on each call; nothing is kept between
        // calls.
        writeXmlToStream(getBatchRecord(), outputStream);
    }

    /**
     * @return the object cache used by this instance, or null, if the instance's own cache was cleared by
     * {@link #destruct()}.
     */
    @Override
    public IObjectCache getObjectCache() {
        return objectCache;
    }

    @Override
    public void destruct() {
        // Once the owned cache has been dropped, further calls do nothing.
        if (wasDestructed()) {
            return;
        }

        // Only a cache created by this very instance is cleared and dropped. A cache passed in
        // through the constructor is left as is, so in that case destruct changes nothing and
        // wasDestructed stays false.
        if (hasOwnCache() && ObjectUtilsEx.isSame(this, ((ObjectCacheOfOwner) objectCache).cacheOwner)) {
            objectCache.clear();
            objectCache = null;
        }
    }

    /**
     * True only for a cache created by the no-argument constructor of some aggregator, since that
     * is the sole place an ObjectCacheOfOwner is made.
     */
    protected final boolean hasOwnCache() {
        return objectCache instanceof ObjectCacheOfOwner;
    }


    @Override
    public boolean wasDestructed() {
        // A null cache marks destruction; this is also the case when the cache-taking constructor
        // received null.
        return objectCache == null;
    }

    /**
     * Cache which references its owner.
     */
    private static class ObjectCacheOfOwner extends ObjectCache {
        /**
         * The owner reference lets destruct confirm that the cache belongs to the aggregator being
         * destroyed.
         */
        private final IBatchRecordDataAggregator cacheOwner;

        private ObjectCacheOfOwner(final IBatchRecordDataAggregator owner) {
            super();

            cacheOwner = owner;
        }
    }
}
