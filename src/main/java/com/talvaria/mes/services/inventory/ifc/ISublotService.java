package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAvailableQuantityException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotSplitPreconditionException;

import java.util.Collection;
import java.util.List;

/**
 * Service to handle Sublots and the TransactionHistory entries.
 */
public interface ISublotService extends IMESService {
    /**
     * The identification mode of a sublot by identifying its barcode.
     */
    final long IDENTIFICATIONMODE_SUBLOT = 0;
    /**
       * The identification mode of a sublot by identifying its load carrier.
       */
    final long IDENTIFICATIONMODE_LOADCARRIER = 1;

    /**
     * Creates a new Sublot for the given Batch with the next sublot identifier for the Batch.
     * The default quantity is used if no quantity is set.
     * The default location is used if no location is set.
     * 
     * @param batch
     * @param quantity The quantity of the Sublot.
     * 
     * @return The created Sublot.
     * @throws MESIncompatibleUoMException Thrown if the quantity has an incompatible Unit of Measure.
     * 
     * @deprecated use {@link #createSublot(CreateSublotInfo, TransactionHistoryContext)} instead
     */
    @Deprecated
    public Sublot createSublot(final Batch batch, final MeasuredValue quantity, final Location location, final TransactionType transType, final TransactionSubtype transSubtype, final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException;
    
    /**
     * Creates a new Sublot for the given Batch with the sublotIdentifier. 
     * The default quantity is used if no quantity is set.
     * The default location is used if no location is set. 
     * 
     * @param batch The Batch for which the Sublot is created.
     * @param sublotIdentifier The identifier for the Sublot.
     * @param quantity The quantity of the Sublot.
     * @param location The location of the Sublot, might be null.
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * 
     * @return The created Sublot.
     * @throws MESIncompatibleUoMException Thrown if the quantity has an incompatible Unit of Measure.
     * 
     * @deprecated use {@link #createSublot(CreateSublotInfo, TransactionHistoryContext)} instead 
     */
    @Deprecated
    public Sublot createSublot(final Batch batch, final String sublotIdentifier, final MeasuredValue quantity,  final Location location, final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException;

    /**
     * Create new Sublots for the given Batch with the next sublot identifier for the Batch.
     * The default quantity is used if no quantity is set.
     * The default location is used if no location is set.
     * 
     * @param batch
     * @param placeholderIDs - the list of placeholderIDs which will be used to create the new sublots
     * @param quantity
     * @param location
     * @param transactionHistoryContext
     * 
     * @return the newly created sublots
     * @throws MESIncompatibleUoMException
     * 
     * @deprecated use {@link #createSublots(CreateSublotInfo, TransactionHistoryContext)} instead
     */
    @Deprecated
    public Sublot[] createSublots(Batch batch, List<String> placeholderIDs, MeasuredValue quantity, Location location,
                    TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException;
    
    /**
     * Creates multiple Sublots for the given Batch, the sublots are automatically numbered with increasing sublot identifier.
     * The default quantity is used if no quantity is set.
     * The default location is used if no location is set. 
     * 
     * @param batch The Batch for which the Sublot is created.
     * @param count For how many Sublots this call will create Sublots.
     * @param quantity The quantity of the Sublot.
     * @param location The location of the Sublot, might be null.
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * 
     * @return The array of created Sublots.
     * @throws MESIncompatibleUoMException Thrown if the quantity has an incompatible Unit of Measure.
     * 
     * @deprecated use {@link #createSublots(CreateSublotInfo, TransactionHistoryContext)} instead 
     */
    @Deprecated
    public Sublot[] createSublots(final Batch batch, final int count, final MeasuredValue quantity, final Location location, final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException;
    
    /**
     * New Creation Method for Sublot creation which is easy to extend.<br><br>
     * 
     * 
     * <p>Create new Sublot for Batch. CreateSublotInfo has to be filled with information,<br>
     * e.g. if a sublot identifying name should be created automatically or explicitly.<br>
     * The default quantity is used if no quantity is set.<br>
     * The default location is used if no location is set.</p>
     * 
     * @param createSublotInfo the information object which describes the sublot name and batch. Further information can be set, but is not mandatory.<br>
     * @param transType Type of the transaction
     * @param transSubtype Sub type of the transaction
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * 
     * @return The newly created sublot.
     * @throws MESIncompatibleUoMException
     */
    public Sublot createSublot(
        CreateSublotInfo createSublotInfo, 
        final TransactionType transType, 
        final TransactionSubtype transSubtype, 
        final TransactionHistoryContext transactionHistoryContext
    ) throws MESIncompatibleUoMException;

    
    /**
     * New Creation Method for Sublot creation which is easy to extend.<br><br>
     * 
     * 
     * <p>Create new Sublot for Batch. CreateSublotInfo has to be filled with information,<br>
     * e.g. if a sublot identifying name should be created automatically or explicitly.<br>
     * The default quantity is used if no quantity is set.<br>
     * The default location is used if no location is set.</p>
     * 
     * @param createSublotInfo the information object which describes the sublot name and batch. Further information can be set, but is not mandatory.<br>
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * 
     * @return The newly created sublot.
     * @throws MESIncompatibleUoMException
     */
    public Sublot createSublot(
        CreateSublotInfo createSublotInfo, 
        final TransactionHistoryContext transactionHistoryContext
    ) throws MESIncompatibleUoMException;

    
    /**
     * New Creation Method for Sublot creation which is easy to extend.<br><br>
     * 
     * <p>Create multiple new Sublots for Batch. CreateSublotInfo has to be filled with information,<br>
     * e.g. if automatically named sublots should be created or explicitly named sublots.<br>
     * The default quantity is used if no quantity is set.<br>
     * The default location is used if no location is set.</p>
     * 
     * @param createSublotInfo the information object which describes the sublot name and batch. Further information can be set, but is not mandatory.<br>
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * 
     * @return The newly created sublots.
     * @throws MESIncompatibleUoMException
     */
    public Sublot[] createSublots(
        CreateSublotInfo createSublotInfo, 
        final TransactionHistoryContext transactionHistoryContext
    ) throws MESIncompatibleUoMException;
    
    /**
     * Transfer a part of a source sublot (quantity) to a target sublot.
     * <p>
     * In case of isFullTransfer is false the TransactionHistoryContext will be changed with reference to orderStepInput.
     * 
     * @param sourceSublot The source sublot for the transfer.
     * @param quantity The quantity of the source sublot which is transferred to target sublot.
     * @param targetSublot The target sublot for the transfer.
     * @param isFullTransfer Tells that the complete quantity of the source sublot is transferred.
     * @param orderStepInput The orderStepInput, which might be null.
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * @throws MESQuantityExceedsAllowedVariationException The Quantity of Source differs from quantity more than allowed variation.
     * @throws MESIncompatibleUoMException OutputQuantity and input quantity have different units, 
     * therefore they can't be compared for exceeding variation violation.
     */
    public void transferSublot(final Sublot sourceSublot, final MeasuredValue quantity, final Sublot targetSublot, final boolean isFullTransfer, 
                               final OrderStepInput orderStepInput, final TransactionHistoryContext transactionHistoryContext) 
            throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESIncompatibleUoMException;

    
    /**
     * Handles the produced value of a Sublot properly.
     * Does prepare all necessary input-sublots and multiply their sublot-quantities by a previously set additive-factor.
     * Does also set SublotVariant properly.
     * <ul>
     * <li>
     * If OrderStepOutput is null, the sublot is created with bulk mode on the default-location with the amount of the batch.</li>  
     * <li>
     * If sublot is valid (it is not null, deleted and not in temporary status), 
     * Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.</li> 
     * <li>
     * If sublot is null or invalid (when it is in temporary status), a new Sublot is created using the given location, batch and outputIdentifier.</li>
     * <li>
     * The produced value is added to the sublot.
     * </li></ul>
     * 
     * @param batch The batch where the produced amount is added
     * @param produceSublotInfo produceSublotInfo with parameters for the produceSublot.
     * @param outputComponent The OrderStepOutput which is used to generate the output TransactionHistoryEntries.
     * @param inputs The OrderStepInputs for the TransactionHistoryEntries.
     * @param transactionHistoryContextInfo The parameters for the TransactionHistoryEntry.
     * @return The newly created sublot.
     * 
     * @throws MESQuantityExceedsAllowedVariationException Thrown if the quantity exceeds the allowed variation.
     * @throws MESSublotOperationNotAllowedException Sublot used is logically deleted or production quantity is invalid.
     * @throws MESQuantityMustNotBeNegativeException Thrown if the quantity of a sublot becomes negative. 
     * @throws MESIncompatibleUoMException The given quantities and their UoM are not compatible.
     * 
     * @deprecated use {@link #produceSublot(ProduceSublotInfo, OrderStepOutput, List, TransactionHistoryContextInfo)} instead 
     */
    @Deprecated
    public Sublot produceSublot(
        Batch batch,
        ProduceSublotInfo produceSublotInfo, 
        OrderStepOutput outputComponent, 
        List<OrderStepInput> inputs, 
        TransactionHistoryContextInfo transactionHistoryContextInfo)
        throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException;
    
    /**
     * Handles the produced value of a Sublot properly.
     * Does prepare all necessary input-sublots and multiply their sublot-quantities by a previously set additive-factor.
     * Does also set SublotVariant and rate properly.
     * <ul>
     * <li>
     * If OrderStepOutput is null, the sublot is created with bulk mode on the default-location with the amount of the batch.</li>  
     * <li>
     * If sublot is valid (it is not null, deleted and not in temporary status), 
     * Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.</li> 
     * <li>
     * If sublot is null or invalid (when it is in temporary status), a new Sublot is created using the given location, batch and outputIdentifier.</li>
     * <li>
     * If sublot status is temporary, it is set to "AVAILABLE".</li>
     * <li>
     * The produced value is added to the sublot.
     * </li></ul>
     * 
     * @param batch The batch where the produced amount is added.
     * @param produceSublotInfo produceSublotInfo with parameters for the produceSublot.
     * @param outputComponent The OrderStepOutput which is used to generate the output TransactionHistoryEntries.
     * @param inputs The OrderStepInputs for the TransactionHistoryEntries.
     * @param transactionHistoryContextInfo The parameters for the TransactionHistoryEntry.
     * @param resetParameters Takes the decision whether rate parameters will be resetted or not.
     * 
     * @return The newly created SublotInfo.
     * 
     * @throws MESQuantityExceedsAllowedVariationException Thrown if the quantity exceeds the allowed variation.
     * @throws MESSublotOperationNotAllowedException Sublot used is logically deleted or production quantity is invalid.
     * @throws MESQuantityMustNotBeNegativeException Thrown if the quantity of a sublot becomes negative. 
     * @throws MESIncompatibleUoMException The given quantities and their UoM are not compatible.
     * 
     * @deprecated use {@link #produceSublot(ProduceSublotInfo, OrderStepOutput, List, TransactionHistoryContextInfo, boolean)} instead
     */
    @Deprecated
    public SublotInfo produceSublot(
        Batch batch,
        ProduceSublotInfo produceSublotInfo, 
        OrderStepOutput outputComponent, 
        List<OrderStepInput> inputs, 
        TransactionHistoryContextInfo transactionHistoryContextInfo,
        boolean resetParameters)
        throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException;
    
    /**
     * Handles the produced value of a Sublot properly and returns the produced sublot.<br>
     * <br> 
     * Does prepare all necessary input-sublots and multiply their sublot-quantities by a previously set additive-factor.
     * Does also set SublotVariant and rate properly.
     * <ul>
     * <li>If OrderStepOutput is null, the sublot is created with bulk mode on the default-location with the amount of the batch.</li>  
     * <li>If sublot is valid (it is not null, deleted and not in temporary status), 
     * Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.</li> 
     * <li>If sublot is null or invalid (when it is in temporary status), a new Sublot is created using the given location, batch and outputIdentifier.</li>
     * <li>The produced value is added to the sublot.</li>
     * <li>if the sublot status is temporary, it will be set to "AVAILABLE"</li>
     * </ul>
     * 
     * Additionally the flag "isLastSublotOfBatch" is outsourced to parameters and the Location is outsourced as well.
     * 
     * @param batch The batch where the produced amount is added
     * @param newSublotID The sublot id for new sublot, relevant if sublot is created by this function-call.
     * @param quantity The quantity (max. value) to set.
     * @param allowedVariance The min. value to set. 
     * @param outputComponent The OrderStepOutput which is used to generate the output TransactionHistoryEntries.
     * @param reuse Sets the reuse flag
     * @param inputs The OrderStepInputs for the TransactionHistoryEntries.
     * @param storageLocation The location of the sublot.
     * @param isLastSublotOfBatch
     * @param transactionHistoryContext The parameters for the TransactionHistoryEntry.
     * @return The newly created sublot.
     * 
     * @throws MESQuantityExceedsAllowedVariationException Thrown if the quantity exceeds the allowed variation.
     * @throws MESSublotOperationNotAllowedException Sublot used is logically deleted or production quantity is invalid.
     * @throws MESQuantityMustNotBeNegativeException Thrown if the quantity of a sublot becomes negative. 
     * @throws MESIncompatibleUoMException The given quantities and their UoM are not compatible.
     * 
     * @deprecated use {@link #produceSublot(ProduceSublotInfo, OrderStepOutput, List, TransactionHistoryContextInfo)} instead
     */
    @Deprecated
    public Sublot produceSublot(
            final Batch batch, 
            final String newSublotID, 
            final MeasuredValue quantity, 
            final MeasuredValue allowedVariance,
            final OrderStepOutput outputComponent, 
            final boolean reuse, 
            final List inputs, 
            final Location storageLocation, 
            final boolean isLastSublotOfBatch,
            final TransactionHistoryContext transactionHistoryContext)
        throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException;
    
    /**
     * Handles the produced value of a Sublot properly and returns the produced sublot.<br>
     * <br> 
     * Does prepare all necessary input-sublots and multiply their sublot-quantities by a previously set additive-factor.
     * Does also set SublotVariant and rate properly.
     * <ul>
     * <li>If OrderStepOutput is null, the sublot is created with bulk mode on the default-location with the amount of the batch.</li>  
     * <li>If sublot is valid (it is not null, deleted and not in temporary status), 
     * Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.</li> 
     * <li>If sublot is null or invalid (when it is in temporary status), a new Sublot is created using the given location, batch and outputIdentifier.</li>
     * <li>The produced value is added to the sublot.</li>
     * <li>if the sublot status is temporary, it will be set to "AVAILABLE"</li>
     * </ul>
     * 
     * Additionally the flag "isLastSublotOfBatch" is outsourced to parameters and the Location is outsourced as well.
     * 
     * @param batch The batch where the produced amount is added
     * @param newSublotID The sublot id for new sublot, relevant if sublot is created by this function-call.
     * @param quantity The quantity (max. value) to set.
     * @param allowedVariance The min. value to set.
     * @param outputComponent The OrderStepOutput which is used to generate the output TransactionHistoryEntries.
     * @param reuse Sets the reuse flag
     * @param inputs The OrderStepInputs for the TransactionHistoryEntries.
     * @param storageLocation The location of the sublot.
     * @param isLastSublotOfBatch
     * @param transactionHistoryContext The parameters for the TransactionHistoryEntry. The OrderStepInputs are ignored and a TransactionHistoryEntry is created always.
     * @param transactionHistoryContextForConsumption The parameters for the TransactionHistoryEntry of the consumption of the sublots of the inputs of this transaction.
     * @return The newly created sublot.
     * 
     * @throws MESQuantityExceedsAllowedVariationException Thrown if the quantity exceeds the allowed variation.
     * @throws MESSublotOperationNotAllowedException Sublot used is logically deleted or production quantity is invalid.
     * @throws MESQuantityMustNotBeNegativeException Thrown if the quantity of a sublot becomes negative. 
     * @throws MESIncompatibleUoMException The given quantities and their UoM are not compatible.
     * 
     * @deprecated use {@link #produceSublot(ProduceSublotInfo, OrderStepOutput, List, TransactionHistoryContextInfo)} instead 
     */
    @Deprecated
    public Sublot produceSublot(
            final Batch batch, 
            final String newSublotID, 
            final MeasuredValue quantity, 
            final MeasuredValue allowedVariance,
            final OrderStepOutput outputComponent, 
            final boolean reuse, 
            final List inputs, 
            final Location storageLocation, 
            final boolean isLastSublotOfBatch,
            final TransactionHistoryContext transactionHistoryContext,
            final TransactionHistoryContext transactionHistoryContextForConsumption)
        throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException;

    
    /**
     * Produces a sublot with the assistance of a ProduceSublotInfo Object.
     * 
     * @param produceSublotInfo
     * @param outputComponent The OrderStepOutput which is used to generate the output TransactionHistoryEntries.
     * @param inputs The OrderStepInputs for the TransactionHistoryEntries.
     * @param transactionHistoryContextInfo The parameters for the TransactionHistoryEntry.
     * 
     * @return The produced sublot.
     * 
     * @throws MESQuantityExceedsAllowedVariationException Thrown if the quantity exceeds the allowed variation.
     * @throws MESSublotOperationNotAllowedException Sublot used is logically deleted or production quantity is invalid.
     * @throws MESQuantityMustNotBeNegativeException Thrown if the quantity of a sublot becomes negative. 
     * @throws MESIncompatibleUoMException The given quantities and their UoM are not compatible.
     * 
    */
    public Sublot produceSublot(
            final ProduceSublotInfo produceSublotInfo, 
            final OrderStepOutput outputComponent, 
            final List<OrderStepInput> inputs, 
            final TransactionHistoryContextInfo transactionHistoryContextInfo)
        throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException;    
    
    
    
    /**
     * Produces a sublot with the assistance of a ProduceSublotInfo Object. Depending on the last boolean parameter, you can choose whether 
     * the rate parameters must be set on null or not.
     * 
     * @param produceSublotInfo
     * @param outputComponent The OrderStepOutput which is used to generate the output TransactionHistoryEntries.
     * @param inputs The OrderStepInputs for the TransactionHistoryEntries.
     * @param transactionHistoryContextInfo The parameters for the TransactionHistoryEntry.
     * @param resetParameters
     * 
     * @return SublotInfo which contains the produces sublot object and additional fields.
     * 
     * @throws MESQuantityExceedsAllowedVariationException Thrown if the quantity exceeds the allowed variation.
     * @throws MESSublotOperationNotAllowedException Sublot used is logically deleted or production quantity is invalid.
     * @throws MESQuantityMustNotBeNegativeException Thrown if the quantity of a sublot becomes negative. 
     * @throws MESIncompatibleUoMException The given quantities and their UoM are not compatible.
    */
    public SublotInfo produceSublot(
            final ProduceSublotInfo produceSublotInfo, 
            final OrderStepOutput outputComponent, 
            final List<OrderStepInput> inputs, 
            final TransactionHistoryContextInfo transactionHistoryContextInfo,
            final boolean resetParameters)
        throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException;     
    
    
    
    /**
     * Adds the quantity to the sublot and creates a transaction history entry.
     * Note that quantity may not be negative.
     * 
     * @param sublot
     * @param quantity MeasuredValue which may not be negative
     * @param fromComponent The OrderStepOutput which is used to generate the output TransactionHistoryEntries.
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * @return The changed sublot.
     */
    public Sublot addQtyToProducedSublot(final Sublot sublot, final MeasuredValue quantity, final OrderStepOutput fromComponent, final TransactionHistoryContext transactionHistoryContext);

    /**
     * Returns all source Sublots of sublot.
     * 
     * @param sublot The sublot to get all source sublots.
     * @return List of all source Sublots, might be empty.
     */
    public List<Sublot> getAllSourceSublots(Sublot sublot);
    
    /**
     * Returns all target Sublots of sublot.
     * 
     * @param sublot The sublot to get all target sublots.
     * @return List of all target Sublots, might be empty.
     */
    public List<Sublot> getAllTargetSublots(Sublot sublot);
    
    /**
     * Handles the consumed value of a Sublot properly.
     * Consumes the quantity successfully from sublot, if quantity-unit and sublot-unit matches.
     * 
     * <ul>
     * <li>
     * If Sublot is null or Sublot is deleted or sublot is in temporary status, 
     * Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.</li>  
     * <li>
     * If sublot is valid (it is not null, deleted and not in temporary status), the quantity is subtracted from the sublot.
     * </li></ul>
     * 
     * @param sublot The Sublot that has to be consumed.
     * @param quantity The quantity to consum.
     * @param isFullConsumption Decides whether the full quantity of sublot should be consumed.
     * @param fromComponent The input which caused the consumption
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * @throws MESIncompatibleUoMException The given quantity UoM and sublot UoM have a different dimension, therefore they are not compabile.
     * @throws MESQuantityExceedsAllowedVariationException The quantity to sublot qty is bigger than allowed variation.
     * @throws MESQuantityMustNotBeNegativeException The resulting quantity is negative.
     * @throws MESSublotOperationNotAllowedException If the source Sublot is not valid, has not AVAILABLE status or a quantity is not positive. 
     */
    public void consumeSublot(final Sublot sublot, final MeasuredValue quantity, final boolean isFullConsumption, final OrderStepInput fromComponent, final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException;

    /**
     * Changes exiting sublot quantity by some amount. TranactionHistoryEntry is created to reflect this change.
     * Quantity can be negative, but not the resulting quantity of the sublot. This triggers a MESQuantityMustNotBeNegativeException.
     * 
     * @param sublot the sublot which will be changed.
     * @param changeQuantity change value
     * @param transactionHistoryContext the base transaction history context. Will be filled with more information within this method.
     * @throws MESIncompatibleUoMException
     * @throws MESQuantityMustNotBeNegativeException
     * @throws MESSublotOperationNotAllowedException 
     */
    public void changeSublotQuantity(final Sublot sublot, final MeasuredValue changeQuantity, final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException;

    /**
     * Changes exiting sublot quantity by some amount. TranactionHistoryEntry is created to reflect this change.
     * Quantity can be negative, but not the resulting quantity of the sublot. This triggers a MESQuantityMustNotBeNegativeException.
     * 
     * @param sublot the sublot which will be changed.
     * @param changeQuantity change value
     * @param outputComponent Associated OutputComponent which will be linked to the transaction history (important for batch quantity calculation)
     * @param transactionHistoryContext the base transaction history context. Will be filled with more information within this method.
     * @throws MESIncompatibleUoMException
     * @throws MESQuantityMustNotBeNegativeException
     * @throws MESSublotOperationNotAllowedException 
     */
    public void changeSublotQuantity(final Sublot sublot, final MeasuredValue changeQuantity, final OrderStepInput outputComponent, final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException;


    /**
     * Returns the pacemaker notebook label id of a sublot.
     *
     * @param sublot An arbitrary sublot.
     *
     * @return The pacemaker notebook label id.
     */
    public String getSublotLabelID(final Sublot sublot);

    /**
     * Loads a sublot by its id.
     * 
     * @param sublotId
     * @return The loaded sublot.
     */
    public Sublot loadSublot(long sublotId);

    /**
     * Loads a sublot by batch and sublot identifier. 
     * To treat the sublot identifier as a load carrier identifier use 
     * {@link #loadSublot(String, String, boolean)} or {@link #loadSublot(long)} to load it.
     * 
     * @param batchIdentifier
     * @param sublotIdentifier
     * @return The loaded sublot.
     */
    public Sublot loadSublot(final String batchIdentifier, final String sublotIdentifier);

    /**
     * 
     * @param batchIdentifier
     * @param sublotIdentifier
     * @param isLoadCarrierID If set to true, the function will search the sublot by load carrier id.
     * @return The loaded sublot.
     */
    public Sublot loadSublot(final String batchIdentifier, final String sublotIdentifier, boolean isLoadCarrierID);
    
    /**
     * Relocates this sublot to another location, and stores a TransactionHistory entry about it. Please note that this function does NOT MOVE the SUBLOT. It only does the accounting!
     * 
     * @param sublot The sublot to relocate.
     * @param dstLocation The new location.
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     * 
     * @throws MESSublotOperationNotAllowedException May occur when a source and destination location are the same.
     */
    public void relocateSublot(final Sublot sublot, final Location dstLocation, final TransactionHistoryContext transactionHistoryContext) throws MESSublotOperationNotAllowedException;

    
    /**
     * Relocates sublots to another location, and stores a TransactionHistory entry about it. Please note that this function does NOT MOVE the SUBLOT. It only does the accounting!
     * 
     * @param sublots
     * @param dstLocation
     * @throws MESSublotOperationNotAllowedException
     */
    public void relocateSublots(final Sublot[] sublots, final Location dstLocation, final TransactionHistoryContext transactionHistoryContext) throws MESSublotOperationNotAllowedException;

    
    /**
     * Gets the quality status of a sublot, which is the IN_PROCESS
     * or USABLE, REJECTED, etc for "released" batches.
     * 
     * @param sublot
     * @return IN_PROCESS, USABLE, REJECTED, ...
     * 
     * @deprecated Use {@link #getBatchQualityStatus} instead.
     */
    @Deprecated
    public String getSublotStatus(final Sublot sublot);
    
    /**
     * Returns the batch quality status as a raw choice element string.
     *
     * This status is assigned at the time a batch is released.
     * Before released the status is set to "IN_PROCESS".
     * 
     * @param sublot Any sublot of the batch.
     * @return Raw choice element string, "IN_PROCESS", "USABLE", "REJECTED", ...
     * 
     */
    public String getBatchQualityStatus(final Sublot sublot);
    
    /**
     * Returns the sublot's own quality status as a choice element, whereas getBatchQualityStatus
     * returns the batch status as a raw string. A sublot may have no quality status set;
     * getLocalizedSublotQualityStatusName takes a SublotQualityStatusDefaultIfNullEnum for that
     * case.
     */
    public IMESChoiceElement getSublotQualityStatus(final Sublot sublot);
    
    
    /**
     * The reason, the reason comment and the quality login name are passed together with the new
     * status, and currentOrderStep ties the change to the step in which it happens. No checked
     * exception is declared, so the signature gives callers no sign that the change can be
     * refused.
     */
    public void setSublotQualityStatus(
            Sublot sublot, 
            IMESChoiceElement sublotQualityStatus, 
            String sublotStatusReason, 
            String sublotStatusReasonComment, 
            String loginNameForQuality, 
            final OrderStep currentOrderStep);    
    
    /**
     * Gets the quality status of a sublot, which is only available for finished
     * goods. If a sublot is from a raw material the return value will be IN_PROCESS
     * since we do not maintain a quality status for raw materials.
     * 
     * @param sublot
     * @return IN_PROCESS, USABLE, REJECTED, ...
     */
    @Deprecated
    public String getLocalizedSublotStatusName(final Sublot sublot);
    
    /**
     * Localized display name of the batch quality status that getBatchQualityStatus returns as a
     * raw choice string. Use this instead of the deprecated getLocalizedSublotStatusName.
     */
    public String getLocalizedBatchQualityStatusName(final Sublot sublot);
    /**
     * Localized name of the sublot's own quality status. defaultIfNull decides the result when no
     * status is set. EMPTY_NULL returns null, so callers that pass it must handle null.
     * LOCALIZED_NONE returns the choice list's localized "none" label.
     */
    public String getLocalizedSublotQualityStatusName(final Sublot sublot, SublotQualityStatusDefaultIfNullEnum defaultIfNull);
    
    /**
     * Returns the storage location for the sublot.
     * 
     * @param sublot
     * @return The storage location of the sublot.
     */
    public Location getStorageLocation(final Sublot sublot);

    /**
     * Declares MESSublotOperationNotAllowedException, so setting the tare can be rejected for a
     * sublot. Callers must handle that rather than assume the tare was stored.
     */
    public void setSublotTare(Sublot sublot, final MeasuredValue tare) throws MESSublotOperationNotAllowedException;
    
    /**
     * Reads back the tare that setSublotTare stores, as a MeasuredValue with its unit of measure.
     */
    public MeasuredValue getSublotTare(final Sublot sublot);
    
    /**
     * A logically deleted sublot should be handled like one that does not exist.
     * deleteSublotLogically and deleteSublotsLogically set this state, and the quantity operations
     * reject such sublots with MESSublotOperationNotAllowedException.
     */
    public boolean isSublotLogicallyDeleted(final Sublot sublot);

    /**
     * Splits a sublot into numberOfChildSublots sublots by spliting quantity of 
     * the sublot equally, if quantity is not set. The quantity is accounted to 
     * to the original sublot (source). 
     * The newly created child sublot quantity is the same due transaction history 
     * entry but also the rate and other user value fields.
     * When supplying the quantity for all created childs, the quantity of the original sublot
     * is only accounted to the source sublot, if it exceeds the allowed variation.
     * 
     *
     * @param sublot
     * @param numberOfChildSublots AutoSplitsublot
     * @param quantity optional quantity for all child sublots, if null the quantity is automatically divded into numberOfChildSublots
     * @return The created child sublots.
     * @deprecated use the method with {@link SplitSublotInfo} instead
     */
    @Deprecated
    public Sublot[] splitSublot(final Sublot sublot, final int numberOfChildSublots, final MeasuredValue quantity, final TransactionHistoryContext transactionHistoryContext) throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException;

    /**
     * Splits a sublot into numberOfChildSublots sublots by spliting quantity of 
     * the sublot equally, if quantity is not set. The quantity is accounted to 
     * to the original sublot (source). 
     * The newly created child sublot quantity is the same due transaction history 
     * entry but also the rate and other user value fields.
     * When supplying the quantity for all created childs, the quantity of the original sublot
     * is only accounted to the source sublot, if it exceeds the allowed variation.
     * 
     *
     * @param sublot
     * @param numberOfChildSublots AutoSplitsublot
     * @return The created child sublots.
     * @deprecated use the method with {@link SplitSublotInfo} instead
     */
    @Deprecated
    public Sublot[] splitSublot(final Sublot sublot, final int numberOfChildSublots, final TransactionHistoryContext transactionHistoryContext) throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException;

    /**
     * Splits a sublot into numberOfChildSublots sublots by spliting quantity of 
     * the sublot equally, if quantity is not set. The quantity is accounted to 
     * to the original sublot (source). 
     * The newly created child sublot quantity is the same due transaction history 
     * entry but also the rate and other user value fields.
     * When supplying the quantity for all created childs, the quantity of the original sublot
     * is only accounted to the source sublot, if it exceeds the allowed variation.
     * 
     * @param splitSublotInfo
     * @param transactionHistoryContext
     * @return The created child sublots.
     * @throws MESSublotOperationNotAllowedException
     * @throws MESIncompatibleUoMException
     * @throws MESQuantityExceedsAllowedVariationException
     * @throws MESQuantityExceedsAvailableQuantityException
     * @throws MESSublotSplitPreconditionException 
     */
    public Sublot[] splitSublot(final SplitSublotInfo splitSublotInfo, final TransactionHistoryContext transactionHistoryContext) throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException;

    /**
     * Creates a temporary sublot for the batch with the given quantity. 
     * 
     * @param batch
     * @param quantity
     * @param transactionHistoryContext
     *
     * @return Returns the newly created temporary sublot.
     * @throws MESIncompatibleUoMException
     * 
     * @deprecated use {@link #createTemporarySublot(CreateSublotInfo, TransactionHistoryContext)} instead
     */
    @Deprecated
    public Sublot createTemporarySublot(
            final Batch batch, 
            final MeasuredValue quantity, 
            final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException;

    /**
     * Creates a temporary sublot a new method for sublot creation which is easy to extend.. 
     * 
     * @param createSublotInfo
     * @param transactionHistoryContext
     * @return The newly created temporary sublot.
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException 
     */
    public Sublot createTemporarySublot(
            CreateSublotInfo createSublotInfo, 
            final TransactionHistoryContext transactionHistoryContext) throws MESIncompatibleUoMException;

    
    /**
     * Checks if the sublot has the temporary flag; typically created by {@link #createTemporarySublot(CreateSublotInfo, TransactionHistoryContext)}
     *
     * @param sublot
     * @return true if the sublot has the temporary flag, false otherwise.
     */
    public boolean isSublotTemporary(final Sublot sublot);
    
    /**
     * A transfer sublot marks an existing input. It is the counterpart of isSublotTemporary, which
     * marks an existing output.
     */
    public boolean isSublotTransfer(final Sublot sublot);

    /**
     * Sets the identification mode for the sublot.
     * 
     * @param sublot The sublot to set the identification mode for.
     * @param mode 0 The sublot has an identifying barcode. 1 The sublot has an identifying loadcarrier.
     * 
     * 0 -- IDENTIFICATIONMODE_SUBLOT: The sublot has an identifying barcode.
     * 1 -- IDENTIFICATIONMODE_LOADCARRIER: The sublot has an identifying loadcarrier.
     */
    public void setSublotIdentificationMode(final Sublot sublot, final Long mode);

    /**
     * Returns a Long reflecting the sublot identification mode.
     * 
     * See {@link #setSublotIdentificationMode} for more details.
     */
    public Long getSublotIdentificationMode(final Sublot sublot);
    
    /**
     * Use this check when it is not known whether the measured values the sublot refers to are
     * available, rather than reading the quantity directly.
     */
    public boolean isEmpty(final Sublot sublot);
    
    /**
     * Purges (logically deletes) a sublot including all its assigned Load Carriers.
     * 
     * @param sublot
     * @param transactionHistoryContext 
     * @throws MESQuantityExceedsAllowedVariationException 
     */
    public void deleteSublotLogically(
            Sublot sublot,
            TransactionHistoryContext transactionHistoryContext)
            throws MESQuantityExceedsAllowedVariationException;
    
    /**
     * Collection form of deleteSublotLogically. It declares the same
     * MESQuantityExceedsAllowedVariationException, so deleting a group can fail the same way as
     * deleting a single sublot.
     */
    public void deleteSublotsLogically(
            Collection<Sublot> sublots,
            TransactionHistoryContext transactionHistoryContext)
            throws MESQuantityExceedsAllowedVariationException;
    
        
    /**
     * Returns quantity of last successful weighing regarding to batch scale 
     * (the scale which determined the sublot's uom)
     * 
     * @param sublot 
     * @return The quantity of the last successful weighing.
     */
    public IMeasuredValue getQuantityWithUoMScaleOfLastWeighing(Sublot sublot);
    
    /**
     * Saves the given sublots.
     *
     * @param sublots
     */
    public void saveSublots(Collection<Sublot> sublots);
        
    /**
     * returns the process order item which has been set by the sublot.xml 
     * business object for initial sublot label generation
     * 
     * @param sublotLabel
     * @return The process order item of the sublot label.
     */
    public ProcessOrderItem getProcessOrderItemOfSublotLabel(final Report sublotLabel);
    
    /**
     * sorts the sublots by their batch and the sublot
     * @param sublots
     * @return The sorted sublots.
     */
    public List<Sublot> sortSublotsByBatch(Collection<Sublot> sublots); 
    
    
    /**
     * Compares the sublot's quality status, as returned by getSublotQualityStatus, with the given
     * choice element and reports the outcome as an int.
     */
    public int compareSublotQualityStatus(Sublot sublot, IMESChoiceElement sublotQualityStatus);
    
    /**
     * Decides what getLocalizedSublotQualityStatusName returns when the sublot has no quality
     * status. Each constant supplies its own localized() body, so callers call
     * defaultIfNull.localized() instead of switching on the constant.
     */
    public static enum SublotQualityStatusDefaultIfNullEnum
    {
        /**
         * For callers that want to detect the missing status themselves.
         */
        EMPTY_NULL
        {
            @Override
            public String localized()
            {
                // Returns null, not an empty string. Java string concatenation of this result
                // prints the text "null", so check for null before building display text.
                return null;
            }
        }, 
        
        /**
         * For displays that should always show a visible placeholder instead of nothing.
         */
        LOCALIZED_NONE
        {
            @Override
            public String localized()
            {
                // The label is fetched on every call and is not stored in the constant.
                return I18nMessageUtility.getChoiceListNoneEntryLabel();
            }

        };
        
        /**
         * Abstract, so every constant must define its own body. A new constant added without one
         * does not compile.
         */
        public abstract String localized();
    }
    
    /**
     * Class to encapsulate the Information if the Sublot is new or was already
     * existing.
     * 
     */
    public static class SublotInfo
    {
        /**
         * Both fields are final and set only in the constructor, so a SublotInfo never changes
         * after it is built.
         */
        private final Sublot sublot;
        /**
         * True when the producing call created the sublot, false when it added to a sublot that
         * already existed.
         */
        private final boolean isNewSublot;
        
        /**
         * No null check is made. A null sublot is stored as given and comes back from getSublot.
         */
        public SublotInfo(Sublot sublot, boolean isNewSublot)
        {
            this.sublot = sublot;
            this.isNewSublot = isNewSublot;
        }
        
        /**
         * Returns the same reference that was passed to the constructor.
         */
        public Sublot getSublot()
        {
            return sublot;
        }
        
        /**
         * Lets callers of the produceSublot variants that return SublotInfo tell a newly created
         * sublot from one that already existed. The plain Sublot variants do not give this
         * information.
         */
        public boolean isNewSublot()
        {
            return isNewSublot;
        }
    }
    
}
