package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

/**
 * Static UDA accessors for a RuntimeActivitySetStep. Every failure, including a cast of a stored
 * value of the wrong type, is rethrown as RuntimeException.
 */
public class MESNamedUDARuntimeActivitySetStep {
    
    // Private constructor to prevent instantiation
    private MESNamedUDARuntimeActivitySetStep(){};
	
	public static final String UDA_NAVIAUTOMATIC = "X_naviAutomatic";
	public static final String UDA_NAVIDETAILINFOTEXT = "X_naviDetailInfoText";
	public static final String UDA_RTOPERATIONKEY = "X_rtOperationKey";
    
    /**
     * Get custom attribute value of UDA: X_naviAutomatic
     * 
     * @param obj The RuntimeActivitySetStep object.
     * @return The value
     */
    public static Long getNaviAutomatic (RuntimeActivitySetStep obj) {
        try {
            // Read as a Long rather than a Boolean. No mapping to true or false happens here, and
            // a stored Integer would fail this cast.
            return (Long)obj.getUDA("X_naviAutomatic");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_naviAutomatic
     * 
     * @param obj The RuntimeActivitySetStep object.
     * @param val The value to set to.
     */
    public static void setNaviAutomatic (RuntimeActivitySetStep obj, Long val) {
        try {
            // Any Long, including null, is stored without a range check.
            obj.setUDA(val, "X_naviAutomatic");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_naviDetailInfoText
     * 
     * @param obj The RuntimeActivitySetStep object.
     * @return The value
     */
    public static String getNaviDetailInfoText (RuntimeActivitySetStep obj) {
        try {
            return (String)obj.getUDA("X_naviDetailInfoText");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_naviDetailInfoText
     * 
     * @param obj The RuntimeActivitySetStep object.
     * @param val The value to set to.
     */
    public static void setNaviDetailInfoText (RuntimeActivitySetStep obj, String val) {
        try {
            obj.setUDA(val, "X_naviDetailInfoText");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_rtOperationKey
     * 
     * @param obj The RuntimeActivitySetStep object.
     * @return The value
     */
    public static Long getRtOperationKey (RuntimeActivitySetStep obj) {
        try {
            // The cast requires a stored Long exactly. An Integer or String value throws
            // ClassCastException, which is rethrown wrapped.
            return (Long)obj.getUDA("X_rtOperationKey");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_rtOperationKey
     * 
     * @param obj The RuntimeActivitySetStep object.
     * @param val The value to set to.
     */
    public static void setRtOperationKey (RuntimeActivitySetStep obj, Long val) {
        try {
            obj.setUDA(val, "X_rtOperationKey");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

}
