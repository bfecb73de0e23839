package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.wip.ifc.exceptions.MESMultipleSublotsIdentificationException;
import com.talvaria.mes.services.wip.ifc.exceptions.MESOSEOperationNotAllowedException;

import java.util.List;
import java.util.Map;

/**
 * Service interface for Order Step Execution.
 * 
 */
public interface IOrderStepExecutionService extends IMESService {
	
	/**
	 * Range result with compareTo-style codes: -1 below the range, 0 inside, 1 above, and null for
	 * UNDEFINED. These Long codes are what getConditionAsLong and getRangeCondition convert
	 * between.
	 */
	public static enum QuantityRangeCondition {
		UNDEFINED(null),
		QUANTITY_IN_RANGE(0),
		QUANTITY_LOWER_OUT_OF_RANGE(-1),
		QUANTITY_UPPER_OUT_OF_RANGE(1);
		
		private final Long conditionAsLong;
		QuantityRangeCondition(Integer conditionValue) {
			// A null Integer is kept as null. It is not passed to Long.valueOf, because unboxing
			// null would throw a NullPointerException.
			this.conditionAsLong = conditionValue == null ? null : Long.valueOf(conditionValue);
		}
		
		/**
		 * Returns null for UNDEFINED, so callers must not unbox the result without checking.
		 */
		public Long getConditionAsLong() {
			return conditionAsLong;
		}
		
		/**
		 * UNDEFINED is not treated as out of range, so an unknown condition yields false here.
		 */
		public boolean isOutOfRange() {
			return QUANTITY_LOWER_OUT_OF_RANGE.equals(this) ||  QUANTITY_UPPER_OUT_OF_RANGE.equals(this);
		}
		
		/**
		 * Inverse of getConditionAsLong. Null and any code other than -1, 0 or 1 (for example 2)
		 * map to UNDEFINED. Long.equals compares values, so boxed Longs outside the cache still
		 * match.
		 */
		public static QuantityRangeCondition getRangeCondition(Long condAsLong) {
			if (condAsLong == null) {
				return UNDEFINED;
			}
			if (QUANTITY_LOWER_OUT_OF_RANGE.getConditionAsLong().equals(condAsLong)) {
				return QUANTITY_LOWER_OUT_OF_RANGE;
			}
			if (QUANTITY_IN_RANGE.getConditionAsLong().equals(condAsLong)) {
				return QUANTITY_IN_RANGE;
			}
			if (QUANTITY_UPPER_OUT_OF_RANGE.getConditionAsLong().equals(condAsLong)) {
				return QUANTITY_UPPER_OUT_OF_RANGE;
			}
			return UNDEFINED;
		}
		
	}
	
	/**
	 * Takes a typed OrderStep; the PNuts variant wraps the same query in a Response.
	 */
	boolean isOrderStepInProcess(final OrderStep orderStep);

	/**
	 * Starts order step execution for the provided order step.
	 * 
	 * If the found OrderStep using the orderBarcode is in state 'Identification' then:
	 * <ul>
	 * <li> a security check is performed
	 * <li> a sequence number (prefixed with a string) to identify the manufacturing
	 *      run is retrieved
	 * <li> provided workcenter is set as run workcenter
	 * <li> the batches and sublots allocated to the OSIs (for weighing) are loaded
	 * <li> all OSIs are set to 'Accounting Active'
	 * <li> the sequence number is recorded in the processing notes
	 * <li> the state of the OSI is changed to 'Ready to process'
	 * </ul>
	 * 
	 * If no OrderStep is found for the barcode or the OrderStep is not identifiable
	 * then only a security check is performed.
	 * 
	 * @param orderStep the order step
	 * @param workCenter the workcenter
	 * @return the identification result
	 * @throws DatasweepException
	 * @throws MESException
	 */
	List<IdentificationResult> startExecution(final OrderStep orderStep, final WorkCenter workCenter) throws DatasweepException, MESException;
	
	/**
	 * Declares both MESException and DatasweepException, so callers must handle both.
	 */
	void setAutomatedConsumptionForOSI(OrderStepInput osi, boolean automatedConsumption) throws MESException, DatasweepException;
	
