package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;

/**
 * This interface represents a generated SQL Transactional History.
 */
public interface ITransactionHistoryObject extends IMESATObject, INamedMESObject {

    /** The definition name of the Transaction History. */
    public static final String ATDEFINITION_NAME = "X_TransactionHistory";

    /** The SQL table name of the Transaction-History. */
    public static final String SQL_TABLE_NAME = "AT_X_TransactionHistory";

    /** The column name of the ACC.PRV&#46;Confidential Object access right. */
    public static final String SQL_COL_NAME_ACCPRVCONFIDENTIALOBJ = "X_accPrvConfidentialObj" + "_98";

    /** The column name of the BatchExpiryDateNew attribute. */
    public static final String SQL_COL_NAME_BATCHEXPIRYDATENEW_UTC = "X_batchExpiryDateNew_u";

    /** The column name of the BatchExpiryDateOld attribute. */
    public static final String SQL_COL_NAME_BATCHEXPIRYDATEOLD_UTC = "X_batchExpiryDateOld_u";

    /** The column name of the BatchIdentifierNew attribute. */
    public static final String SQL_COL_NAME_BATCHIDENTIFIERNEW = "X_batchIdentifierNew_S";

    /** The column name of the BatchIdentifierOld attribute. */
    public static final String SQL_COL_NAME_BATCHIDENTIFIEROLD = "X_batchIdentifierOld_S";

    /** The column name of the BatchProductionDateNew attribute. */
    public static final String SQL_COL_NAME_BATCHPRODUCTIONDATENEW_UTC = "X_batchProductionDateNew_u";

    /** The column name of the BatchProductionDateOld attribute. */
    public static final String SQL_COL_NAME_BATCHPRODUCTIONDATEOLD_UTC = "X_batchProductionDateOld_u";

    /** The column name of the BatchReleaseStatusNew attribute. */
    public static final String SQL_COL_NAME_BATCHRELEASESTATUSNEW = "X_batchReleaseStatusNew_S";

    /** The column name of the BatchReleaseStatusOld attribute. */
    public static final String SQL_COL_NAME_BATCHRELEASESTATUSOLD = "X_batchReleaseStatusOld_S";

    /** The column name of the BatchRetestDateNew attribute. */
    public static final String SQL_COL_NAME_BATCHRETESTDATENEW_UTC = "X_batchRetestDateNew_u";

    /** The column name of the BatchRetestDateOld attribute. */
    public static final String SQL_COL_NAME_BATCHRETESTDATEOLD_UTC = "X_batchRetestDateOld_u";

    /** The column name of the ClientContext attribute. */
    public static final String SQL_COL_NAME_CLIENTCONTEXT = "X_clientContext_S";

    /** The column name of DCSPerformer. */
    public static final String SQL_COL_NAME_DCSPERFORMER = "X_dcsPerformer_S";

    /** The column name of DCSSystem. */
    public static final String SQL_COL_NAME_DCSSYSTEM = "X_dcsSystem_S";

    /** The column name of DCSTimestamp. */
    public static final String SQL_COL_NAME_DCSTIMESTAMP_UTC = "X_dcsTimestamp_u";

    /** The column name of Order. */
    public static final String SQL_COL_NAME_ORDER = "X_order_S";

    /** The column name of OrderStep. */
    public static final String SQL_COL_NAME_ORDERSTEP = "X_orderStep_S";
    
    /** The column name of the PartNew attribute. */
    public static final String SQL_COL_NAME_PARTNEW = "X_partNew_S";

    /** The column name of the PartOld attribute. */
    public static final String SQL_COL_NAME_PARTOLD = "X_partOld_S";

    /** The column name of the PotencyNew attribute. */
    public static final String SQL_COL_NAME_POTENCYNEW = "X_potencyNew_V";

    /** The column name of the PotencyOld attribute. */
    public static final String SQL_COL_NAME_POTENCYOLD = "X_potencyOld_V";

