package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * This object represents a generated SQL Transactional History, accessed through {@link Response} wrappers.
 */
public interface ITransactionHistoryObjectPNuts extends IMESATObjectPNuts {

    /**
     * This method returns the saved/new BatchExpiryDate value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchExpiryDateNew();

    /**
     * This method returns the original BatchExpiryDate value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchExpiryDateOld();

    /**
     * This method returns the saved/new BatchProductionDate value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchProductionDateNew();

    /**
     * This method returns the original BatchProductionDate value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchProductionDateOld();

    /**
     * This method returns the saved/new BatchRetestDate value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchRetestDateNew();

    /**
     * This method returns the original BatchRetestDate value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchRetestDateOld();

    /**
     * This method returns the DCS timestamp.
     *
     * @return
     */
    Response getDcsTimestamp();

    /**
     * The property contains the timestamp at which this transaction was logged.
     *
     * @return
     */
    Response getTimestamp();

    /**
     * The property specifies the type of the transaction from the application's point of view.
     *
     * @return The property's value.
     */
    Response getTransactionSubtype();

    /**
     * The property specifies the type of the transaction from the database's point of view.
     *
     * @return The property's value.
     */
    Response getTransactionType();

    /**
     * Returns the transaction subtype as a long value, e.g. for use in filter conditions.
     *
     * @return The transaction subtype as a long value.
     */
    Response getTransactionSubtypeAsLong();

    /**
     * Returns the transaction type as a long value, e.g. for use in filter conditions.
     *
     * @return The transaction type as a long value.
     */
    Response getTransactionTypeAsLong();

    /**
     * This method returns the value of a user-defined attribute for the referenced Transaction History.
     *
     * @param attributeName
     *            The name of the attribute to return.
     * @return An object that represents the attribute's value.
     */
    Response getUDA(String attributeName);

    /**
     * This method returns the saved/new BatchIdentifier value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchIdentifierNew();

    /**
     * This method returns the original BatchIdentifier value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchIdentifierOld();

    /**
     * This method returns the saved/new BatchReleaseStatus value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchReleaseStatusNew();

    /**
     * This method returns the original BatchReleaseStatus value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchReleaseStatusOld();

    /**
     * This method returns the saved/new BatchTreatmentID value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchTreatmentIDNew();

    /**
     * This method returns the original BatchTreatmentID value of the batch processed during the transaction.
     *
     * @return
     */
    Response getBatchTreatmentIDOld();

    /**
     * This method returns the context in which the transaction was created.
     *
     * @return
     */
    Response getClientContext();

    /**
     * This method returns the identity of the performing DCS.
     *
     * @return
     */
    Response getDcsPerformer();

    /**
     * This method returns the identity of the performing DCS System.
     *
     * @return
     */
    Response getDcsSystem();

    /**
     * This method returns the name of the Transaction History.
     *
     * @return
     */
    Response getName();

    /**
     * This method returns the order identifier that was processed during the transaction.
     *
     * @return
     */
    Response getOrderIdentifier();

    /**
     * This returns the order step identifier that was processed during the transaction.
     *
     * @return
     */
    Response getOrderStepIdentifier();

    /**
     * This method returns the saved/new Part value of the batch processed during the transaction.
     *
     * @return
     */
    Response getPartNew();

    /**
     * This method returns the original Part value of the batch processed during the transaction.
     *
     * @return
     */
    Response getPartOld();

    /**
     * This method returns the (user-specified) remark that was added to the transaction.
     *
     * @return
     */
    Response getRemark();

    /**
     * This method returns the identity of the first signing user.
     *
     * @return
     */
    Response getSignature1();

    /**
     * This method returns the identity of the second signing user.
     *
     * @return
     */
    Response getSignature2();

    /**
     * This method returns the first signature comment.
     *
     * @return
     */
    Response getSignatureComment1();

    /**
     * This method returns the second signature comment.
     *
     * @return
     */
    Response getSignatureComment2();

    /**
     * This method returns the signature information.
     *
     * @return
     */
    Response getSignatureInformation();

    /**
     * This method returns the saved/new storage area value for the sublot processed during the transaction.
     *
     * @return
     */
    Response getStorageAreaNew();

    /**
     * This method returns the original storage area value for the sublot (before the transaction).
     *
     * @return
     */
    Response getStorageAreaOld();

    /**
     * This method returns the saved/new storage location value for the sublot processed during the transaction.
     *
     * @return
     */
    Response getStorageLocationNew();

    /**
     * This method returns the original storage location value for the sublot (before the transaction).
     *
     * @return
     */
    Response getStorageLocationOld();

    /**
     * This method returns the saved/new identifier for the sublot processed during the transaction.
     *
     * @return
     */
    Response getSublotIdentifierNew();

    /**
     * This method returns the original identifier for the sublot processed during the transaction.
     *
     * @return
     */
    Response getSublotIdentifierOld();

    /**
     * This method returns the saved sublot quality status of the sublot processed during the transaction.
     *
     * @return
     */
    Response getSublotQualityStatusNew();

    /**
     * This method returns the original quality status of the sublot processed during the transaction.
     *
     * @return
     */
    Response getSublotQualityStatusOld();

    /**
     * This method returns the saved/new Unit Of Measure (UoM) value of a batch processed during the transaction.
     *
     * @return
     */
    Response getUoMNew();

    /**
     * This method returns the original Unit Of Measure (UoM) value of the batch processed during the transaction.
     *
     * @return
     */
    Response getUoMOld();

    /**
     * This method returns the user who caused the transaction.
     *
     * @return
     */
    Response getUser();

    /**
     * This method returns the saved/new Warehouse value of the batch processed during the transaction.
     *
     * @return
     */
    Response getWarehouseNew();

    /**
     * This method returns the original Warehouse value of the batch processed during the transaction.
     *
     * @return
     */
    Response getWarehouseOld();

    /**
     * This method returns the workstation at which the transaction was caused.
     *
     * @return
     */
    Response getWorkstation();

    /**
     * This method returns the saved/new Potency value of the batch processed during the transaction.
     *
     * @return
     */
    Response getPotencyNew();

    /**
     * This method returns the original Potency value of the batch processed during the transaction.
     *
     * @return
     */
    Response getPotencyOld();

    /**
     * This method returns the saved/new Quantity value of the batch processed during the transaction.
     *
     * @return
     */
    Response getQuantityNew();

    /**
     * This method returns the original Quantity value of the batch processed during the transaction.
     *
     * @return
     */
    Response getQuantityOld();


}