	/**
	 * Identify the given sublot for the given osi.
	 * <p>
	 * Perform necessary checks (quantity, subbatch, component, container, lot, coating, &#160;integration), splits
	 * the sublot when necessary before adding it to the corresponding orderstep input and letting the transition.
	 * @param theSublot the sublot to be identified
	 * @param theSublotBarcode the barcode of the sublot since the sublot might not exist in case of MDS
	 * @param theOsiPosition the order step input to add the sublot
	 * @param theSignaturesException the electronic signatures from the exception dialogue
	 * @param theSignatureManualIdentification the electronic signature to obtain the approval for manual identification
	 * @param theEquipment the equipment to check the secondary workcenter assignment
	 * @return the identified sublot
	 * @throws MESException
	 * @throws DatasweepException
	 */
	IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot theSublot, final String theSublotBarcode,
			final OrderStepInputPosition theOsiPosition, final List<IESignatureExecutor> theSignaturesException,
			final IESignatureExecutor theSignatureManualIdentification, final IMESContainerEquipment theEquipment)
			throws MESException, DatasweepException;
	
	/**
	 * Identify the given sublot for the given osi.
	 * <p>
	 * Perform necessary checks (quantity, subbatch, component, container, lot, coating, &#160;integration), splits
	 * the sublot when necessary before adding it to the corresponding orderstep input and letting the transition.
	 * @param theSublot the sublot to be identified
	 * @param theSublotBarcode the barcode of the sublot since the sublot might not exist in case of MDS
	 * @param theOsiPosition the order step input to add the sublot
	 * @param theSignaturesException the electronic signatures from the exception dialogue
	 * @param theSignatureManualIdentification the electronic signature to obtain the approval for manual identification
	 * @param theEquipment the equipment to check the secondary workcenter assignment
	 * @param history the transaction history context to be updated
	 * @return the identified sublot
	 * @throws MESException
	 * @throws DatasweepException
	 */
	IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot theSublot, final String theSublotBarcode,
			final OrderStepInputPosition theOsiPosition, final List<IESignatureExecutor> theSignaturesException,
			final IESignatureExecutor theSignatureManualIdentification, final IMESContainerEquipment theEquipment, final TransactionHistoryContext history)
			throws MESException, DatasweepException;
	
	/**
	 * Same identification as the overloads above, but takes the exceptions that were already
	 * signed as strings.
	 */
	IdentificationResult identifySublotForOSIAndSplitIfNecessary(Sublot theSublot,
			String theSublotBarcode, OrderStepInputPosition theOsiPosition, List<IESignatureExecutor> theSignaturesException,
			IESignatureExecutor theSignatureManualIdentification, IMESContainerEquipment theEquipment, List<String> theSignedExceptions)
			throws MESException, DatasweepException;
	
	/**
	 * Overload that takes the check suite to apply instead of the list of signed exceptions.
	 */
	IdentificationResult identifySublotForOSIAndSplitIfNecessary(Sublot theSublot,
			String theSublotBarcode, OrderStepInputPosition theOsiPosition, List<IESignatureExecutor> theSignaturesException,
			IESignatureExecutor theSignatureManualIdentification, IMESContainerEquipment theEquipment, IIdentificationCheckSuite checkSuite)
			throws MESException, DatasweepException;
	
	/**
	 * Identify the given sublots for the given osis.
	 * <p>
	 * Perform necessary checks (quantity, subbatch, component, container, lot, coating, &#160;integration), splits
	 * the sublots when necessary before adding them to the corresponding orderstep inputs and letting the transition.
	 * @param theSublotsosis all IdentificationSublots
	 * @return the identified sublots
	 * @throws MESMultipleSublotsIdentificationException 
	 * @throws MESException
	 * @throws DatasweepException
	 */
	Map<Sublot, IdentificationResult> identifySublotsForOSIsAndSplitIfNecessary(List<IdentificationSublot> theSublotsosis)
			throws MESMultipleSublotsIdentificationException, MESException, DatasweepException;
	
	/**
	 * Only the planned quantity is fixed at construction; either limit may be unset, so check
	 * noLimitsDefined or isLowerLimitDefined/isUpperLimitDefined before use.
	 */
	LimitsAndPlannedQuantity determineLimitsAndPlannedQuantity(OrderStepInput orderStepInput) throws MESException;

	/**
	 * Below and above the range are separate constants, so test with isOutOfRange rather than
	 * comparing against one of them.
	 */
	QuantityRangeCondition checkQuantityInRange(OrderStepInput orderStepInput, IMeasuredValue quantity)
			throws MESException;
	
	/**
	 * The IdentificationSublot constructor rejects a missing osi position, and rejects a missing
	 * sublot when no barcode is given either. A barcode that resolves to no sublot raises
	 * MESRuntimeException, so these arguments must meet those rules.
	 */
	IdentificationSublot createIdentificationSublotData(Sublot theSublot,
			String theSublotBarcode, OrderStepInputPosition theOsiPosition,
			List<IESignatureExecutor> theSignaturesException, IESignatureExecutor theSignatureManualIdentification, IIdentificationCheckSuite checkSuite, List<String> theSignedExceptions);

	/**
	 * Given a sublot and an order step, returns a list of order step inputs rather than a single
	 * one.
	 */
	List<OrderStepInput> findMatchingOSIsForIdentification(Sublot theSublot, OrderStep theOrderStep);
	
	/**
	 * Finish the identification - for all OSIs it consumes all attached sublots completely (i.e.
	 * moves them to the equipment or the packmark) and OSIs in state "Ready to process" are transitioned to
	 * "Closed".
	 * @param orderStep
	 * @throws MESException
	 * @throws DatasweepException
	 */
	void finishIdentification(OrderStep orderStep) throws MESException, DatasweepException;
	
	/**
	 * Unlike getOriginalIdentifiedQuantity, this one declares MESIncompatibleUoMException, so
	 * units can clash here.
	 */
	IMeasuredValue getIdentifiedQuantity(OrderStepInput orderStepInput) throws MESIncompatibleUoMException;
	
	
	/**
	 * The following method was introduced to handle the use case where the inventory quantity of the identified sub-lot does not match the planned quantity anymore (perhaps even if it is the same unit of measure).
	 * <p>
	 * The use case is the following:
	 * <ol>
	 * 
	 * <li>Plan quantity of 6 LBS for an OSI. Identify a Sub Lot of 6 LBS for this OSI; Note - the Identified Quantity will be 6 LBS. At this point, add/remove inventory for the Sub Lot outside the scope of DSB/MFC; for example, add 2 LBS bringing the USABLE inventory quantity to 8 LBS (assume no heel quantity for this Sub Lot).
	 * 
	 * <li>In DSB/MFC, call getQuantity on the Sub Lot. We get 8 LBS the USABLE inventory quantity
	 * 
	 * <li>Since we didn't really change the Sub Lot quantity in DSB/MFC, but only added inventory outside the scope of DSB/MFC, we cannot rely on the Sub Lot Quantity retrieved from DSB/MFC. This Sub Lot Quantity of 8 LBS is neither the 6 LBS planned nor the 2 LBS adjustment we made after the identification.
	 * </ol>
	 * 
	 * The Identification Quantity gives the expected quantity for an OSI even if the Sub Lot is modified outside the scope of DSB/MFC.
	 * @param orderStepInput 
	 * @return the identified quantity
	 * <ul>
	 * <li>If no sublots are available, the planned quantity is returned.
	 * <li>If 1 sublot is identified, the quantity of the sublot is returned (even if it does not match the plan).
	 * <li>If more than 1 sublot is identified, a measured value of quantity 0 and the unit of measure from the plan is returned (this is a dummy value, the exact quantity is not defined).
	 * </ul>
	 */
	IMeasuredValue getOriginalIdentifiedQuantity(OrderStepInput orderStepInput);

	/**
	 * Declares MESIncompatibleUoMException like the other quantity getters.
	 */
	IMeasuredValue getAccountedQuantity(OrderStepInput orderStepInput) throws MESIncompatibleUoMException;
	
	/**
	 * Separate from getAccountedQuantity and also declares MESIncompatibleUoMException.
	 */
	IMeasuredValue getTotalAccountedQuantity(OrderStepInput orderStepInput) throws MESIncompatibleUoMException;
	
	/**
	 * The two flags choose whether inputs with attached sublots and inputs with identified sublots
	 * are included.
	 */
	List<OrderStepInput> getUnsplittedOrderStepInputs(OrderStep orderStep,
			boolean includePosWithAttachedSublots, boolean includePosWithIdentifiedSublots);
	
	/**
	 * Same inclusion flags as getUnsplittedOrderStepInputs, but returns positions and may throw
	 * MESIncompatibleUoMException.
	 */
	List<OrderStepInputPosition> getOrderStepInputPositions(OrderStep orderStep,
			boolean includePosWithAttachedSublots, boolean includePosWithIdentifiedSublots) throws MESIncompatibleUoMException;
	
	OrderStepInputPosition getOrderStepInputPosition(OrderStepInput orderStepInput) throws MESIncompatibleUoMException;
	
	/**
	 * Get the root (unsplit) order step input of the given OSI from which the osi has been copied
	 * (because of at least one split of the original osi).
	 * @param orderStepInput
	 * @return the unsplit osi
	 */
	OrderStepInput getUnsplitOrigin(OrderStepInput orderStepInput);
	
	/**
	 * The flags widen the result to fully consumed sublots and to sublots not accepting more.
	 */
	List<OrderStepInputSublot> getIdentifiedOSISublots(OrderStepInput orderStepInput, boolean includeFullyConsumed, boolean includeNotAcceptingMore);
	
	OrderStepInputSublot refreshOSISublot(OrderStepInputSublot orderStepInputSublot);
	
	List<Sublot> getAttachedSublots(OrderStepInput orderStepInput);
	
	/**
	 * Search for an order step input that includes the given sublot as attached/assigned sublot.
	 * @param orderStep
	 * @param sublot
	 * @return the order step input or null if there is no OSI including the given sublot
	 */
	OrderStepInput findOrderStepInputWithAttachedSublot(OrderStep orderStep, Sublot sublot);
	
	/**
	 * Returns batches; unlike getAllocatedSublots, this one may throw MESIncompatibleUoMException.
	 */
	List<AllocatedBatch> getAllocatedBatches(OrderStepInput osi) throws MESIncompatibleUoMException;

	List<AllocatedSublot> getAllocatedSublots(OrderStepInput osi);
	
	List<Sublot> getNotIdentifiedButProducedSublotsForTheOSI(final OrderStepInput osi);
	
	/**
	 * Partitions the sublots attached to an osi into three disjoint sets:
	 * <ul>
	 * <li> the sublots to be fully consumed by this operation
	 * <li> the sublots to be released
	 * <li> the remaining sublots (= the sublots that are neither consumed nor released)
	 * </ul>
	 */
	void partitionSublotsAttachedToOrderStepInput(OrderStepInput osi, List<OrderStepInputSublot> sublotsToConsume,
		List<OrderStepInputSublot> sublotsToRelease, List<OrderStepInputSublot> sublotsRemaining, boolean includeSplitCandidates);
	
	/**
	 * Set consumption quantities of an osi.
	 * <p>
	 * Possible transaction subtypes are:
	 * <ul>
	 * <li> WEIGHING
	 * <li> COMBINING
	 * </ul>
	 * @param orderStepInput the osi to set the consumption quantities
	 * @param consumptionQuantities a map that links every transaction subtype with quantity (could be null or zero to reset 
	 * 		  a previous specified consumption quantity)
	 * @param updateAccountStatus true if an accounting is also performed submitting the change
	 * @param reason the reason of the consumption
	 * @throws MESIncompatibleUoMException
	 * @throws MESQuantityMustNotBeNegativeException
	 * @throws MESSublotOperationNotAllowedException
	 * @throws DatasweepException
	 */
	void setConsumptionQuantities(OrderStepInput orderStepInput, 
			Map<TransactionSubtype, IMeasuredValue> consumptionQuantities, boolean updateAccountStatus,
			String reason) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException, DatasweepException;
	
	/**
	 * Overload taking UpdateAccountStatusOptions instead of a boolean. It is the only one that
	 * also declares MESException.
	 */
	void setConsumptionQuantities(OrderStepInput orderStepInput, 
			Map<TransactionSubtype, IMeasuredValue> consumptionQuantities, String reason, UpdateAccountStatusOptions updateOptions) 
			throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException, DatasweepException, MESException;
	
	/**
	 * Overload with neither an accounting flag nor options.
	 */
	void setConsumptionQuantities(OrderStepInput orderStepInput, 
			Map<TransactionSubtype, IMeasuredValue> consumptionQuantities, 
			String reason) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException, DatasweepException;
	
	/**
	 * Sets a single subtype instead of a map and records into the given history context.
	 */
	void setConsumptionQuantity(final OrderStepInput orderStepInput, final TransactionSubtype subtype,
			final IMeasuredValue consumptionQuantity, final boolean updateAccounting, final String reasonCode, final TransactionHistoryContext history)
			throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException, DatasweepException;
	
	/**
	 * Consume an osi-sublot for an order step input.
	 * @param osi the osi
	 * @param quantity the sublot quantity to consume
	 * @param updateAccountingStatus true if an accounting is also performed submitting the change
	 * @param splitIfNecessary true if a split operation should be performed when not consuming the complete sublot
	 * @param reasonCode the reason of the consumption
	 * @param history the transaction history context to be updated
	 * @throws MESIncompatibleUoMException
	 * @throws MESQuantityMustNotBeNegativeException
	 * @throws MESSublotOperationNotAllowedException
	 */
	void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi,
		final IMeasuredValue quantity, final boolean updateAccountingStatus, final boolean splitIfNecessary, final String reasonCode,
		final TransactionHistoryContext history) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
		MESSublotOperationNotAllowedException;
	
	/**
	 * Overload that takes a transaction subtype instead of a history context.
	 */
	void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi,
			final IMeasuredValue quantity, final boolean updateAccountingStatus, final boolean splitIfNecessary, final String reasonCode,
			final TransactionSubtype transactionSubtype) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException;
	
	void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi,
			final IMeasuredValue quantity, final boolean updateAccountingStatus, final boolean splitIfNecessary, final String reasonCode)
			throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException;
	
	/**
	 * Overloads without splitIfNecessary do not expose a split choice to the caller.
	 */
	void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi,
			final IMeasuredValue quantity, final boolean updateAccountingStatus, final String reasonCode)
			throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException;
	
	void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi,
			final IMeasuredValue quantity, final boolean updateAccountingStatus, final String reasonCode,
			final TransactionSubtype transactionSubtype) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException;
	
	/**
	 * Consume an osi-sublot for an order step input.
	 * @param orderStepInput the osi
	 * @param quantity the sublot quantity to consume
	 * @param options the rules to follow for updating accounting status and total identified quantity and sublot quantity
	 * 		  after consumption
	 * @param reason the reason of the consumption
	 * @throws MESIncompatibleUoMException
	 * @throws MESQuantityMustNotBeNegativeException
	 * @throws MESSublotOperationNotAllowedException
	 */
	void consumeSublotAttachedToOrderStepInput(final OrderStepInput orderStepInput,
			final IMeasuredValue quantity, final ConsumptionOptions options, final String reason) 
			throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException;
	
	/**
	 * Changes quantity of an OSISublot for a specific order step.
	 * @param sublot the sublot
	 * @param orderStep the order step with an OSI that includes the sublot
	 * @param quantity a new quantity for the osi-sublot
	 * @param reasonCode the reason of the quantity change
	 * @throws MESIncompatibleUoMException
	 * @throws MESQuantityMustNotBeNegativeException
	 * @throws MESSublotOperationNotAllowedException
	 * @throws MESOSEOperationNotAllowedException
	 */
	@Deprecated
	void changeQuantityOfSublotWithinOrderStepContext(Sublot sublot, OrderStep orderStep, IMeasuredValue quantity, String reasonCode) 
			throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException,
			MESOSEOperationNotAllowedException;
	
	/**
	 * Finish and cancel both take a signature executor and may fail with
	 * MESTransitionFailedException.
	 */
	void finishExecution(final OrderStep orderStep, final IESignatureExecutor signatureExecutor) throws DatasweepException, MESTransitionFailedException;
	
	void cancelExecution(final OrderStep orderStep, final IESignatureExecutor signatureExecutor) throws DatasweepException, MESTransitionFailedException;
	
	void updateTotalAccountStatus(OrderStepInput apOSI) throws MESException;

	void updateTotalIdentifiedQtyAndNumSublots(final OrderStepInput osi, final Sublot sublot, final boolean isIdentified);
	
	/**
	 * Takes a list of inputs, so sublots of several OSIs are released in one call.
	 */
	void releaseOSISublots(List<OrderStepInput> orderStepInputList) throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException, DatasweepException;
}
