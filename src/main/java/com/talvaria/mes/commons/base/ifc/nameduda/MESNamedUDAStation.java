package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Station;

/** Named UDA accessors for {@link Station}. */
public class MESNamedUDAStation {
    /** To prevent instantiation. */
    protected MESNamedUDAStation() {
        // Protected rather than private, so subclasses and classes in this package can still
        // construct it; every member is static.
        super();
    }
    
    /** The UDA accessPrivilege. */
    public static final String UDA_ACCESSPRIVILEGE = "X_accessPrivilege";
    
    /** The SQL name of accessPrivilege. */
    public static final String SQL_UDA_ACCESSPRIVILEGE = "X_accessPrivilege_98";
    
    /**
     * Get the value of the UDA accessPrivilege.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static AccessPrivilege getAccessPrivilege(final Station obj) {
        try {
            // Catching Exception wraps a ClassCastException as well. This differs from the Route
            // and ReportDesign accessors, which let it through unwrapped.
            return (AccessPrivilege) obj.getUDA(UDA_ACCESSPRIVILEGE);
        } catch (Exception ex) {
            // The single-argument constructor makes the wrapper's message the cause's toString().
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA accessPrivilege.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setAccessPrivilege(final Station obj, final AccessPrivilege val) {
        try {
            // Value first, UDA name second. A null val is passed through unchanged.
            obj.setUDA(val, UDA_ACCESSPRIVILEGE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA barcode. */
    /** Barcode der Station */
    public static final String UDA_BARCODE = "X_barcode";
    
    /** The SQL name of barcode. */
    public static final String SQL_UDA_BARCODE = "X_barcode_S";
    
    /**
     * Get the value of the UDA barcode.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getBarcode(final Station obj) {
        try {
            return (String) obj.getUDA(UDA_BARCODE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA barcode.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setBarcode(final Station obj, final String val) {
        try {
            obj.setUDA(val, UDA_BARCODE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
