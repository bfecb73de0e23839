/*
 * Mirrors the IMFCService operations on the IMESServicePNuts base, keeping the same names and
 * parameters but returning a Response from every method, including those that are void in
 * IMFCService. Generic lists become raw List parameters, so element types such as String for check
 * names are no longer enforced by the compiler. None of these methods declares a checked
 * exception, so the barcode exceptions declared in IMFCService cannot leave these methods as
 * checked exceptions.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

import java.util.List;

public interface IMFCServicePNuts extends IMESServicePNuts {

    /**
     * Boolean results of IMFCService, such as this one, also come back as a Response.
     */
    Response isIdentified(Sublot sublot);

    Response isValidSublotOrBatchBarcode(String barcodeString);

    Response getBatchFromBarcode(String barcodeString);

    /**
     * Takes a raw List of recognized data elements. IMFCService declares
     * MESInvalidBarcodeException and MESMissingBarcodeDataException for this lookup, but this
     * signature declares neither.
     */
    Response getBatchFromBarcode(List recognizedDataElements);

    Response findOrderStepInputWithAttachedSublot(OrderStep os, Sublot sublot);

    Response getOsiByKey(Long key);

    Response getOsoByKey(Long key);

    Response createEmptyTemporarySublot(Batch batch);

    Response createEmptyTemporarySublot(Batch batch, TransactionHistoryContext txHistoryContext);

    Response getSublotFromBarcode(String barcodeString);

    Response getSublotFromBarcode(List recognizedDataElements);

    Response getSublotFromSublotOrBatchBarcode(String barcodeString);

    Response getSublotFromSublotOrBatchBarcode(List recognizedDataElements);

    Response configureTransactionHistoryContext(TransactionHistoryContext txContext, OrderStep os, TransactionSubtype subtype, String message);

    Response createTxHistoryContext(OrderStep os, TransactionSubtype subtype, String message);

    Response identifySublotForOrderStepInput(Sublot sublot, OrderStepInput osi);

    Response identifySublotForOrderStepInput(Sublot sublot, OrderStepInput osi, IIdentificationCheckSuite additionalChecks);

    /**
     * The raw List here corresponds to the List<String> of additional check names in IMFCService.
     */
    Response identifySublotForOrderStepInput(Sublot sublot, OrderStepInput osi, List additionalChecks);

    Response identifySublotForOrderStepInput(ExecuteCheckParameter parameter, IIdentificationCheckSuite additionalChecks);

    Response identifySublotForOrderStepInput(ExecuteCheckParameter parameter, List additionalChecks);

    Response performIdentificationChecksForBatch(Batch batch, OrderStepInput orderStepInput);

    Response performIdentificationChecksForSublot(Sublot sublot, OrderStepInput orderStepInput);

    Response performIdentificationChecksForSublot(Sublot sublot, OrderStepInput orderStepInput, IIdentificationCheckSuite alreadyPerformedCheckSuite);

    Response performIdentificationChecksForSublot(Sublot sublot, OrderStepInput orderStepInput, List strategyNameList);

    Response getDefaultIdentificationChecks();

    Response getDefaultIdentificationChecks(IMESChoiceElement choiceElement);

    Response getOrderStepOutputsOfSublot(Long sublotKey);

    /**
     * Returns a Response even though the IMFCService counterpart is void. The same holds for
     * detachSublot, releaseIdentification, unidentifySublot and updateDataAfterIdentification.
     */
    Response consumeCompletelyTemporarySublot(OrderStepInput osi);

    Response detachSublot(OrderStepInput osi);

    Response releaseIdentification(Sublot sublot, OrderStepInput orderStepInput);

    Response releaseIdentification(Sublot sublot, OrderStepInput orderStepInput, TransactionHistoryContext txHistContext);

    Response unidentifySublot(Sublot sublot, IESignatureExecutor eSignatureExecutor);

    Response updateDataAfterIdentification(Sublot sublot, OrderStepInput orderStepInput);

    Response updateDataAfterIdentification(Sublot sublot, OrderStepInput orderStepInput, TransactionHistoryContext context);
}
