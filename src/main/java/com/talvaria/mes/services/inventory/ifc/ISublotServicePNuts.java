package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.Collection;
import java.util.List;

/**
 * Mirrors ISublotService method by method, but every method returns a Response and declares no
 * checked exceptions. The failures the ISublotService counterparts throw are therefore not visible
 * in these signatures. Several parameters here are raw List or Collection where the service uses
 * typed ones.
 */
public interface ISublotServicePNuts extends IMESServicePNuts {

    /**
     * This method should be used whenever it is undetermined, if any measured-values referenced by the sublot are available.
     *
     * @param sublot
     */
    public Response isEmpty(Sublot sublot);

    /**
     * @param sublot A valid sublot.
     * @return The logically deleted state of a sublot. A logically deleted Sublot should be processed like a non existing Sublot.
     */
    public Response isSublotLogicallyDeleted(Sublot sublot);

    /**
     * Returns true if the sublot is temporary; a temporary sublot indicates an existing output.
     *
     * @param sublot
     */
    public Response isSublotTemporary(Sublot sublot);

    /**
     * Returns true if the sublot is a transfer-sublot; a transfer-sublot indicates an existing input.
     *
     * @param sublot
     */
    public Response isSublotTransfer(Sublot sublot);

    /**
     * Response counterpart of ISublotService.getStorageLocation.
     */
    public Response getStorageLocation(Sublot sublot);

    /**
     * Response counterpart of ISublotService.getSublotTare.
     */
    public Response getSublotTare(Sublot sublot);

    /**
     * Response counterpart of ISublotService.getProcessOrderItemOfSublotLabel. It returns the
     * process order item set for the initial label of a sublot.
     */
    public Response getProcessOrderItemOfSublotLabel(Report report);

    /**
     * As in ISublotService, producedValue must not be negative. The change is recorded in a
     * transaction history entry linked to outputComponent.
     */
    public Response addQtyToProducedSublot(Sublot sublot, MeasuredValue producedValue, OrderStepOutput outputComponent, TransactionHistoryContext transactionHistoryContext);

    /**
     * Create a new Sublot for the given Batch.
     *
     * @param batch           The Batch.
     * @param quantity        If this parameter is null the default quantity is used.
     * @param location
     * @param transType
     * @param transSubtype
     * @param transactionHistoryContext
     * @return The Sublot, which should not be null.
     */
    public Response createSublot(Batch batch, MeasuredValue quantity, com.datasweep.compatibility.client.Location location, TransactionType transType, TransactionSubtype transSubtype, TransactionHistoryContext transactionHistoryContext);

    /**
     * Creates a sublot with an explicit identifier. In ISublotService this form is deprecated in
     * favour of the CreateSublotInfo variant.
     */
    public Response createSublot(Batch batch, String sublotIdentifier, MeasuredValue quantity, com.datasweep.compatibility.client.Location location, TransactionHistoryContext transactionHistoryContext);

    /**
     * Preferred creation form. CreateSublotInfo carries the batch and either an explicit or an
     * automatically generated identifier.
     */
    public Response createSublot(CreateSublotInfo createSublotInfo, TransactionHistoryContext transactionHistoryContext);

    /**
     * Same as the two-argument CreateSublotInfo form, but with an explicit transaction type and
     * subtype for the history entry.
     */
    public Response createSublot(CreateSublotInfo createSublotInfo, com.talvaria.mes.services.inventory.ifc.TransactionType transactionType, com.talvaria.mes.services.inventory.ifc.TransactionSubtype transactionSubtype, TransactionHistoryContext transactionHistoryContext);

    /**
     * In ISublotService this form is deprecated in favour of the CreateSublotInfo variant.
     */
    public Response createTemporarySublot(Batch batch, com.datasweep.compatibility.client.MeasuredValue quantity, TransactionHistoryContext transactionHistoryContext);

    /**
     * A sublot created here is reported as temporary by isSublotTemporary.
     */
    public Response createTemporarySublot(com.talvaria.mes.services.inventory.ifc.CreateSublotInfo createSublotInfo, TransactionHistoryContext transactionHistoryContext);

    /**
     * The identifier is treated as a sublot identifier, never as a load carrier identifier. Use
     * the three-argument form with isLoadCarrier set to true for that.
     */
    public Response loadSublot(String batchIdentifier, String sublotIdentifier);

