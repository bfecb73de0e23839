/*
 * Declares a Response-returning counterpart for operations of IOrderStepExecutionService, using
 * the same method names and parameter orders, for callers that work through IMESServicePNuts. The
 * typed service's generic collections appear here as raw List and Map. No method declares a
 * checked exception. As a result, these signatures enforce neither the element types nor the typed
 * exception contract, and every result, including the typed void operations, comes back as a
 * Response.
 */
package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

import java.util.List;
import java.util.Map;

public interface IOrderStepExecutionServicePNuts extends IMESServicePNuts {

	/**
	 * Counterpart of the typed boolean check; the answer is delivered inside the Response rather
	 * than as a primitive.
	 */
	Response isOrderStepInProcess(OrderStep plantOpsOStep);

	Response findOrderStepInputWithAttachedSublot(OrderStep plantOpsOStep, Sublot plantOpsSublot);

	Response getUnsplitOrigin(OrderStepInput plantOpsOSI);

	Response getAccountedQuantity(OrderStepInput plantOpsOSI);

	Response getIdentifiedQuantity(OrderStepInput plantOpsOSI);

	Response getOriginalIdentifiedQuantity(OrderStepInput plantOpsOSI);

	Response getTotalAccountedQuantity(OrderStepInput plantOpsOSI);

	/**
	 * The typed version yields a QuantityRangeCondition. Its numeric code is -1 below the range, 0
	 * inside it, 1 above it, or null for UNDEFINED, and getRangeCondition maps such a Long back to
	 * the constant.
	 */
	Response checkQuantityInRange(OrderStepInput plantOpsOSI, IMeasuredValue quantity);

	/**
	 * theSignaturesException is a raw List here, while the typed overload expects
	 * IESignatureExecutor elements, so a list of another element type is not rejected at compile
	 * time.
	 */
	Response identifySublotForOSIAndSplitIfNecessary(Sublot theSublot, String theSublotBarcode, OrderStepInputPosition theOsiPosition,
			List theSignaturesException, IESignatureExecutor theSignatureManualIdentification,
			IMESContainerEquipment theEquipment);

	Response identifySublotForOSIAndSplitIfNecessary(Sublot theSublot, String theSublotBarcode, OrderStepInputPosition theOsiPosition,
			List theSignaturesException, IESignatureExecutor theSignatureManualIdentification,
			IMESContainerEquipment theEquipment, TransactionHistoryContext history);

	Response identifySublotForOSIAndSplitIfNecessary(Sublot theSublot, String theSublotBarcode, OrderStepInputPosition theOsiPosition, 
			List theSignaturesException, IESignatureExecutor theSignatureManualIdentification, 
			IMESContainerEquipment theEquipment, IIdentificationCheckSuite checkSuite);

	/**
	 * theSignedExceptions is the raw form of the typed List<String>. The seven-argument overloads
	 * at 422, 426 and 430 differ only in the type of their last parameter, so passing a literal
	 * null there is ambiguous and needs a cast to pick one.
	 */
	Response identifySublotForOSIAndSplitIfNecessary(Sublot theSublot, String theSublotBarcode, OrderStepInputPosition theOsiPosition, 
			List theSignaturesException, IESignatureExecutor theSignatureManualIdentification, IMESContainerEquipment theEquipment, List theSignedExceptions);

	/**
	 * Only builds the IdentificationSublot value object for a later batch identification; unlike
	 * the single-sublot identification overloads, it takes no equipment argument.
	 */
	Response createIdentificationSublotData(Sublot theSublot,
            String theSublotBarcode, OrderStepInputPosition theOsiPosition,
            List theSignaturesException, IESignatureExecutor theSignatureManualIdentification, IIdentificationCheckSuite checkSuite, 
            List theSignedExceptions);

	Response determineLimitsAndPlannedQuantity(OrderStepInput plantOpsOrderStepInput);

	Response getOrderStepInputPosition(OrderStepInput orderStepInput);

	Response refreshOSISublot(OrderStepInputSublot orderStepInputSublot);

	Response findMatchingOSIsForIdentification(Sublot theSublot, OrderStep theOrderStep);
	
	Response getAllocatedBatches(OrderStepInput osi);

	Response getAllocatedSublots(OrderStepInput osi);

	Response getAttachedSublots(OrderStepInput orderStepInput);

	Response getIdentifiedOSISublots(OrderStepInput orderStepInput, boolean includeFullyConsumed,
			boolean includeNotAcceptingMore);

