/*
 * Wraps one row of the X_TransactionHistory application table and exposes its columns as typed
 * properties. Most accessors read or write a single column of the inherited dgtATRow through its
 * column-name constant, casting the returned Object to the expected type on the way out.
 * Transaction type and subtype are written as integer choice-list values and turned back into
 * enumeration objects on read. The four signature getters derive their text from the one
 * signature-information column through TransactionHistoryHandler. setTimestamp is the only writer
 * that touches shared state: it draws the next number from a class-wide counter, so entries can
 * still be ordered when their timestamps collide.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Represents one entry of the transaction history of a batch or sublot. Each entry stores the old and the new
 * values of the inventory and quality data affected by the transaction, together with its type, subtype, user,
 * workstation, timestamp and signature information.
 */
public class TransactionHistoryObject extends MESATObject implements ITransactionHistoryObject
{
    /**
     * Table name of transaction history. Use this constant whenever table name is needed to prevent redundant
     * string definition.
     */
    public static final String TABLE_NAME = "X_TransactionHistory";

    /**
     * Column name of the new batch identifier. Use this constant whenever column name is needed to prevent
     * redundant string definition.
     */
    public static final String COL_NAME_BATCH_NEW = "X_batchIdentifierNew";


    /**
     * Column name of the old batch identifier. Use this constant whenever column name is needed to prevent
     * redundant string definition.
     */
    public static final String COL_NAME_BATCH_OLD = "X_batchIdentifierOld";

    /**
     * Old/new column pairs such as these hold the value before and after the recorded transaction;
     * the two setters of a pair are independent, so a caller may fill only one half.
     */
    static final String COL_NAME_BATCH_RELEASE_STATUS_NEW = "X_batchReleaseStatusNew";

    static final String COL_NAME_BATCH_RELEASE_STATUS_OLD = "X_batchReleaseStatusOld";

    /**
     * The sublot quality status columns hold a plain String supplied by the caller; unlike type
     * and subtype, no conversion to a numeric choice value happens on the way in or out.
     */
    static final String COL_NAME_SUBLOT_QUALITY_STATUS_NEW = "X_sublotQualityStatusNew";

    static final String COL_NAME_SUBLOT_QUALITY_STATUS_OLD = "X_sublotQualityStatusOld";

    /** Default column name for client context value */
    static final String COL_NAME_CLIENT_CONTEXT = "X_clientContext";

    /**
     * Date columns for expiry, production and retest are read and written as Time objects, and the
     * cast on read assumes the row holds that type.
     */
    static final String COL_NAME_EXPIRY_DATE_NEW = "X_batchExpiryDateNew";

    static final String COL_NAME_EXPIRY_DATE_OLD = "X_batchExpiryDateOld";

    /**
     * Column name of order object
     */
    public static final String COL_NAME_ORDER = "X_order";

    /**
     * Name of column containing the access privilege for confidential input materials
     */
    public static final String COL_NAME_ACCESS_PRIVILEGE_CONFIDENTIAL_OBJECT = "X_accPrvConfidentialObj";

    /**
     * Column name of order step object
     */
    public static final String COL_NAME_ORDER_STEP = "X_orderStep";

    public static final String COL_NAME_PART_NEW = "X_partNew";

    static final String COL_NAME_PART_OLD = "X_partOld";

    /**
     * Potency and quantity columns hold MeasuredValue objects, while the unit-of-measure columns
     * further down are separate strings with their own setters.
     */
    static final String COL_NAME_POTENCY_NEW = "X_potencyNew";

    static final String COL_NAME_POTENCY_OLD = "X_potencyOld";

    static final String COL_NAME_PRODUCTION_DATE_NEW = "X_batchProductionDateNew";

    static final String COL_NAME_PRODUCTION_DATE_OLD = "X_batchProductionDateOld";

    static final String COL_NAME_QUANTITY_NEW = "X_quantityNew";

    static final String COL_NAME_QUANTITY_OLD = "X_quantityOld";

    static final String COL_NAME_REMARK = "X_remark";

    static final String COL_NAME_RETEST_DATE_NEW = "X_batchRetestDateNew";

    static final String COL_NAME_RETEST_DATE_OLD = "X_batchRetestDateOld";

    static final String COL_NAME_STORAGE_AREA_NEW = "X_storageAreaNew";

    static final String COL_NAME_STORAGE_AREA_OLD = "X_storageAreaOld";

