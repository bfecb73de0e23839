/*
 * Creates, names, looks up and changes the quality status of inventory batches, and traces the
 * batches a batch was made from or went into. Batch creation checks the builder's dates, picks a
 * name, creates the batch through PCContext, sets its attributes, saves it, puts it into its first
 * quality state and records transaction history around the whole change. Names come either from
 * the caller or from a shared sequencer, and when batch identifiers are not configured as unique,
 * the material number is appended to form a compound name. Status transitions run inside a
 * transaction: the new retest and expiry dates are set and saved first, then the state-model
 * transition is applied. Batches loaded by name are cached per thread.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.BatchFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotRelation;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.ThreadLocalCache;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMBroker;
import com.talvaria.mes.commons.base.ifc.fsm.FSMException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMInitializer;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.inventory.ifc.AbstractBatchQualityTransitionEventListener;
import com.talvaria.mes.services.inventory.ifc.BatchBuilder;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryHandler;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.TransactionType;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierTooLongException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongReleaseStatusException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;
import com.talvaria.mes.services.recipe.ifc.EnumMaterialType;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link IBatchService} implementation.
 */
public class BatchService implements IBatchService {

    /**
     * Name of the shared sequence that supplies the running number in generated batch names.
     */
    public static final String SEQUENCER_NAME = "BATCH_SEQUENCER";

    /**
     * Values for the kind argument of getTrackedBatches; they decide whether made-of or
     * contributed-to relations are followed.
     */
    private static final int TRACKED_SOURCE = 1;
    private static final int TRACKED_TARGET = 2;

    /**
     * Fallback prefixes, used when the configuration holds no prefix for the usage type or for
     * intra-material.
     */
    private static final String NAME_PREFIX = "BX";
    private static final String INTRA_MATERIAL_NAME_PREFIX = "IX";

    /**
     * Fallback for the configured batch number length, which is both the sequence length and the
     * maximum length of a caller-supplied name.
     */
    private static final int NAME_LENGTH = 10;

    /**
     * Goes between the pure identifier and the material number in compound names, e.g. "B001" and
     * "MAT-1" give "B001   MAT-1" with three spaces.
     */
    public static final String COMPOUND_BATCH_NAME_SEPARATOR = "   ";

    /**
     * Each thread gets its own cache, created on its first access, so batches cached by one thread
     * are never seen by another.
     */
    private ThreadLocal<ThreadLocalCache<Batch>> threadLocalCache = new ThreadLocal<ThreadLocalCache<Batch>>() {

        @Override
        protected ThreadLocalCache<Batch> initialValue() {
            return new ThreadLocalCache<Batch>();
        }
    };

    public String createBatchName(Part part) {
        // Uses the production usage type; the name is not checked against existing batches here.
        return createBatchNameInternally(part);
    }

    /**
     * Create unverified (not saved to database) new batch name.
     */
    protected String createBatchNameInternally(final Part part) {
        return createBatchNameInternally(part, EnumRecipeUsageType.PRODUCTION);
    }

    /**
     * Runs as one transaction, from date checks through history recording.
     */
    @Transactional
    public Batch createBatch(final BatchBuilder bb) throws MESWrongExpiryDateException, MESWrongRetestDateException,
            MESBatchIdentifierTooLongException, MESBatchIdentifierNotUniqueException {
        // All validation happens before the history handler and name are created, so a missing
        // part or a bad date fails before a sequence number is used.
        Part material = getPart(bb);
        Time retestDate = getRetestDate(bb);
        Time expiryDate = getExpiryDate(bb);
        // A UoM on the builder takes priority over the part's own UoM.
        UnitOfMeasure uom = getUoM(bb, material);
        TransactionHistoryHandler transactionHistoryHandler = new TransactionHistoryHandler(TransactionType.INPUT,
                TransactionSubtype.BATCH_GENERATION, bb.getThContext());
        // No batch exists yet, so the before-image is empty.
        transactionHistoryHandler.historyDataBefore(null, null);
        String batchName = createBatchName(bb);
        Batch batch = PCContext.getFunctions().createBatch(batchName, material, expiryDate);
        MESNamedUDABatch.setUnitOfMeasure(batch, uom);
        batch.setPotency(bb.getPotency());
        // The expiry date was already passed to createBatch; setBatchExpiryDate calls
        // changeExpirationTime only if the stored value differs from it.
        setBatchRetestDate(batch, retestDate);
        setProductionDate(batch, bb.getProductionDate());
        UDAUtility.setUDAsOnObject(batch, bb.getUDAMap());
        setBatchExpiryDate(batch, expiryDate);
        if (!StringUtils.isBlank(bb.getTreatmentId())) {
            MESNamedUDABatch.setTreatmentID(batch, bb.getTreatmentId());
        }
        // The batch is saved before its first state is set, so the state initializer works on a
        // stored batch; a name clash surfaces here as MESBatchIdentifierNotUniqueException.
        saveBatch(batch);
        initializeBatchStatus(batch, bb.getFsmInitializer());
        transactionHistoryHandler.historyDataAfter(batch, null);
        return batch;
    }

