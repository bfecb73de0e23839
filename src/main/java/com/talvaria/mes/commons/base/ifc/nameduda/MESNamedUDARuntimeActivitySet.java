package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;

/** Named UDA accessors for {@link RuntimeActivitySet}. */
public class MESNamedUDARuntimeActivitySet {
    /** To prevent instantiation. */
    protected MESNamedUDARuntimeActivitySet() {
        // Protected rather than private, so subclasses and classes in this package can still
        // construct it; every member is static.
        super();
    }
    
    /** The UDA backTransitionList. */
    public static final String UDA_BACKTRANSITIONLIST = "X_backTransitionList";
    
    /** The SQL name of backTransitionList. */
    public static final String SQL_UDA_BACKTRANSITIONLIST = "X_backTransitionList_S";
    
    /**
     * Get the value of the UDA backTransitionList.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getBackTransitionList(final RuntimeActivitySet obj) {
        try {
            // A non-String value throws a ClassCastException that is not wrapped, because only
            // DatasweepException is caught.
            return (String) obj.getUDA(UDA_BACKTRANSITIONLIST);
        } catch (DatasweepException ex) {
            // Keeps the original message text as the wrapper's message and the exception as its
            // cause.
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Set the value of the UDA backTransitionList.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setBackTransitionList(final RuntimeActivitySet obj, final String val) {
        try {
            // Value first, UDA name second. A null val is passed through unchanged.
            obj.setUDA(val, UDA_BACKTRANSITIONLIST);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /** The UDA deviceIdentifier. */
    public static final String UDA_DEVICEIDENTIFIER = "X_deviceIdentifier";
    
    /** The SQL name of deviceIdentifier. */
    public static final String SQL_UDA_DEVICEIDENTIFIER = "X_deviceIdentifier_S";
    
    /**
     * Get the value of the UDA deviceIdentifier.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getDeviceIdentifier(final RuntimeActivitySet obj) {
        try {
            return (String) obj.getUDA(UDA_DEVICEIDENTIFIER);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Set the value of the UDA deviceIdentifier.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setDeviceIdentifier(final RuntimeActivitySet obj, final String val) {
        try {
            obj.setUDA(val, UDA_DEVICEIDENTIFIER);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