    static final String COL_NAME_STORAGE_LOCATION_NEW = "X_storageLocationNew";

    static final String COL_NAME_STORAGE_LOCATION_OLD = "X_storageLocationOld";

    /**
     * Column name of the new sublot identifier
     */
    public static final String COL_NAME_SUBLOT_NEW = "X_sublotIdentifierNew";

    static final String COL_NAME_SUBLOT_OLD = "X_sublotIdentifierOld";

    static final String COL_NAME_SUBLOT_REL_STATUS_NEW = "X_sublotReleaseStatusNew";

    static final String COL_NAME_SUBLOT_REL_STATUS_OLD = "X_sublotReleaseStatusOld";

    /**
     * Column name of B_X_treatmentID_NEW. Use this constant whenever column name is needed to prevent redundant string
     * definition.
     */
    static final String COL_NAME_BATCH_TREATMENT_ID_NEW = "B_X_treatmentIDNew";

    /**
     * Column name of B_X_treatmentID_OLD. Use this constant whenever column name is needed to prevent redundant string
     * definition.
     */
    static final String COL_NAME_BATCH_TREATMENT_ID_OLD = "B_X_treatmentIDOld";

    /**
     * Written only by setTimestamp, and always together with the creation sequence index.
     */
    public static final String COL_NAME_TIMESTAMP = "X_timestamp";

    /**
     * Holds the counter value drawn in setTimestamp, which decides the order of entries that carry
     * the same timestamp.
     */
    public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";

    /** Static thread safe incrementing index field. Used as an additional sort criteria for safe time sort order. */
    private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

    /**
     * Type and subtype columns store the integer value of the choice-list element, not its meaning
     * text, and their getters read them back as Long.
     */
    public static final String COL_NAME_TRANSACTION_SUBTYPE = "X_transactionSubtype";

    public static final String COL_NAME_TRANSACTION_TYPE = "X_transactionType";

    static final String COL_NAME_UOM_NEW = "X_uomNew";

    static final String COL_NAME_UOM_OLD = "X_uomOld";

    static final String COL_NAME_USER = "X_user";

    static final String COL_NAME_WAREHOUSE_NEW = "X_warehouseNew";

    static final String COL_NAME_WAREHOUSE_OLD = "X_warehouseOld";

    static final String COL_NAME_WORKSTATION = "X_workstation";

    /**
     * One string carries all signature data, and each of getSignature1, getSignatureComment1,
     * getSignature2 and getSignatureComment2 parses it again on every call.
     */
    static final String COL_NAME_SIGNATURE_INFORMATION = "X_signatureInformation";

    public static final String COL_NAME_DCS_PERFORMER = "X_dcsPerformer";

    public static final String COL_NAME_DCS_SYSTEM = "X_dcsSystem";

    public static final String COL_NAME_DCS_TIMESTAMP = "X_dcsTimestamp";

    /**
     * Default Constructor
     */
    public TransactionHistoryObject()
    {
        // default constructor
    }

    /**
     * Constructor from an existing AT row.
     *
     * @param baseATRow
     *            the at row
     */
    public TransactionHistoryObject(final ATRow baseATRow)
    {
        // Hands the existing row to MESATObject; the accessors below then read and write the
        // inherited dgtATRow field.
        super(baseATRow);
    }

    /**
     * {@inheritDoc}
     */
    public String getATDefinitionName()

    {
        // Returns the table constant, which ties this wrapper to the X_TransactionHistory
        // definition.
        return TransactionHistoryObject.TABLE_NAME;
    }

    @Override
    public String getClientContext()