    /**
     * With isLoadCarrier true, sublotIdentifier is matched against the load carrier identifier.
     */
    public Response loadSublot(String batchIdentifier, String sublotIdentifier, boolean isLoadCarrier);

    /**
     * Loads by the numeric sublot id, not by batch and sublot identifier.
     */
    public Response loadSublot(long sublotID);

    /**
     * Handles the produced value of a Sublot properly.
     * Does prepare all necessary input-sublots and multiply their sublot-quantities by a previously set additive-factor.
     * Does also set SublotVariant properly.
     * - If OrderStepOutput is null, the sublot is created with bulk mode on the default-location with the amount of the batch.
     * - If sublot is valid (it is not null, deleted or in temporary status), 
     *       Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.
     * - If sublot is null or invalid (when it is in temporary status), a new Sublot is created using the given location, batch and outputIdentifier.
     * - The produced value is added to the sublot.
     *
     * @param batch The batch where the produced amount is added
     * @param produceSublotInfo
     * @param fromComponent
     * @param inputs
     * @param transactionHistoryContextInfo
     * @return The produced sublot.
     */
    public Response produceSublot(Batch batch, ProduceSublotInfo produceSublotInfo, OrderStepOutput fromComponent, List inputs, TransactionHistoryContextInfo transactionHistoryContextInfo);

    /**
     * Deprecated in ISublotService. Quantity is the maximum and allowedVariance the minimum value
     * to set.
     */
    public Response produceSublot(Batch batch, String newSublotID, MeasuredValue quantity, MeasuredValue allowedVariance, OrderStepOutput outputComponent, boolean reuse, List inputs, Location storageLocation, boolean isLastSublotOfBatch, TransactionHistoryContext transactionHistoryContext);

    /**
     * Adds a separate context for the consumption entries of the input sublots. The first context
     * ignores the inputs and always creates an entry.
     */
    public Response produceSublot(Batch batch, String newSublotID, MeasuredValue quantity, MeasuredValue allowedVariance, OrderStepOutput outputComponent, boolean reuse, List inputs, Location storageLocation, boolean isLastSublotOfBatch, TransactionHistoryContext transactionHistoryContext, TransactionHistoryContext transactionHistoryContextForConsumption);

    /**
     * Preferred produce form. inputs is a raw List here, but the ISublotService counterpart
     * expects OrderStepInput elements.
     */
    public Response produceSublot(ProduceSublotInfo produceSublotInfo, OrderStepOutput outputComponent, List inputs, TransactionHistoryContextInfo transactionHistoryContextInfo);

    /**
     * Create new Sublots for the given Batch with the next sublot identifier for the Batch.
     * The default quantity is used if no quantity is set.
     * The default location is used if no location is set.
     *
     * @param batch
     * @param count
     * @param quantity
     * @param location
     * @param transactionHistoryContext
     */
    public Response createSublots(Batch batch, int count, MeasuredValue quantity, com.datasweep.compatibility.client.Location location, TransactionHistoryContext transactionHistoryContext);
    
    /**
     * sublotIdentifiers supplies the identifiers of the new sublots. ISublotService names this
     * parameter placeholderIDs.
     */
    public Response createSublots(Batch batch, List sublotIdentifiers, MeasuredValue quantity, com.datasweep.compatibility.client.Location location, TransactionHistoryContext transactionHistoryContext);

    /**
     * Preferred multi-sublot creation form, driven by CreateSublotInfo.
     */
    public Response createSublots(CreateSublotInfo createSublotInfo, TransactionHistoryContext transactionHistoryContext);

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
     * @param transactionHistoryContext
     */
    public Response splitSublot(Sublot sublot, int numberOfChildSublots, MeasuredValue quantity, TransactionHistoryContext transactionHistoryContext);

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
     * @param transactionHistoryContext
     */
    public Response splitSublot(Sublot sublot, int numberOfChildSublots, TransactionHistoryContext transactionHistoryContext);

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
     * @param splitSublotInfo
     * @param ctxt
     */
    public Response splitSublot(SplitSublotInfo splitSublotInfo, TransactionHistoryContext ctxt);

    /**
     * Returns quantity of last successful weighing regarding to batch scale 
     * (the scale which determined the sublot's uom)
     *
     * @param sublot
     */
    public Response getQuantityWithUoMScaleOfLastWeighing(Sublot sublot);