    /**
     * A builder without a part is a caller error and is rejected at once.
     */
    private Part getPart(BatchBuilder bb) {
        Part part = bb.getPart();
        if (part == null) {
            throw new IllegalArgumentException("Part is missing");
        }
        return part;
    }

    private Time getRetestDate(BatchBuilder bb) throws MESWrongRetestDateException {
        Time retestDate = bb.getRetestDate();
        // Only the upper bound is checked; a null date passes and leaves the attribute unset.
        if (retestDate != null && retestDate.getYear() > 9999) {
            throw new MESWrongRetestDateException(null);
        }
        return retestDate;
    }

    private Time getExpiryDate(BatchBuilder bb) throws MESWrongExpiryDateException {
        Time expiryDate = bb.getExpiryDate();
        if (expiryDate != null && expiryDate.getYear() > 9999) {
            throw new MESWrongExpiryDateException(null);
        }
        return expiryDate;
    }

    /**
     * May still return null if the part has no UoM either.
     */
    private UnitOfMeasure getUoM(BatchBuilder bb, Part material) {
        UnitOfMeasure uom = bb.getBatchUOM();
        if (uom == null) {
            uom = MESNamedUDAPart.getUnitOfMeasure(material);
        }
        return uom;
    }

    /**
     * A non-empty name from the builder is validated and possibly made compound; an empty or null
     * one causes a fresh, unused name to be generated.
     */
    public String createBatchName(BatchBuilder bb) throws MESBatchIdentifierTooLongException {
        String batchName = bb.getBatchName();
        Part material = bb.getPart();
        String result;
        if (!StringUtils.isEmpty(batchName)) {
            result = createBatchName(batchName, material.getPartNumber());
        } else {
            result = generateBatchName(material, bb.getUsageType());
        }
        return result;
    }

    /**
     * Validates a caller-supplied name against the configured length. Non-unique mode: "B001" with
     * material "MAT-1" and length 10 becomes "B001   MAT-1"; a name already ending in the
     * separator plus material number is kept as is and is not length-checked, since the compound
     * form is longer than the limit by design. Unique mode: the name is kept and only its length
     * is checked, e.g. an 11-character name with length 10 throws.
     */
    private String createBatchName(String initialBatchName, String materialNumber) throws MESBatchIdentifierTooLongException {
        String result = initialBatchName;
        int batchNumberLength = getBatchNumberLength();
        boolean batchesUnique = InventoryConfigurationSupport.areBatchIdentifiersUnique();
        if (!batchesUnique) {
            String batchNameWithoutCompound = retrieveBatchIdentifierInternally(result, materialNumber);
            // Equal means the name had no compound suffix for this material, so it is still a pure
            // identifier.
            if (batchNameWithoutCompound.equals(result)) {
                if (result.length() > batchNumberLength) {
                    throw new MESBatchIdentifierTooLongException(result, batchNumberLength);
                } else {
                    result = createBatchCompoundIdentifier(result, materialNumber);
                }
            }
        }
        if (batchesUnique && result.length() > batchNumberLength) {
            throw new MESBatchIdentifierTooLongException(result, batchNumberLength);
        }
        return result;
    }

    /**
     * Draws sequence values until one gives a name that loadBatch does not find, so names already
     * used by existing batches are skipped; every attempt uses up a sequence value.
     */
    private String generateBatchName(Part material, IMESChoiceElement usageType) {
        String result = createBatchNameInternally(material, usageType);
        while (loadBatch(result) != null) {
            result = createBatchNameInternally(material, usageType);
        }
        return result;
    }

