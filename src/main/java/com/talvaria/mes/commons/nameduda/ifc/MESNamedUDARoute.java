package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.Route;

/**
 * Static UDA accessors for a Route. X_comment has the same name as the Step attribute in
 * MESNamedUDAStep but is read from Route objects only. Failures are rethrown as RuntimeException.
 */
public class MESNamedUDARoute {
    
    // Private constructor to prevent instantiation
    private MESNamedUDARoute(){};
	
	public static final String UDA_COMMENT = "X_comment";
	public static final String UDA_METHOD = "X_method";
	public static final String UDA_METHODDESCRIPTION = "X_methodDescription";
    
    /**
     * Get custom attribute value of UDA: X_comment
     * 
     * @param obj The Route object.
     * @return The value
     */
    public static String getComment (Route obj) {
        try {
            // A stored value that is not a String fails the cast and is rethrown wrapped. Null
            // passes through.
            return (String)obj.getUDA("X_comment");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_comment
     * 
     * @param obj The Route object.
     * @param val The value to set to.
     */
    public static void setComment (Route obj, String val) {
        try {
            obj.setUDA(val, "X_comment");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_method
     * 
     * @param obj The Route object.
     * @return The value
     */
    public static String getMethod (Route obj) {
        try {
            return (String)obj.getUDA("X_method");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_method
     * 
     * @param obj The Route object.
     * @param val The value to set to.
     */
    public static void setMethod (Route obj, String val) {
        try {
            obj.setUDA(val, "X_method");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_methodDescription
     * 
     * @param obj The Route object.
     * @return The value
     */
    public static String getMethodDescription (Route obj) {
        try {
            return (String)obj.getUDA("X_methodDescription");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_methodDescription
     * 
     * @param obj The Route object.
     * @param val The value to set to.
     */
    public static void setMethodDescription (Route obj, String val) {
        try {
            obj.setUDA(val, "X_methodDescription");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

}