    /**
     * Result wraps a choice element, not the raw string returned by getBatchQualityStatus.
     */
    public Response getSublotQualityStatus(Sublot sublot);

    /**
     * Handles the produced value of a Sublot properly.
     * Does prepare all necessary input-sublots and multiply their sublot-quantities by a previously set additive-factor.
     * Does also set SublotVariant properly.
     * - If OrderStepOutput is null, the sublot is created with bulk mode on the default-location with the amount of the batch.
     * - If sublot is valid (it is not null, deleted or in temporary status), 
     *       Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.
     * - If sublot is null or invalid (when it is in temporary status), a new Sublot is created using the given location, batch and outputIdentifier.
     * - The produced value is added to the sublot.
     * - if the sublot status is temporary, it will be set to "AVAILABLE"
     *
     * @param batch The batch where the produced amount is added
     * @param produceSublotInfo
     * @param fromComponent
     * @param inputs
     * @param transactionHistoryContextInfo
     * @param resetParameters
     * @return The produced sublot.
     */
    public Response produceSublot(Batch batch, ProduceSublotInfo produceSublotInfo, OrderStepOutput fromComponent, List inputs, TransactionHistoryContextInfo transactionHistoryContextInfo, boolean resetParameters);

    /**
     * Result wraps a SublotInfo, so callers can tell a newly created sublot from one that already
     * existed. resetParameters decides whether the rate parameters are reset.
     */
    public Response produceSublot(ProduceSublotInfo produceSublotInfo, OrderStepOutput outputComponent, List inputs, TransactionHistoryContextInfo transactionHistoryContextInfo, boolean resetParameters);

    /**
     * Response counterpart of ISublotService.compareSublotQualityStatus.
     */
    public Response compareSublotQualityStatus(Sublot sublot, IMESChoiceElement statusToCompare);

    /**
     * The wrapped Long is IDENTIFICATIONMODE_SUBLOT (0) or IDENTIFICATIONMODE_LOADCARRIER (1).
     */
    public Response getSublotIdentificationMode(Sublot sublot);

    /**
     * Returns the batch quality status as a raw choice element string.
     *
     * This status is assigned at the time a batch is released.
     * Before released the status is set to "IN_PROCESS".
     *
     * @param sublot
     * @return Raw choice element string, "IN_PROCESS", "USABLE", "REJECTED", ...
     */
    public Response getBatchQualityStatus(Sublot sublot);

    /**
     * Localized name of the raw batch quality status.
     */
    public Response getLocalizedBatchQualityStatusName(Sublot sublot);

    /**
     * defaultIfNull decides the result when no sublot quality status is set. EMPTY_NULL gives null
     * and LOCALIZED_NONE gives the localized "none" label.
     */
    public Response getLocalizedSublotQualityStatusName(Sublot sublot, ISublotService.SublotQualityStatusDefaultIfNullEnum defaultIfNull);

    /**
     * Gets the quality status of a sublot, which is only available for finished
     * goods. If a sublot is from a raw material the return value will be IN_PROCESS
     * since we do not maintain a quality status for raw materials.
     *
     * @param sublot
     * @return IN_PROCESS, USABLE, REJECTED, ...
     */
    public Response getLocalizedSublotStatusName(Sublot sublot);

    /**
     * Returns the pacemaker notebook label id of a sublot.
     *
     * @param sublot An arbitrary sublot.
     * @return The pacemaker notebook label id.
     */
    public Response getSublotLabelID(Sublot sublot);

    /**
     * Gets the quality status of a sublot, which is the IN_PROCESS
     * or USABLE, REJECTED, etc for "released" batches.
     *
     * @param sublot
     * @return IN_PROCESS, USABLE, REJECTED, ...
     */
    public Response getSublotStatus(Sublot sublot);

    /**
     * Returns all source Sublots of sublot.
     *
     * @param selectedSublot
     * @return List of all source Sublots, might be empty.
     */
    public Response getAllSourceSublots(Sublot selectedSublot);

    /**
     * Returns all target Sublots of sublot.
     *
     * @param selectedSublot
     * @return List of all target Sublots, might be empty.
     */
    public Response getAllTargetSublots(Sublot selectedSublot);

    /**
     * Raw Collection here, typed Collection of Sublot in ISublotService. Sublots are ordered by
     * batch and then by sublot.
     */
    public Response sortSublotsByBatch(Collection sublots);