    /**
     * Builds the sequence from the configured length, prefix and leading-zero setting on each
     * call, then takes its next value. In non-unique mode the result is the compound name, so the
     * caller receives a name that already ends in the material number.
     */
    protected String createBatchNameInternally(final Part part, final IMESChoiceElement usageType) {
        Sequence sequence = new Sequence.Builder(SEQUENCER_NAME, getBatchNumberLength()).prefix(
                getBatchNumberPrefix(part, usageType)).leadingZeroes(getBatchNumberLeadingZeros()).build();
        String result = sequence.getNextValue();
        if (!InventoryConfigurationSupport.areBatchIdentifiersUnique()) {
            result = createBatchCompoundIdentifier(result, part.getPartNumber());
        }
        return result;
    }

    /**
     * Material type wins over usage type: intra-material parts always get the intra-material
     * prefix. Other non-production usage types read a key built from the type's meaning, so a
     * meaning M reads ".../M.BatchPrefix" and falls back to the default prefix.
     */
    protected String getBatchNumberPrefix(final Part part, final IMESChoiceElement usageType) {
        IMESChoiceElement materialType = MESNamedUDAPart.getMaterialType(part);
        if (materialType != null && materialType.equals(EnumMaterialType.INTRA_MATERIAL)) {
            return MESConfiguration.getMESConfiguration().getString(
                    "LibraryHolder/services-inventory-impl.jar/IntraMaterialBatchPrefix",
                    INTRA_MATERIAL_NAME_PREFIX, "Prefix for batches belonging to intra-material");
        } else if (EnumRecipeUsageType.isProduction(usageType)) {
            return MESConfiguration.getMESConfiguration().getString(
                    "LibraryHolder/services-inventory-impl.jar/DefaultBatchPrefix", NAME_PREFIX,
                    "Default prefix for batches of usage-type 'Production'");
        } else {
            return MESConfiguration.getMESConfiguration().getString(
                    "LibraryHolder/services-inventory-impl.jar/" + usageType.getMeaning() + ".BatchPrefix", NAME_PREFIX,
                    "Default prefix for batches of usage-type " + usageType.getMeaning());
        }
    }

    /**
     * An explicit initializer takes priority; otherwise one is derived from the batch, and if none
     * results the batch keeps no initial quality state. FSM failures are unwrapped so that date
     * errors reach the caller as their own checked exceptions. Any other cause is wrapped in
     * MESRuntimeException, and a failure with no cause gets a message naming the batch.
     */
    protected void initializeBatchStatus(final Batch batch, final IFSMInitializer fsmInitializer)
            throws MESWrongRetestDateException, MESWrongExpiryDateException {
        IFSMInitializer initializer = (fsmInitializer != null) ? fsmInitializer : AbstractBatchQualityTransitionEventListener
                .getFSMInitializer(batch);
        if (initializer != null) {
            try {
                initializer.changeToInitialState(batch);
            } catch (FSMException e) {
                if (e.getCause() instanceof MESWrongRetestDateException) {
                    throw (MESWrongRetestDateException) e.getCause();
                } else if (e.getCause() instanceof MESWrongExpiryDateException) {
                    throw (MESWrongExpiryDateException) e.getCause();
                } else {
                    if (e.getCause() != null) {
                        throw new MESRuntimeException(e.getCause());
                    } else {
                        String errorMessage = String.format("Batch: <%s>, initializing state failed.%n%s", batch.getName(),
                                e.getLocalizedMessage());
                        throw new MESRuntimeException(errorMessage);
                    }
                }
            }
        }
    }

    @Transactional
    public void setBatchExpiryDate(final Batch batch, final Time expiryDate) {
        Time currentExpirationTime = batch.getExpirationTime();
        // Changes are made only when the value really differs: null to a date, a date to null, or
        // one date to another. Null to null and equal dates cause no call.
        if ((currentExpirationTime != null && !currentExpirationTime.equals(expiryDate))
                || (currentExpirationTime == null && expiryDate != null)) {
            Response response = batch.changeExpirationTime(null, expiryDate, null, PCContext.getDefaultAccessPrivilege());
            if (response.isError()) {
                throw new MESRuntimeException(response.getFirstErrorMessage());
            }
        }
    }

    /**
     * Records transaction history by default.
     */
    public void changeBatchAttributes(Batch batch, MeasuredValue potency, Map<String, Object> theUDAs,
            TransactionHistoryContext thContext) {
        changeBatchAttributes(batch, potency, theUDAs, thContext, true);
    }