	Response getNotIdentifiedButProducedSublotsForTheOSI(OrderStepInput osi);

	Response getOrderStepInputPositions(OrderStep orderStep, boolean includePosWithAttachedSublots,
			boolean includePosWithIdentifiedSublots);

	Response getUnsplittedOrderStepInputs(OrderStep orderStep, boolean includePosWithAttachedSublots,
			boolean includePosWithIdentifiedSublots);

	Response startExecution(OrderStep plantOpsOStep, WorkCenter workCenter);
		
	/**
	 * In the typed service, theSublotsosis holds IdentificationSublot objects, and the result maps
	 * each Sublot to its IdentificationResult.
	 */
	Response identifySublotsForOSIsAndSplitIfNecessary(List theSublotsosis);
	
	Response cancelExecution(OrderStep plantOpsOrderStep, final IESignatureExecutor signatureExecutor);

	Response changeQuantityOfSublotWithinOrderStepContext(Sublot plantOpsSublot, OrderStep plantOpsOStep,
			IMeasuredValue measuredQuantity, String reasonCode);

	Response consumeSublotAttachedToOrderStepInput(OrderStepInput osi, IMeasuredValue quantity, boolean updateAccountingStatus,
			boolean splitIfNecessary, String reasonCode);

	/**
	 * The last parameters of this overload and the next differ only in type (history context
	 * versus transaction subtype), so a literal null as the last argument needs a cast to choose
	 * between them.
	 */
	Response consumeSublotAttachedToOrderStepInput(OrderStepInput osi, IMeasuredValue quantity, boolean updateAccountingStatus,
			boolean splitIfNecessary, String reasonCode, TransactionHistoryContext history);
	
	Response consumeSublotAttachedToOrderStepInput(OrderStepInput osi, IMeasuredValue quantity, boolean updateAccountingStatus,
			boolean splitIfNecessary, String reasonCode, TransactionSubtype transactionSubtype);

	Response consumeSublotAttachedToOrderStepInput(OrderStepInput osi, IMeasuredValue quantity, boolean updateAccountingStatus,
			String reasonCode);

	Response consumeSublotAttachedToOrderStepInput(OrderStepInput osi, IMeasuredValue quantity, boolean updateAccountingStatus,
			String reasonCode, TransactionSubtype transactionSubtype);

	Response consumeSublotAttachedToOrderStepInput(OrderStepInput orderStepInput,
			IMeasuredValue qtyToConsume, ConsumptionOptions options, String reasonCode);
	
	Response finishExecution(OrderStep plantOpsOStep, IESignatureExecutor signatureExecutor);
	
	Response finishIdentification(OrderStep plantOpsOrderStep);

	/**
	 * The typed method returns nothing. The three lists passed in are where it places the disjoint
	 * sets of sublots to consume, to release and to leave attached, so callers read them after the
	 * call.
	 */
	Response partitionSublotsAttachedToOrderStepInput(OrderStepInput osi, List sublotsToConsume,
			List sublotsToRelease, List sublotsRemaining, boolean includeSplitCandidates);

	Response releaseOSISublots(List orderStepInputList);
	
	Response setAutomatedConsumptionForOSI(OrderStepInput osi, boolean automatedConsumption);

	/**
	 * In the typed service, consumptionQuantities maps each TransactionSubtype to an
	 * IMeasuredValue, so the raw Map should carry those key and value types.
	 */
	Response setConsumptionQuantities(OrderStepInput orderStepInput, Map consumptionQuantities,
			boolean updateAccountStatus, String reason);

	Response setConsumptionQuantities(OrderStepInput orderStepInput, Map consumptionQuantities, String reason);

	Response setConsumptionQuantities(OrderStepInput orderStepInput, Map consumptionQuantities,
                                      String reason, UpdateAccountStatusOptions updateOptions);
	
	/**
	 * Sets the quantity for a single subtype, with explicit control over accounting and the
	 * history context, instead of passing a whole map.
	 */
	Response setConsumptionQuantity(OrderStepInput orderStepInput, TransactionSubtype subtype,
			IMeasuredValue consumptionQuantity, boolean updateAccounting, String reasonCode, TransactionHistoryContext history);

	Response updateTotalAccountStatus(OrderStepInput apOSI);

	Response updateTotalIdentifiedQtyAndNumSublots(OrderStepInput osi, Sublot sublot, boolean isIdentified);

}
