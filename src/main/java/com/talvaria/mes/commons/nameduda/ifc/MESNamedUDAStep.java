package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.Step;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Static UDA accessors for a Step. X_comment and X_type share their names with the Route and
 * Report attributes, but X_type here is resolved against the "StepType" list. Every failure is
 * rethrown as RuntimeException with the cause kept.
 */
public class MESNamedUDAStep {
    
    // Private constructor to prevent instantiation
    private MESNamedUDAStep(){};
	
	public static final String UDA_COMMENT = "X_comment";
	public static final String UDA_ERPFINISH = "X_erpFinish";
	public static final String UDA_ERPPHASENUMBER = "X_erpPhaseNumber";
	public static final String UDA_ERPSTART = "X_erpStart";
	/**
	 * Must match the literal "X_type" used in the methods below.
	 */
	public static final String UDA_TYPE = "X_type";
    
    /**
     * Get custom attribute value of UDA: X_comment
     * 
     * @param obj The Step object.
     * @return The value
     */
    public static String getComment (Step obj) {
        try {
            return (String)obj.getUDA("X_comment");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_comment
     * 
     * @param obj The Step object.
     * @param val The value to set to.
     */
    public static void setComment (Step obj, String val) {
        try {
            obj.setUDA(val, "X_comment");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_erpFinish
     * 
     * @param obj The Step object.
     * @return The value
     */
    public static Long getErpFinish (Step obj) {
        try {
            // X_erpFinish and X_erpStart are held as Long. No range or ordering between start and
            // finish is enforced here.
            return (Long)obj.getUDA("X_erpFinish");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_erpFinish
     * 
     * @param obj The Step object.
     * @param val The value to set to.
     */
    public static void setErpFinish (Step obj, Long val) {
        try {
            obj.setUDA(val, "X_erpFinish");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_erpPhaseNumber
     * 
     * @param obj The Step object.
     * @return The value
     */
    public static String getErpPhaseNumber (Step obj) {
        try {
            // X_erpPhaseNumber is a String, not a number, so no numeric parsing or range check
            // happens here.
            return (String)obj.getUDA("X_erpPhaseNumber");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_erpPhaseNumber
     * 
     * @param obj The Step object.
     * @param val The value to set to.
     */
    public static void setErpPhaseNumber (Step obj, String val) {
        try {
            obj.setUDA(val, "X_erpPhaseNumber");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_erpStart
     * 
     * @param obj The Step object.
     * @return The value
     */
    public static Long getErpStart (Step obj) {
        try {
            return (Long)obj.getUDA("X_erpStart");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_erpStart
     * 
     * @param obj The Step object.
     * @param val The value to set to.
     */
    public static void setErpStart (Step obj, Long val) {
        try {
            obj.setUDA(val, "X_erpStart");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Get custom attribute value of UDA: X_type
     * 
     * @param obj The Step object.
     * @return The value
     */
    public static IMESChoiceElement getType (Step obj) {
        try {
            // The stored Long is resolved against the "StepType" list, not "ReportType", even
            // though the UDA name matches the Report attribute.
            return MESChoiceListHelper.getChoiceElement("StepType", (Long)obj.getUDA("X_type"));
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_type
     * This method returns the meaning as string.
     * 
     * @param obj The Step object.
     * @return The value as string
     */
    public static String getTypeAsMeaning (Step obj) {
        try {
            // The UDA read and the lookup run twice. A null element returns null instead of
            // throwing on getMeaning.
            return null == getType(obj) ? null : getType(obj).getMeaning();
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Get custom attribute value of UDA: X_type
     * This method returns the value as long value.
     * 
     * @param obj The Step object.
     * @return The value as long
     */
    public static Long getTypeAsValue (Step obj) {
        try {
            // Raw persisted number, with no "StepType" lookup.
            return (Long)obj.getUDA("X_type");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_type
     * 
     * @param obj The Step object.
     * @param val The value to set to.
     */
    public static void setType (Step obj, IMESChoiceElement val) {
        try {
            // Only the element's numeric value is persisted. A null element clears the attribute
            // by storing null.
            obj.setUDA( null == val ? null : val.getValue(), "X_type");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_type
     * 
     * This method takes the value as string.
     * 
     * @param obj The Step object.
     * @param val The value to set as meaning. This method looks up the corresponding
     * value as internally persisted in UDA.
     */
    public static void setTypeAsMeaning (Step obj, String val) {
        try {
            // The meaning is resolved in the "StepType" list. If no element is returned, getValue
            // throws NullPointerException, which surfaces wrapped in RuntimeException.
            obj.setUDA( null == val ? null : MESChoiceListHelper.getChoiceElement("StepType", val).getValue(), "X_type");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_type
     * This method takes the value as long value.
     * 
     * @param obj The Step object.
     * @param val The value to set to.
     */
    public static void setTypeAsValue (Step obj, Long val) {
        try {
            // The Long is stored without checking that it belongs to the "StepType" list.
            obj.setUDA(val, "X_type");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

}