    /**
     * When history is requested, before and after images bracket the save. Without it the handler
     * stays null, which is why the after-image call is guarded by the same flag.
     */
    public void changeBatchAttributes(Batch batch, MeasuredValue potency, Map<String, Object> theUDAs,
            TransactionHistoryContext thContext, boolean createTransactionHistoryEntry) {
        TransactionHistoryHandler transactionHistoryHandler = null;
        if (createTransactionHistoryEntry) {
            transactionHistoryHandler = new TransactionHistoryHandler(TransactionType.CHANGE_OF_BATCH_DATA,
                    TransactionSubtype.CHANGE_QUALITY_DATA, thContext);
            transactionHistoryHandler.historyDataBefore(batch, null);
        }
        batch.setPotency(potency);
        UDAUtility.setUDAsOnObject(batch, theUDAs);
        try {
            saveBatch(batch);
        } catch (MESBatchIdentifierNotUniqueException e) {
            throw new MESRuntimeException("Unexpected error when saving batch", e);
        }
        if (createTransactionHistoryEntry) {
            transactionHistoryHandler.historyDataAfter(batch, null);
        }
    }

    /**
     * Collects every batch that contributed to this batch, directly or through any number of
     * steps; returns an empty list for null. The batch's own sublot list serves as the visited
     * set, so its sublots count as already seen. size() is read again on each pass, so sublots
     * added during recursion are also visited at top level, where their relations are already
     * seen.
     */
    public List<Batch> getAllSourceBatches(final Batch batch) {
        List<Batch> result = new ArrayList<Batch>();
        if (batch != null) {
            List<Sublot> batchSublots = batch.getSublots();
            for (int i = 0; i < batchSublots.size(); i++) {
                Sublot sublot = batchSublots.get(i);
                getTrackedBatches(TRACKED_SOURCE, sublot, batchSublots, result, true);
            }
        }
        return result;
    }

    /**
     * Mirror of getAllSourceBatches: follows contributed-to relations to the batches this batch
     * went into.
     */
    public List<Batch> getAllTargetBatches(final Batch batch) {
        List<Batch> result = new ArrayList<Batch>();
        if (batch != null) {
            List<Sublot> batchSublots = batch.getSublots();
            for (int i = 0; i < batchSublots.size(); i++) {
                Sublot sublot = batchSublots.get(i);
                getTrackedBatches(TRACKED_TARGET, sublot, batchSublots, result, false);
            }
        }
        return result;
    }

    @Override
    public Batch loadBatch(final String batchName) {
        ThreadLocalCache<Batch> batchCache = getBatchCache();
        Batch result = batchCache.get(batchName);
        if (result == null) {
            result = PCContext.getFunctions().getBatchByName(batchName);
            if (result != null) {
                batchCache.put(batchName, result.getKey(), result);
            }
        }
        return result;
    }

    public ThreadLocalCache<Batch> getBatchCache() {
        return this.threadLocalCache.get();
    }

    /**
     * Matches by name prefix, so in non-unique mode a pure identifier finds the compound names of
     * every material that carries it. Filter failures become unchecked exceptions.
     */
    public List<Batch> loadBatchesByBatchIdentifier(String batchIdentifier) {
        BatchFilter batchFilter = new BatchFilter(PCContext.getServerImpl());
        batchFilter.forNameStartingWith(batchIdentifier);
        try {
            return batchFilter.exec();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("filtering for batches failed", e);
        }
    }

    @Override
    public Batch loadBatchByCompoundIdentifier(String pureBatchIdentifier, String materialNumber) {
        // Builds the compound name and queries the server directly, without the thread cache.
        String compoundBatchName = createBatchCompoundIdentifier(pureBatchIdentifier, materialNumber);
        return PCContext.getFunctions().getBatchByName(compoundBatchName);
    }

    @Override
    public String createBatchCompoundIdentifier(String pureBatchIdentifier, String materialNumber) {
        return pureBatchIdentifier + COMPOUND_BATCH_NAME_SEPARATOR + materialNumber;
    }