    {
        // getValue returns Object; the String cast passes a null through unchanged but throws
        // ClassCastException if the column holds another type.
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_CLIENT_CONTEXT);
    }

    @Override
    public String getOrderIdentifier()

    {
        // Order and order step are kept as identifier strings, not as references to order objects.
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_ORDER);
    }

    @Override
    public String getOrderStepIdentifier()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_ORDER_STEP);
    }

    @Override
    public String getRemark()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_REMARK);
    }

    /**
     * Sets the client context of the transaction.
     *
     * @param context
     *            the context
     */
    public void setClientContext(final String context)

    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_CLIENT_CONTEXT, context);
    }


    public void setOrderIdentifier(final String identifier)

    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_ORDER, identifier);
    }


    public void setOrderStepIdentifier(final String identifier)

    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_ORDER_STEP, identifier);
    }


    public void setRemark(final String remark)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_REMARK, remark);
    }

    public AccessPrivilege getAccessPrivilegeConfidentialObject()
    {
        // Casts the stored value to AccessPrivilege; a null from the row comes back as null.
        return (AccessPrivilege) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_ACCESS_PRIVILEGE_CONFIDENTIAL_OBJECT);
    }

    public void setAccessPrivilegeConfidentialObject(final AccessPrivilege accessPrivilege)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_ACCESS_PRIVILEGE_CONFIDENTIAL_OBJECT,
                accessPrivilege);
    }


    /**
     * The batch, sublot, part, storage and warehouse setters store the identifier string as given,
     * and nothing here looks up or validates the object it names.
     */
    public void setBatchIdentifierNew(final String batchIdentifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_BATCH_NEW, batchIdentifier);
    }


    @Override
    public String getBatchIdentifierNew()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_BATCH_NEW);
    }


    public void setBatchIdentifierOld(final String batchIdentifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_BATCH_OLD, batchIdentifier);
    }


    @Override
    public String getBatchIdentifierOld()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_BATCH_OLD);
    }


    public void setBatchReleaseStatusNew(final String status)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_BATCH_RELEASE_STATUS_NEW, status);
    }


    @Override
    public String getBatchReleaseStatusNew()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_BATCH_RELEASE_STATUS_NEW);
    }


    public void setBatchReleaseStatusOld(final String status)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_BATCH_RELEASE_STATUS_OLD, status);
    }


    @Override
    public String getBatchReleaseStatusOld()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_BATCH_RELEASE_STATUS_OLD);
    }


    /**
     * Stores the status text unchanged; a null argument is passed straight to the row.
     */
    public void setSublotQualityStatusNew(final String statusAsMeaning)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_SUBLOT_QUALITY_STATUS_NEW, statusAsMeaning);
    }


    @Override
    public String getSublotQualityStatusNew()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_SUBLOT_QUALITY_STATUS_NEW);
    }


    public void setSublotQualityStatusOld(final String statusAsMeaning)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_SUBLOT_QUALITY_STATUS_OLD, statusAsMeaning);
    }


    @Override
    public String getSublotQualityStatusOld()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_SUBLOT_QUALITY_STATUS_OLD);
    }


    public void setBatchExpiryDateNew(final Time expiryDate)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_EXPIRY_DATE_NEW, expiryDate);
    }


    @Override
    public Time getBatchExpiryDateNew()
    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_EXPIRY_DATE_NEW);
    }


    public void setBatchExpiryDateOld(final Time expiryDate)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_EXPIRY_DATE_OLD, expiryDate);
    }


    @Override
    public Time getBatchExpiryDateOld()
    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_EXPIRY_DATE_OLD);
    }


    public void setPartNew(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_PART_NEW, identifier);
    }


    @Override
    public String getPartNew()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_PART_NEW);
    }

    public void setPartOld(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_PART_OLD, identifier);
    }


    @Override
    public String getPartOld()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_PART_OLD);
    }

    /**
     * Stores the MeasuredValue reference exactly as passed, with no unit or range check here.
     */
    public void setPotencyNew(final MeasuredValue potency)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_POTENCY_NEW, potency);
    }


    @Override
    public MeasuredValue getPotencyNew()

    {
        return (MeasuredValue) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_POTENCY_NEW);
    }


    public void setPotencyOld(final MeasuredValue potency)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_POTENCY_OLD, potency);
    }


    @Override
    public MeasuredValue getPotencyOld()

    {
        return (MeasuredValue) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_POTENCY_OLD);
    }


    public void setBatchProductionDateNew(final Time productionDate)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_PRODUCTION_DATE_NEW, productionDate);
    }


    @Override
    public Time getBatchProductionDateNew()

    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_PRODUCTION_DATE_NEW);
    }


    public void setBatchProductionDateOld(final Time productionDate)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_PRODUCTION_DATE_OLD, productionDate);
    }


    @Override
    public Time getBatchProductionDateOld()

    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_PRODUCTION_DATE_OLD);
    }


    public void setQuantityNew(final MeasuredValue quantity)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_QUANTITY_NEW, quantity);
    }


    @Override
    public MeasuredValue getQuantityNew()

    {
        return (MeasuredValue) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_QUANTITY_NEW);
    }


    public void setQuantityOld(final MeasuredValue quantity)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_QUANTITY_OLD, quantity);
    }


    @Override
    public MeasuredValue getQuantityOld()

    {
        return (MeasuredValue) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_QUANTITY_OLD);
    }


    public void setBatchRetestDateNew(final Time retestDate)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_RETEST_DATE_NEW, retestDate);
    }


    @Override
    public Time getBatchRetestDateNew()

    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_RETEST_DATE_NEW);
    }


    public void setBatchRetestDateOld(final Time retestDate)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_RETEST_DATE_OLD, retestDate);
    }


    @Override
    public Time getBatchRetestDateOld()

    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_RETEST_DATE_OLD);
    }


    public void setStorageAreaNew(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_STORAGE_AREA_NEW, identifier);
    }


    @Override
    public String getStorageAreaNew()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_STORAGE_AREA_NEW);
    }


    public void setStorageAreaOld(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_STORAGE_AREA_OLD, identifier);
    }


    @Override
    public String getStorageAreaOld()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_STORAGE_AREA_OLD);
    }


    public void setStorageLocationNew(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_STORAGE_LOCATION_NEW, identifier);
    }


    @Override
    public String getStorageLocationNew()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_STORAGE_LOCATION_NEW);
    }


    public void setStorageLocationOld(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_STORAGE_LOCATION_OLD, identifier);
    }


    @Override
    public String getStorageLocationOld()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_STORAGE_LOCATION_OLD);
    }


    public void setSublotIdentifierNew(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_SUBLOT_NEW, identifier);
    }


    @Override
    public String getSublotIdentifierNew()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_SUBLOT_NEW);
    }


    public void setSublotIdentifierOld(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_SUBLOT_OLD, identifier);
    }


    @Override
    public String getSublotIdentifierOld()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_SUBLOT_OLD);
    }


    /**
     * Package-private, so only code in this package can stamp the entry. getAndIncrement returns
     * the current counter and then advances it atomically, so concurrent threads never receive the
     * same index: the first call after the class is initialised stores 1, the next stores 2, and
     * so on. Calling this twice on one object overwrites both columns and uses up two indices.
     * Because the counter is static and starts at 1 at class initialisation, the indices are
     * ordered only within one running JVM.
     */
    void setTimestamp(final Time now)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_TIMESTAMP, now);
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_CREATIONSEQINDEX, CREATION_SEQ_INDEX.getAndIncrement());
    }

    @Override
    public Time getTimestamp()
    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_TIMESTAMP);
    }

    public void setTransactionSubtype(final TransactionSubtype subtype)
    {
        // getValue resolves the subtype's choice-list element through its delegate and stores that
        // element's integer; a null subtype throws NullPointerException here.
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_TRANSACTION_SUBTYPE, subtype.getValue());
    }

    @Override
    public TransactionSubtype getTransactionSubtype()
    {
        // TransactionSubtype.valueOf(Long) first compares the stored number with each built-in
        // constant's value, then asks the choice list for a custom element, and throws
        // IllegalArgumentException when neither matches. For example, if 5 is stored and 5 is
        // SPLIT's choice-list value, the SPLIT constant itself is returned. An empty column makes
        // the Long null, and valueOf then fails with NullPointerException on intValue.
        return TransactionSubtype.valueOf((Long) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_TRANSACTION_SUBTYPE));
    }

    @Override
    public Long getTransactionSubtypeAsLong()
    {
        // Returns the raw stored number without any choice-list lookup, so unknown values cannot
        // make it throw, and an unset column yields null.
        return (Long) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_TRANSACTION_SUBTYPE);
    }

    public void setTransactionType(final TransactionType type)
    {
        // Uses the same storage scheme as the subtype: the integer from getValue is written, and a
        // null type throws NullPointerException.
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_TRANSACTION_TYPE, type.getValue());
    }

    @Override
    public TransactionType getTransactionType()
    {
        // Conversion back to an object is left to TransactionType.valueOf(Long), so its handling
        // of unknown or null input applies here.
        return TransactionType.valueOf((Long) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_TRANSACTION_TYPE));
    }

    @Override
    public Long getTransactionTypeAsLong()
    {
        // Raw Long counterpart of getTransactionType, with no conversion.
        return (Long) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_TRANSACTION_TYPE);
    }

    @Override
    public String getBatchTreatmentIDOld()
    {
        // There is no dedicated setter for the treatment ID columns; they can be written through
        // setUDA with the column constant.
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_BATCH_TREATMENT_ID_OLD);
    }

    @Override
    public String getBatchTreatmentIDNew()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_BATCH_TREATMENT_ID_NEW);
    }

    /**
     * The unit of measure is a plain String next to the quantity columns, and setting a quantity
     * leaves the unit column untouched.
     */
    public void setUoMNew(final String uom)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_UOM_NEW, uom);
    }

    @Override
    public String getUoMNew()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_UOM_NEW);
    }

    public void setUoMOld(final String uom)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_UOM_OLD, uom);
    }

    @Override
    public String getUoMOld()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_UOM_OLD);
    }


    public void setUser(final String user)
    {
        // User and workstation are stored as the identifier strings the caller supplies.
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_USER, user);
    }


    @Override
    public String getUser()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_USER);
    }


    public void setWarehouseNew(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_WAREHOUSE_NEW, identifier);
    }


    @Override
    public String getWarehouseNew()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_WAREHOUSE_NEW);
    }


    public void setWarehouseOld(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_WAREHOUSE_OLD, identifier);
    }


    @Override
    public String getWarehouseOld()

    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_WAREHOUSE_OLD);
    }


    public void setWorkstation(final String identifier)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_WORKSTATION, identifier);
    }


    @Override
    public String getWorkstation()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_WORKSTATION);
    }

    public void setSignatureInformation(final String sigInfo)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_SIGNATURE_INFORMATION, sigInfo);
    }

    @Override
    public String getSignatureInformation()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_SIGNATURE_INFORMATION);
    }

    @Override
    public String getSignature1()
    {
        // Parses the signature-information string on every call through TransactionHistoryHandler;
        // both the format and the result for a null string are defined there.
        return TransactionHistoryHandler.getSigner1StringRep(getSignatureInformation());
    }

    @Override
    public String getSignatureComment1()
    {
        return TransactionHistoryHandler.getSignatureComment1StringRep(getSignatureInformation());
    }

    @Override
    public String getSignature2()
    {
        // The second signer comes from the same stored string, so a new setSignatureInformation
        // value changes all four signature getters at once.
        return TransactionHistoryHandler.getSigner2StringRep(getSignatureInformation());
    }

    @Override
    public String getSignatureComment2()
    {
        return TransactionHistoryHandler.getSignatureComment2StringRep(getSignatureInformation());
    }

    public void setDcsPerformer(final String performer)
    {
        // The DCS performer, system and timestamp columns are set independently of the user, the
        // workstation and the transaction timestamp.
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_DCS_PERFORMER, performer);
    }

    @Override
    public String getDcsPerformer()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_DCS_PERFORMER);
    }

    public void setDcsSystem(final String system)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_DCS_SYSTEM, system);
    }

    @Override
    public String getDcsSystem()
    {
        return (String) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_DCS_SYSTEM);
    }

    public void setDcsTimestamp(final Time timestamp)
    {
        dgtATRow.setValue(TransactionHistoryObject.COL_NAME_DCS_TIMESTAMP, timestamp);
    }

    @Override
    public Time getDcsTimestamp()
    {
        return (Time) dgtATRow.getValue(TransactionHistoryObject.COL_NAME_DCS_TIMESTAMP);
    }

    /**
     * Sets non st88 property values.
     *
     * @param property
     *            the property name
     * @param value
     *            the new value
     */
    public void setUDA(final String property, final Object value)
    {
        // Writes any column by name, with no check here that the name belongs to this table; what
        // happens for an unknown name depends on ATRow.
        dgtATRow.setValue(property, value);
    }

    @Override
    public Object getUDA(final String property)
    {
        // Returns the raw Object, so the caller must cast it to the column's type.
        return dgtATRow.getValue(property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName()
    {
        // String concatenation turns a null batch identifier or timestamp into the text "null".
        // For batch "B-42", the result is "B-42 (" followed by the Time's toString and then ")".
        return getBatchIdentifierNew() + " (" + getTimestamp() + ")";
    }

    /**
     * {@inheritDoc}
     */
    public String getUniqueDisplayName()
    {
        // Gives the same text as getName, so two entries of one batch with equal timestamps
        // display identically.
        return getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Delegates to getName, so log output and debuggers show the same batch-and-timestamp
        // label.
        return getName();
    }
}
