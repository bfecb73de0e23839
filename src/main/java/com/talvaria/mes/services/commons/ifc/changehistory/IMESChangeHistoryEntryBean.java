package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.ui.Time;

import java.math.BigDecimal;

/**
 * Defines an interface for the transient bean for the change history events. Is merely used for setting and getting
 * properties without interfering with the entity wrapper.
 */
public interface IMESChangeHistoryEntryBean extends IMESBaseChangeHistoryEntry{

    /**
     * Property for the latest change timestamp.
     */
    public static final String PROPERTY_TIMESTAMP = "timestamp";

    /**
     * @return provides the row key of the change history entry in the db.
     */
    long getAtRowKey();

    /**
     * Retrieves the changed timestamp of the change history event.
     *
     * @return the changed timestamp of the change event.
     */
    Time getTimestamp();

    /**
     * @return the identifier of the change type for the change history event.
     * <p>
     * Determines the kind of the change, e.g. create or change.
     */
    Long getChangeType();

    /**
     * @return the identifier of the data type of the changed data.
     */
    Long getDataType();

    /**
     * Provides access to the old value for a specific data type.
     *
     * @param dataType the requested data type.
     * @return the old value or <code>null</code> if not possible.
     */
    Object getOldObjectValue(short dataType);

    /**
     * Provides access to the new value for a specific data type.
     *
     * @param dataType the requested data type.
     * @return the new value or <code>null</code> if not possible.
     */
    Object getNewObjectValue(short dataType);

    /**
     * @return true if this is an entry that was created for the creation of an history owner.
     */
    boolean isAnCreationEntry();

    /**
     * @return the name for the change type
     */
    String getChangeTypeAsMeaning();



    /**
     * @return the old decimal value if the changed type is a number, null otherwise.
     */
    BigDecimal getOldDecimalValue();


    /**
     * Sets the old decimal value, if the changed type is a number.
     *
     * @param oldDecimalValue the old decimal value.
     */
    void setOldDecimalValue(BigDecimal oldDecimalValue);


    /**
     * @return the new decimal value if the changed type is a number, null otherwise.
     */
    BigDecimal getNewDecimalValue();


    /**
     * Sets the new decimal value, if the changed type is a number.
     *
     * @param newDecimalValue the new decimal value.
     */
    void setNewDecimalValue(BigDecimal newDecimalValue);
}