    /**
     * Depth-first walk over sublot relations. The kind argument picks which relation list to read,
     * and getSource picks which end of each relation to follow. resultSublots keeps cycles from
     * recursing forever, and resultBatches holds each batch once in the order found. Example: A
     * made of B, B made of C gives [batch of B, batch of C]. A kind other than the two constants
     * leaves the relation list empty.
     */
    protected void getTrackedBatches(final int kind, final Sublot sublot, List<Sublot> resultSublots,
            List<Batch> resultBatches, boolean getSource) {
        // Create the list that will contain the sublot relations
        List<SublotRelation> sublotRelations = new ArrayList<>();

        // Depending of the kind of the tracking the list change
        if (kind == TRACKED_SOURCE) {
            sublotRelations = sublot.getMadeOfSublotrelations();
        } else if (kind == TRACKED_TARGET) {
            sublotRelations = sublot.getContributedToSublotRelations();
        }

        // Loop on the list of sublot relations
        for (SublotRelation sublotRelation : sublotRelations) {
            Sublot relatedSublot;

            // From the sublot entity retrieve the sourceSublot or the targetSublot
            if (getSource) {
                relatedSublot = sublotRelation.getSourceSublot();
            } else {
                relatedSublot = sublotRelation.getTargetSublot();
            }

            // If the sublot is already processed then is ignored
            if (!resultSublots.contains(relatedSublot)) {
                // add it to the list that avoids dead-loops
                resultSublots.add(relatedSublot);

                // add the batch it belongs to to the result
                Batch resultBatch = relatedSublot.getBatch();
                if (!resultBatches.contains(resultBatch)) {
                    resultBatches.add(resultBatch);
                }

                // Call the method again with the source or target sublot
                getTrackedBatches(kind, relatedSublot, resultSublots, resultBatches, getSource);
            }
        }
    }

    @Override
    public String getBatchStatus(final Batch batch) {
        if (batch == null) {
            throw new IllegalArgumentException("Batch must not be null");
        }
        // Reads the batch's state in the "BatchQuality" state model; null means the batch has no
        // state there.
        ObjectState state = batch.getCurrentState("BatchQuality");
        return state != null ? state.getName() : null;
    }

    @Override
    public String getLocalizedBatchStatusName(final Batch batch) {
        if (batch == null) {
            throw new IllegalArgumentException("Batch must not be null");
        }
        ObjectState state = batch.getCurrentState("BatchQuality");
        // Returns an empty string, not null, when there is no state, unlike getBatchStatus.
        return state != null ? state.getState().getLocalizedName() : "";
    }

    /**
     * Saves with the default access privilege. A server response holding either of the two listed
     * message ids becomes MESBatchIdentifierNotUniqueException; every other save failure is
     * wrapped as unchecked.
     */
    protected void saveBatch(final Batch batch) throws MESBatchIdentifierNotUniqueException {
        try {
            batch.Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e) {
            Response response = e.getResponse();
            if (MESError.containsErrorWithMessageId(response, "8187")
                    || MESError.containsErrorWithMessageId(response, "0360")) {
                throw new MESBatchIdentifierNotUniqueException(batch.getName());
            } else {
                throw new MESRuntimeException("Error when saving batch: " + batch.getName(), e);
            }
        }
    }

    @Override
    public Time getBatchRetestDate(final Batch batch) {
        return MESNamedUDABatch.getRetestDate(batch);
    }

    public Time getBatchProductionDate(final Batch batch) {
        return MESNamedUDABatch.getProductionDate(batch);
    }

    protected void setBatchRetestDate(final Batch batch, final Time retestDate) {
        MESNamedUDABatch.setRetestDate(batch, retestDate);
    }

    protected void setProductionDate(final Batch batch, final Time productionDate) {
        MESNamedUDABatch.setProductionDate(batch, productionDate);
    }

    /**
     * Does nothing if the response holds no error. Otherwise the first MESError that carries a
     * throwable decides the outcome: date exceptions are rethrown as they are, and any other
     * throwable is wrapped. If no error carries a throwable, a message naming the batch, the event
     * and the first error message is thrown. It never returns normally for an error response.
     */
    public void extractExceptionFromResponse(final Response response, final Batch batch, final String eventName)
            throws MESWrongRetestDateException, MESWrongExpiryDateException {
        if (response.isError()) {
            for (Object obj : response.getErrors()) {
                if (obj instanceof MESError) {
                    Throwable cause = ((MESError) obj).getThrowable();
                    if (cause instanceof MESWrongRetestDateException) {
                        throw (MESWrongRetestDateException) cause;
                    } else if (cause instanceof MESWrongExpiryDateException) {
                        throw (MESWrongExpiryDateException) cause;
                    } else {
                        if (cause != null) {
                            throw new MESRuntimeException(cause);
                        }
                    }
                }
            }
            String errorMessage = String.format("Batch: <%s>, transition: <%s> failed.%n%s", batch.getName(), eventName,
                    response.getFirstErrorMessage());
            throw new MESRuntimeException(errorMessage);
        }
    }