    /** The column name of the QuantityNew attribute. */
    public static final String SQL_COL_NAME_QUANTITYNEW = "X_quantityNew_V";

    /** The column name of the QuantityOld attribute. */
    public static final String SQL_COL_NAME_QUANTITYOLD = "X_quantityOld_V";

    /** The column name of the Remark attribute. */
    public static final String SQL_COL_NAME_REMARK = "X_remark_S";

    /** The column name of DCSSignatureInformation. */
    public static final String SQL_COL_NAME_SIGNATUREINFORMATION = "X_signatureInformation_S";

    /** The column name of the StorageAreaNew attribute. */
    public static final String SQL_COL_NAME_STORAGEAREANEW = "X_storageAreaNew_S";

    /** The column name of the StorageAreaOld attribute. */
    public static final String SQL_COL_NAME_STORAGEAREAOLD = "X_storageAreaOld_S";

    /** The column name of the StorageLocationNew attribute. */
    public static final String SQL_COL_NAME_STORAGELOCATIONNEW = "X_storageLocationNew_S";

    /** The column name of the StorageLocationOld attribute. */
    public static final String SQL_COL_NAME_STORAGELOCATIONOLD = "X_storageLocationOld_S";

    /** The column name of the SublotIdentifierNew attribute. */
    public static final String SQL_COL_NAME_SUBLOTIDENTIFIERNEW = "X_sublotIdentifierNew_S";

    /** The column name of the SublotIdentifierOld attribute. */
    public static final String SQL_COL_NAME_SUBLOTIDENTIFIEROLD = "X_sublotIdentifierOld_S";

    /**
     * Column name of the SublotQualityStatusNew attribute, read back through
     * getSublotQualityStatusNew(). Like the other String-valued columns in this interface, the
     * name ends in "_S". Unlike the batch TreatmentID columns, it has no "B_" prefix.
     */
    public static final String SQL_COL_NAME_SUBLOT_QUALITY_STATUS_NEW = "X_sublotQualityStatusNew_S";

    /**
     * Column name of the SublotQualityStatusOld attribute, the value before the transaction, read
     * back through getSublotQualityStatusOld(). Keep it paired with the "New" column above, since
     * every Old/New column here comes in such a pair.
     */
    public static final String SQL_COL_NAME_SUBLOT_QUALITY_STATUS_OLD = "X_sublotQualityStatusOld_S";

    /** The column name of the Timestamp attribute. */
    public static final String SQL_COL_NAME_TIMESTAMP_UTC = "X_timestamp_u";

    /** The column name of the TransactionSubtype attribute. */
    public static final String SQL_COL_NAME_TRANSACTIONSUBTYPE = "X_transactionSubtype_I";

    /** The column name of the TransactionType attribute. */
    public static final String SQL_COL_NAME_TRANSACTIONTYPE = "X_transactionType_I";

    /** The column name of the Batch TreatmentIDNew */
    public static final String SQL_COL_NAME_BATCH_TREATMENT_ID_NEW = "B_X_treatmentIDNew_S";

    /** The column name of the Batch TreatmentIDOld */
    public static final String SQL_COL_NAME_BATCH_TREATMENT_ID_OLD = "B_X_treatmentIDOld_S";

    /** The column name of the UoMNew attribute. */
    public static final String SQL_COL_NAME_UOMNEW = "X_uomNew_S";

    /** The column name of the UoMOld attribute. */
    public static final String SQL_COL_NAME_UOMOLD = "X_uomOld_S";

    /** The column name of the User attribute. */
    public static final String SQL_COL_NAME_USER = "X_user_S";

    /** The column name of the WarehouseNew attribute. */
    public static final String SQL_COL_NAME_WAREHOUSENEW = "X_warehouseNew_S";

    /** The column name of the WarehouseOld attribute. */
    public static final String SQL_COL_NAME_WAREHOUSEOLD = "X_warehouseOld_S";