    /**
     * Changes exiting sublot quantity by some amount. TranactionHistoryEntry is created to reflect this change.
     * Quantity can be negative, but not the resulting quantity of the sublot.
     *
     * @param sublot
     * @param changeQuantity change value
     * @param outputComponent Associated OutputComponent which will be linked to the transaction history (important for batch quantity calculation)
     * @param transactionHistoryContext the base transaction history context. Will be filled with more information within this method.
     */
    public Response changeSublotQuantity(Sublot sublot, MeasuredValue changeQuantity, OrderStepInput outputComponent, TransactionHistoryContext transactionHistoryContext);

    /**
     * Unlike the overload with an OrderStepInput, no input is linked to the history entry. The
     * resulting sublot quantity still must not become negative.
     */
    public Response changeSublotQuantity(Sublot sublot, MeasuredValue changeQuantity, TransactionHistoryContext transactionHistoryContext);

    /**
     * Handles the consumed value of a Sublot properly.
     * Consumes the quantity successfully from sublot, if quantity-unit and sublot-unit matches.
     * 
     * - If Sublot is null or Sublot is deleted or sublot is in temporary status, 
     *       Decimal is smaller or equal to zero an exception is thrown and UoM has to be the same as its sublot.
     * - If sublot is valid (it is not null, deleted and not in temporary status), the quantity is subtracted from the sublot.
     * 
     *
     * @param sublot
     * @param consumedQuantity
     * @param isFullConsumption Decides whether the full quantity of sublot should be consumed.
     * @param fromComponent
     * @param transactionHistoryContext
     */
    public Response consumeSublot(Sublot sublot, MeasuredValue consumedQuantity, boolean isFullConsumption, OrderStepInput fromComponent, TransactionHistoryContext transactionHistoryContext);

    /**
     * Marks the sublot and all its assigned load carriers as logically deleted.
     */
    public Response deleteSublotLogically(Sublot sublot, TransactionHistoryContext transactionHistoryContext);

    /**
     * Collection form of deleteSublotLogically.
     */
    public Response deleteSublotsLogically(Collection sublots, TransactionHistoryContext transactionHistoryContext);

    /**
     * Only the accounting changes; the sublot is not physically moved. A destination equal to the
     * current location may be rejected.
     */
    public Response relocateSublot(Sublot sublot, Location dstLocation, TransactionHistoryContext transactionHistoryContext);

    /**
     * Relocates sublots to another location, and stores a TransactionHistory entry about it. Please note that this function does NOT MOVE the SUBLOT. It only does the accounting!
     *
     * @param sublots
     * @param dstLocation
     * @param transactionHistoryContext
     */
    public Response relocateSublots(Sublot[] sublots, Location dstLocation, TransactionHistoryContext transactionHistoryContext);

    /**
     * Response counterpart of ISublotService.saveSublots.
     */
    public Response saveSublots(Collection sublots);

    /**
     * Pass IDENTIFICATIONMODE_SUBLOT (0) or IDENTIFICATIONMODE_LOADCARRIER (1).
     */
    public Response setSublotIdentificationMode(Sublot sublot, Long mode);

    /**
     * Response counterpart of ISublotService.setSublotQualityStatus. The reason, comment and
     * quality login name travel with the status.
     */
    public Response setSublotQualityStatus(Sublot sublot, IMESChoiceElement sublotQualityStatus, String sublotStatusReason, String sublotStatusReasonComment, String loginNameForQuality, OrderStep currentOrderStep);

    /**
     * The ISublotService counterpart can refuse the tare with
     * MESSublotOperationNotAllowedException.
     */
    public Response setSublotTare(Sublot sublot, MeasuredValue tare);

    /**
     * Transfers a part of a source sublot (quantity) to a target sublot.
     *
     * @param sourceSublot The source sublot for the transfer.
     * @param quantityToTransfer The quantity of the source sublot which is transferred to the target sublot.
     * @param targetSublot The target sublot for the transfer.
     * @param isFullTransfer Tells that the complete quantity of the source sublot is transferred.
     * @param fromComponent The OrderStepInput, which might be null.
     * @param transactionHistoryContext The TransactionHistoryContext with the parameters for the TransactionHistoryEntry.
     */
    public Response transferSublot(Sublot sourceSublot, MeasuredValue quantityToTransfer, Sublot targetSublot, boolean isFullTransfer, OrderStepInput fromComponent, TransactionHistoryContext transactionHistoryContext);
}