    /**
     * Same selection as extractExceptionFromResponse, but it always throws, so a caller that
     * passes a transition failure here never continues after the call.
     */
    public void extractExceptionFromTransitionException(final MESTransitionFailedException transException,
            final Batch batch, final String eventName) throws MESWrongRetestDateException, MESWrongExpiryDateException {
        List<?> errors = transException.getErrors();
        for (Object obj : errors) {
            if (obj instanceof MESError) {
                Throwable cause = ((MESError) obj).getThrowable();
                if (cause instanceof MESWrongRetestDateException) {
                    throw (MESWrongRetestDateException) cause;
                } else if (cause instanceof MESWrongExpiryDateException) {
                    throw (MESWrongExpiryDateException) cause;
                } else {
                    if (cause != null) {
                        throw new MESRuntimeException(cause);
                    }
                }
            }
        }
        String errorMessage = String.format("Batch: <%s>, transition: <%s> failed.%n%s", batch.getName(), eventName,
                transException.getMessage());
        throw new MESRuntimeException(errorMessage);
    }

    /**
     * Each call builds a new updater around the query service from ServiceFactory and returns the
     * int that process() yields.
     */
    public int triggerBatchStatusUpdate() {
        return createBatchStatusUpdater().process();
    }

    public List<Batch> triggerStatusUpdateOfBatches() {
        return createBatchStatusUpdater().processBatches();
    }

    private BatchStatusUpdater createBatchStatusUpdater() {
        IBatchStatusUpdateQuery batchStatusUpdateQuery = ServiceFactory
                .getService(IBatchStatusUpdateQuery.class);
        BatchStatusUpdater batchStatusUpdater = new BatchStatusUpdater(batchStatusUpdateQuery);
        return batchStatusUpdater;
    }

    protected ITimeService getTimeService() {
        return ServiceFactory.getService(ITimeService.class);
    }

    protected String getBatchNumberPrefix(final Part part) {
        return getBatchNumberPrefix(part, EnumRecipeUsageType.PRODUCTION);
    }

    /**
     * The configured value is read as a long and cast to int.
     */
    protected int getBatchNumberLength() {
        long defaultBatchNumberLength = NAME_LENGTH;
        return (int) MESConfiguration
                .getMESConfiguration()
                .getLong("LibraryHolder/services-inventory-impl.jar/BatchNumberLength", defaultBatchNumberLength,
                        "Length of batch number");
    }

    protected boolean getBatchNumberLeadingZeros() {
        boolean defaultLeadingZeroes = false;
        return MESConfiguration.getMESConfiguration().getBoolean(
                "LibraryHolder/services-inventory-impl.jar/BatchNumberLeadingZeros",
                defaultLeadingZeroes, "Shall the batch number (numeric part) have leading zeros?");
    }

    /**
     * Applies the transition alone, with no date changes, no save and no history, and lets
     * transition failures propagate.
     */
    @Transactional
    public TransitionReturnData applyQualityStatusTransitionExc(final Batch batch, final String transitionName)
            throws MESTransitionFailedException {
        return FSMBroker.applyStatusTransition(new BatchQualityFSMTransitionRequest(transitionName, batch));
    }

    /**
     * Overload that lets the caller skip the transaction history entry.
     */
    public void applyQualityStatusTransitionWithTxContext2(Batch batch, String transitionName, Time expiryDate,
            Time retestDate, TransactionHistoryContext thContext, boolean createTransactionHistoryEntry)
            throws MESWrongReleaseStatusException, MESWrongRetestDateException, MESWrongExpiryDateException {
        applyQualityStatusTransitionWithTxContextInternal(batch, transitionName, expiryDate, retestDate, thContext,
                createTransactionHistoryEntry);
    }

    @Override
    public void applyQualityStatusTransitionWithTxContext2(Batch batch, String transitionName, Time expiryDate,
            Time retestDate, TransactionHistoryContext thContext) throws MESWrongReleaseStatusException,
            MESWrongRetestDateException, MESWrongExpiryDateException {
        // Records transaction history by default.
        applyQualityStatusTransitionWithTxContext2(batch, transitionName, expiryDate, retestDate, thContext, true);

    }

