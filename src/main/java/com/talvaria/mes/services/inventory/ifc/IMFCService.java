/*
 * Declares the contract for identifying sublots and batches against order step inputs, on top of
 * the IMESService base. Identification calls return an IIdentificationCheckSuite, and several
 * overloads accept further checks either as a list of strategy names or as an existing suite.
 * Barcode lookups resolve a Sublot or Batch from either a raw string or a list of recognized data
 * elements. Methods that change inventory data have overloads taking a TransactionHistoryContext,
 * which createTxHistoryContext or configureTransactionHistoryContext produce from an OrderStep, a
 * TransactionSubtype and a message.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESMissingBarcodeDataException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

import java.util.List;

public interface IMFCService extends IMESService {
    /**
     * The first three overloads differ only in how extra checks are passed: none, names in a
     * List<String>, or an IIdentificationCheckSuite.
     */
    IIdentificationCheckSuite identifySublotForOrderStepInput(final Sublot sublot, final OrderStepInput osi);

    IIdentificationCheckSuite identifySublotForOrderStepInput(final Sublot sublot, final OrderStepInput osi, final List<String> additionalChecks);

    IIdentificationCheckSuite identifySublotForOrderStepInput(final Sublot sublot, final OrderStepInput osi, final IIdentificationCheckSuite additionalChecks);

    /**
     * These two overloads take an ExecuteCheckParameter in place of the separate Sublot and
     * OrderStepInput arguments.
     */
    IIdentificationCheckSuite identifySublotForOrderStepInput(ExecuteCheckParameter parameter, final List<String> additionalChecks);

    IIdentificationCheckSuite identifySublotForOrderStepInput(ExecuteCheckParameter parameter, IIdentificationCheckSuite additionalChecks);

    boolean isIdentified(final Sublot sublot);

    boolean isValidSublotOrBatchBarcode(final String barcode);

    OrderStepInput findOrderStepInputWithAttachedSublot(final OrderStep os, final Sublot sublot);

    /**
     * Raw List return, so the element type is not declared and callers must cast. The overload
     * below also takes an IMESChoiceElement.
     */
    List getDefaultIdentificationChecks();

    List getDefaultIdentificationChecks(IMESChoiceElement choiceElement);

    IIdentificationCheckSuite performIdentificationChecksForSublot(final Sublot sublot,
            final OrderStepInput orderStepInput);

    IIdentificationCheckSuite performIdentificationChecksForSublot(final Sublot sublot,
            final OrderStepInput orderStepInput,
            final List<String> strategyNameList);

    /**
     * This overload takes a suite of checks already performed alongside the sublot and order step
     * input, whereas the one above takes strategy names as strings.
     */
    IIdentificationCheckSuite performIdentificationChecksForSublot(final Sublot sublot,
            final OrderStepInput orderStepInput,
            final IIdentificationCheckSuite alreadyPerformedCheckSuite);

    IIdentificationCheckSuite performIdentificationChecksForBatch(final Batch batch,
            final OrderStepInput orderStepInput);

    void updateDataAfterIdentification(final Sublot sublot, final OrderStepInput orderStepInput);

    /**
     * This overload adds a TransactionHistoryContext argument. releaseIdentification and
     * createEmptyTemporarySublot come in the same two-form pair.
     */
    void updateDataAfterIdentification(final Sublot sublot, final OrderStepInput orderStepInput, final TransactionHistoryContext context);

    void releaseIdentification(final Sublot sublot, OrderStepInput orderStepInput);

    void releaseIdentification(final Sublot sublot, OrderStepInput orderStepInput, final TransactionHistoryContext txHistContext);

    Sublot getSublotFromBarcode(final String barcodeString) throws MESInvalidBarcodeException;

    /**
     * Unlike the list forms of getSublotFromSublotOrBatchBarcode and getBatchFromBarcode, this
     * list overload declares only MESInvalidBarcodeException and not
     * MESMissingBarcodeDataException.
     */
    Sublot getSublotFromBarcode(final List<String> recognizedDataElements) throws MESInvalidBarcodeException;

    Sublot getSublotFromSublotOrBatchBarcode(final String barcodeString) throws MESInvalidBarcodeException;

    Sublot getSublotFromSublotOrBatchBarcode(final List<String> recognizedDataElements)
            throws MESInvalidBarcodeException,
            MESMissingBarcodeDataException;

    Batch getBatchFromBarcode(final String barcodeString) throws MESInvalidBarcodeException;

    Batch getBatchFromBarcode(final List<String> recognizedDataElements)
            throws MESInvalidBarcodeException,
            MESMissingBarcodeDataException;

    void consumeCompletelyTemporarySublot(OrderStepInput osi);

    void detachSublot(OrderStepInput osi);

    OrderStepInput getOsiByKey(Long key);

    OrderStepOutput getOsoByKey(Long key);

    void unidentifySublot(Sublot sublot, IESignatureExecutor eSignatureExecutor);

    TransactionHistoryContext createTxHistoryContext(OrderStep os, TransactionSubtype subtype, String message);

    /**
     * Takes an existing context plus order step, subtype and message and returns a context,
     * whereas createTxHistoryContext starts without one.
     */
    TransactionHistoryContext configureTransactionHistoryContext(final TransactionHistoryContext txContext, final OrderStep os, final TransactionSubtype subtype,
            final String message);

    Sublot createEmptyTemporarySublot(final Batch batch);

    Sublot createEmptyTemporarySublot(Batch batch, TransactionHistoryContext txHistoryContext);

    /**
     * Keyed by a Long sublot key rather than a Sublot object, and returns a typed list of
     * OrderStepOutput.
     */
    List<OrderStepOutput> getOrderStepOutputsOfSublot(final Long sublotKey);
}
