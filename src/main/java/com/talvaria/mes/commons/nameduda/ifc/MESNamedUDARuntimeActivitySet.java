package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.RuntimeActivitySet;

/**
 * Static accessor for the single named UDA on a RuntimeActivitySet. Failures are rethrown as
 * RuntimeException.
 */
public class MESNamedUDARuntimeActivitySet {
    
    // Private constructor to prevent instantiation
    private MESNamedUDARuntimeActivitySet(){};
	
	public static final String UDA_BACKTRANSITIONLIST = "X_backTransitionList";
    
    /**
     * Get custom attribute value of UDA: X_backTransitionList
     * 
     * @param obj The RuntimeActivitySet object.
     * @return The value
     */
    public static String getBackTransitionList (RuntimeActivitySet obj) {
        try {
            // The value is exposed only as one String. Any list structure inside it is left to
            // callers to build and parse.
            return (String)obj.getUDA("X_backTransitionList");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_backTransitionList
     * 
     * @param obj The RuntimeActivitySet object.
     * @param val The value to set to.
     */
    public static void setBackTransitionList (RuntimeActivitySet obj, String val) {
        try {
            obj.setUDA(val, "X_backTransitionList");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

}