    /**
     * Runs the date update and transition in one transaction. On a release-status failure the
     * batch is refreshed, dropping the dates set on it in memory, and the exception is passed on.
     * Transition failures are translated into date exceptions or MESRuntimeException. Anything
     * else is wrapped.
     */
    private void applyQualityStatusTransitionWithTxContextInternal(Batch batch, String transitionName, Time expiryDate,
            Time retestDate, TransactionHistoryContext thContext, boolean createTransactionHistoryEntry)
            throws MESWrongReleaseStatusException, MESWrongRetestDateException, MESWrongExpiryDateException {
        try {
            TransactionInterceptor.callInTransactionImpl(new ApplyQualityStatusTransition(batch, transitionName, expiryDate,
                    retestDate, thContext, createTransactionHistoryEntry));
        } catch (MESWrongReleaseStatusException e) {
            refreshBatch(batch);
            throw e;
        } catch (MESTransitionFailedException e) {
            extractExceptionFromTransitionException(e, batch, transitionName);
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Unit of work for the transactional transition. It keeps the dates from before the change so
     * a failed transition can put them back on the batch object. modifyBatchBeforeApplyTransition
     * must run before restoreBatchAfterApplyTransition, because only it fills the old-value
     * fields.
     */
    private final class ApplyQualityStatusTransition implements Callable<Void> {
        private final Batch batch;
        private final String transitionName;
        private final Time expiryDate;
        private final Time retestDate;
        private final TransactionHistoryContext thContext;
        /**
         * Filled by modifyBatchBeforeApplyTransition and read only on the failure path.
         */
        private Time oldRetestDate;
        private Time oldExpiryDate;
        private boolean createTransactionHistoryEntry;

        private ApplyQualityStatusTransition(final Batch aBatch, final String aTransitionName, final Time aExpiryDate,
                final Time aRetestDate, final TransactionHistoryContext aThContext, boolean transactionHistoryEntry) {
            this.batch = aBatch;
            this.transitionName = aTransitionName;
            this.expiryDate = aExpiryDate;
            this.retestDate = aRetestDate;
            this.thContext = aThContext;
            createTransactionHistoryEntry = transactionHistoryEntry;
        }

        @Override
        public Void call() throws MESTransitionFailedException {
            // Stays null when no history entry is wanted; the after-image is written only if both
            // the flag and the handler are set.
            TransactionHistoryHandler transactionHistoryHandler = null;
            if (createTransactionHistoryEntry) {
                transactionHistoryHandler = new TransactionHistoryHandler(TransactionType.CHANGE_OF_BATCH_DATA,
                        TransactionSubtype.CHANGE_QUALITY_DATA, thContext);
                transactionHistoryHandler.historyDataBefore(batch, null);
            }
            // Dates are set and saved before the transition, so the state model sees the new
            // retest and expiry dates.
            modifyBatchBeforeApplyTransition();
            try {
                saveBatch(batch);
            } catch (MESBatchIdentifierNotUniqueException e) {
                // should not happen in this context
                throw new MESRuntimeException("Unexpected error when saving batch", e);
            }
            BatchQualityFSMTransitionRequest batchQualityFSMTransitionRequest = new BatchQualityFSMTransitionRequest(
                    transitionName, batch);
            try {
                FSMBroker.applyStatusTransition(batchQualityFSMTransitionRequest);
            } catch (MESTransitionFailedException e) {
                // Puts the previous dates back on the object before rethrowing; this path does not
                // save them again.
                restoreBatchAfterApplyTransition();
                throw e;
            }
            if (createTransactionHistoryEntry && transactionHistoryHandler != null) {
                transactionHistoryHandler.historyDataAfter(batch, null);
            }
            return null;
        }

        private void modifyBatchBeforeApplyTransition() {
            // Retest date is stored as a named UDA and expiry as the batch's expiration time, so
            // each is read and written through its own accessor.
            oldRetestDate = getBatchRetestDate(batch);
            setBatchRetestDate(batch, retestDate);
            oldExpiryDate = batch.getExpirationTime();
            setBatchExpiryDate(batch, expiryDate);
        }

        private void restoreBatchAfterApplyTransition() {
            setBatchRetestDate(batch, oldRetestDate);
            setBatchExpiryDate(batch, oldExpiryDate);
        }
    }

    /**
     * Reloads the batch's state from the server; refresh failures become unchecked exceptions
     * naming the batch.
     */
    private void refreshBatch(Batch batch) {
        try {
            batch.refresh();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when refreshing batch: " + batch.getName(), e);
        }
    }

    @Override
    public int compareBatchStatus(final Batch batch, final String batchStatus) {
        Integer currentRank = AbstractBatchQualityTransitionEventListener.rankOfCurrentStatus(batch);
        State currentState = FSMHelper.getCurrentState(batch, "BatchQuality");
        // The current state's parent is the state model, which is then searched for the given
        // status name.
        FlexibleStateModel stateModel = (FlexibleStateModel) currentState.getParent();
        Integer inRank = (Integer) FSMHelper.getSemanticPropertyValue(stateModel.getStateByName(batchStatus), "bq.rank");
        return currentRank.compareTo(inRank);
    }

    @Override
    public String retrieveBatchIdentifier(final Batch batch) {
        return retrieveBatchIdentifierInternally(batch);
    }

    public String retrieveBatchIdentifier(String batchName, String materialNumber) {
        return retrieveBatchIdentifierInternally(batchName, materialNumber);
    }

    /**
     * Strips the compound suffix using the batch's own part number.
     */
    public static String retrieveBatchIdentifierInternally(final Batch batch) {
        return retrieveBatchIdentifierInternally(batch.getName(), batch.getPart().getPartNumber());
    }

    /**
     * In unique mode names carry no suffix and are returned unchanged. Otherwise the last
     * occurrence of separator plus material number is cut off: "B001   MAT-1" with "MAT-1" gives
     * "B001". A name without that suffix, or one that begins with it (position 0), is returned as
     * it is.
     */
    public static String retrieveBatchIdentifierInternally(final String batchNameForSearch, final String materialNumber) {
        String result = batchNameForSearch;
        boolean batchesUnique = InventoryConfigurationSupport.areBatchIdentifiersUnique();
        if (batchesUnique) {
            return result;
        }
        int compoundBatchPosition = batchNameForSearch.lastIndexOf(COMPOUND_BATCH_NAME_SEPARATOR + materialNumber);
        if (compoundBatchPosition > 0) {
            result = batchNameForSearch.substring(0, compoundBatchPosition);
        }
        return result;
    }

    @Override
    public boolean areBatchIdentifiersUnique() {
        return InventoryConfigurationSupport.areBatchIdentifiersUnique();
    }

    @Transactional
    public Batch getOrCreateBatchForIntraMaterial(final OrderStepOutput oso) {
        IOrderStepOutputService osoService = getOrderStepOutputService();

        // try to load the batch previously created for this order-step-output
        Batch result = osoService.getBatchForOrderStepOutput(oso);

        // A batch is created only when the order step output has none; its UoM comes from the
        // output and its treatment id from the process order item behind the step's control
        // recipe.
        if (result == null) {
            IUnitOfMeasure uom = osoService.getUnitOfMeasureForOrderStepOutput(oso);
            // determine treatment-id of the process-order-item
            String treatmentId = MESNamedUDAProcessOrderItem.getTreatmentID(oso.getOrderStep().getControlRecipe()
                    .getProcessOrderItem());
            // create batch
            result = createTargetBatch(oso.getPart(), uom, treatmentId);
        }
        return result;
    }

    /**
     * The name is generated with the production usage type, so the prefix depends only on whether
     * the part is intra-material. Because the builder carries a name, createBatch validates it
     * rather than generating one, and a clash with an existing batch surfaces from saveBatch. All
     * checked creation failures become MESRuntimeException.
     */
    protected Batch createTargetBatch(final Part targetPart, final IUnitOfMeasure uom, String treatmentId) {
        UnitOfMeasure unitOfMeasure = null;
        String batchNameForSearch = createBatchName(targetPart);
        BatchBuilder bb = new BatchBuilder(targetPart).batchName(batchNameForSearch).batchUOM(uom)
                .treatmentId(treatmentId);
        try {
            return createBatch(bb);
        } catch (final MESWrongExpiryDateException | MESWrongRetestDateException | MESBatchIdentifierTooLongException
                | MESBatchIdentifierNotUniqueException e) {
            throw new MESRuntimeException("Unexpected exception when creating batch", e);
        }
    }

    protected IOrderStepOutputService getOrderStepOutputService() {
        return ServiceFactory.getService(IOrderStepOutputService.class);
    }
}