    /** The column name of the Workstation attribute. */
    public static final String SQL_COL_NAME_WORKSTATION = "X_workstation_S";

    /**
     * The property specifies the context in which the transaction was created.
     *
     * @return The property's value.
     */
    String getClientContext();

    /**
     * The property specifies the order's identifier processed during the transaction.
     *
     * @return The property's value.
     */
    String getOrderIdentifier();

    /**
     * The property specifies the order step's identifier processed during the transaction.
     *
     * @return The property's value.
     */
    String getOrderStepIdentifier();

    /**
     * The property specifies the (user-specified) remark added to the transaction.
     *
     * @return The property's value.
     */
    String getRemark();

    /**
     * The property specifies the saved/new value of the batch's identifier processed during the transaction.
     *
     * @return The property's value.
     */
    String getBatchIdentifierNew();

    /**
     * The property specifies the original value of the batch's identifier (before the transaction).
     *
     * @return The property's value.
     */
    String getBatchIdentifierOld();

    /**
     * The property specifies the saved/new value of the batch's release status processed during the transaction.
     *
     * @return The property's value.
     */
    String getBatchReleaseStatusNew();

    /**
     * The property specifies the original value of the batch's release status (before the transaction).
     *
     * @return The property's value.
     */
    String getBatchReleaseStatusOld();

    /**
     * Returns a String representing the new quality status of a sublot.
     *
     * @return the String representing the new quality status of a sublot
     */
    String getSublotQualityStatusNew();

    /**
     * Returns a String representing the old quality status of a sublot.
     *
     * @return the String representing the old quality status of a sublot
     */
    String getSublotQualityStatusOld();

    /**
     * The property specifies the saved/new value of the batch's expiry date processed during the transaction.
     *
     * @return The property's value.
     */
    Time getBatchExpiryDateNew();

    /**
     * The property specifies the original value of the batch's expiry date (before the transaction).
     *
     * @return The property's value.
     */
    Time getBatchExpiryDateOld();

    /**
     * The property specifies the saved/new value of the batch's part (material) processed during the transaction.
     *
     * @return The property's value.
     */
    String getPartNew();

    /**
     * The property specifies the original value of the batch's part (material) (before the transaction).
     *
     * @return The property's value.
     */
    String getPartOld();

    /**
     * The property specifies the saved/new value of the batch's (measuring) potency processed during the transaction.
     *
     * @return The property's value.
     */
    MeasuredValue getPotencyNew();

    /**
     * The property specifies the original value of the batch's (measuring) potency (before the transaction).
     *
     * @return The property's value.
     */
    MeasuredValue getPotencyOld();

    /**
     * The property specifies the saved/new value of the batch's production date processed during the transaction.
     *
     * @return The property's value.
     */
    Time getBatchProductionDateNew();

    /**
     * The property specifies the original value of the batch's production date (before the transaction).
     *
     * @return The property's value.
     */
    Time getBatchProductionDateOld();

    /**
     * The property specifies the saved/new value of the batch's (measuring) quantity processed during the transaction.
     *
     * @return The property's value.
     */
    MeasuredValue getQuantityNew();

    /**
     * The property specifies the original value of the batch's (measuring) quantity (before the transaction).
     *
     * @return The property's value.
     */
    MeasuredValue getQuantityOld();

    /**
     * The property specifies the saved/new value of the batch's retest date processed during the transaction.
     *
     * @return The property's value.
     */
    Time getBatchRetestDateNew();

    /**
     * The property specifies the original value of the batch's retest date (before the transaction).
     *
     * @return The property's value.
     */
    Time getBatchRetestDateOld();

    /**
     * The property specifies the saved/new value of the sublot's storage area processed during the transaction.
     *
     * @return The property's value.
     */
    String getStorageAreaNew();

    /**
     * The property specifies the original value of the sublot's storage area (before the transaction).
     *
     * @return The property's value.
     */
    String getStorageAreaOld();

    /**
     * The property specifies the saved/new value of the sublot's storage location processed during the transaction.
     *
     * @return The property's value.
     */
    String getStorageLocationNew();

    /**
     * The property specifies the original value of the sublot's storage location (before the transaction).
     *
     * @return The property's value.
     */
    String getStorageLocationOld();

    /**
     * The property specifies the saved/new value of the identifier for the sublot processed during the transaction.
     *
     * @return The property's value.
     */
    String getSublotIdentifierNew();

    /**
     * The property specifies the original value of the identifier for the sublot (before the transaction).
     *
     * @return The property's value.
     */
    String getSublotIdentifierOld();

    /**
     * The property specifies the point in time the transaction record was created.
     *
     * @return The property's value.
     */
    Time getTimestamp();

    /**
     * The property specifies the type of the transaction from the application's point of view.
     *
     * @return The property's value.
     */
    TransactionSubtype getTransactionSubtype();

    /**
     * The property specifies the type of the transaction from the application's point of view.
     *
     * @return The property's value (as a Long).
     */
    Long getTransactionSubtypeAsLong();

    /**
     * The property specifies the type of the transaction from the database's point of view.
     *
     * @return The property's value.
     */
    TransactionType getTransactionType();

    /**
     * The property specifies the type of the transaction from the database's point of view.
     *
     * @return The property's value (as a Long).
     */
    Long getTransactionTypeAsLong();

    /**
     * The property specifies the original value of the batch's TreatmentID (before the transaction).
     *
     * @return The property's value.
     */
    String getBatchTreatmentIDOld();

    /**
     * Retrieves the new value of the batch's TreatmentID processed during the transaction.
     *
     * @return The property's value.
     */
    String getBatchTreatmentIDNew();

    /**
     * The property specifies the saved/new value of the batch's UoM processed during the transaction.
     *
     * @return The property's value.
     */
    String getUoMNew();

    /**
     * The property specifies the original value of the batch's UoM (before the transaction).
     *
     * @return The property's value.
     */
    String getUoMOld();

    /**
     * The property specifies the user who caused the transaction.
     *
     * @return The property's value.
     */
    String getUser();

    /**
     * The property specifies the saved/new value of the batch's warehouse processed during the transaction.
     *
     * @return The property's value.
     */
    String getWarehouseNew();

    /**
     * The property specifies the original value of the batch's warehouse (before the transaction).
     *
     * @return The property's value.
     */
    String getWarehouseOld();

    /**
     * The property specifies the workstation at which the transaction was caused.
     *
     * @return The property's value.
     */
    String getWorkstation();

    /**
     * This property specifies the DCS signature information.
     *
     * @return The property's value.
     */
    String getSignatureInformation();

    /**
     * This property specifies the identity of the first signing user.
     *
     * @return The property's value.
     */
    String getSignature1();

    /**
     * This property specifies the first signature comment.
     *
     * @return The property's value.
     */
    String getSignatureComment1();

    /**
     * This property specifies the identity of the second signing user.
     *
     * @return The property's value.
     */
    String getSignature2();

    /**
     * This property specifies the second signature comment.
     *
     * @return The property's value.
     */
    String getSignatureComment2();

    /**
     * This property specifies the identity of the performing DCS.
     *
     * @return The property's value.
     */
    String getDcsPerformer();

    /**
     * This property specifies the DCS system that triggered the transaction.
     *
     * @return The property's value.
     */
    String getDcsSystem();

    /**
     * This property specifies the DCS timestamp.
     *
     * @return The property's value.
     */
    Time getDcsTimestamp();

    /**
     * This method retrieves the value of a user-defined attribute for the referenced Transaction History.
     *
     * @param attributeName
     *            The name of the attribute to retrieve.
     * @return An object that represents the attribute's value.
     */
    Object getUDA(String attributeName);

    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.commons.base.ifc.objects.INamedMESObject#getName()
     */
    String getName();

}
