package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Static accessors for the named user-defined attributes (UDAs) on a Report. Every getter and
 * setter wraps any exception from the UDA call, or from the cast, in an unchecked RuntimeException
 * with the original as its cause, so callers need no throws clause. The class cannot be
 * instantiated.
 */
public class MESNamedUDAReport {
	
    // Private constructor to prevent instantiation
    private MESNamedUDAReport(){};

	/**
	 * The constants repeat the UDA names that the methods below use as string literals. Renaming
	 * an attribute means changing both the constant and every literal, or the two will point at
	 * different attributes.
	 */
	public static final String UDA_BATCH = "X_batch";
	public static final String UDA_LABELID = "X_labelId";
	public static final String UDA_LABELIDENTIFIER = "X_labelIdentifier";
	public static final String UDA_LABELTYPE = "X_labelType";
	public static final String UDA_ORDERNUMBER = "X_orderNumber";
	public static final String UDA_ORDERSTEPNUMBER = "X_orderStepNumber";
	public static final String UDA_SCALEIDENTIFIER = "X_scaleIdentifier";
	public static final String UDA_SUBLOT = "X_sublot";
	public static final String UDA_TYPE = "X_type";
	public static final String UDA_WORKCENTERNAME = "X_workCenterName";
    
    /**
     * Get custom attribute value of UDA: X_batch
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static Batch getBatch (Report obj) {
        try {
            // If the stored value is not a Batch, the cast throws ClassCastException, which is
            // wrapped below like any other failure. A null stored value passes the cast and is
            // returned as null.
            return (Batch)obj.getUDA("X_batch");
        }
        catch (Exception e) {
            // The cause is kept so the original UDA or cast failure stays visible in the stack
            // trace.
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_batch
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setBatch (Report obj, Batch val) {
        try {
            obj.setUDA(val, "X_batch");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_labelId
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static String getLabelId (Report obj) {
        try {
            return (String)obj.getUDA("X_labelId");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_labelId
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setLabelId (Report obj, String val) {
        try {
            obj.setUDA(val, "X_labelId");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_labelIdentifier
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static String getLabelIdentifier (Report obj) {
        try {
            return (String)obj.getUDA("X_labelIdentifier");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_labelIdentifier
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setLabelIdentifier (Report obj, String val) {
        try {
            obj.setUDA(val, "X_labelIdentifier");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Get custom attribute value of UDA: X_labelType
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static IMESChoiceElement getLabelType (Report obj) {
        try {
            // X_labelType is persisted as a Long choice value, not as the element itself. It is
            // resolved against the "LabelType" choice list on every read.
            return MESChoiceListHelper.getChoiceElement("LabelType", (Long)obj.getUDA("X_labelType"));
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_labelType
     * This method returns the meaning as string.
     * 
     * @param obj The Report object.
     * @return The value as string
     */
    public static String getLabelTypeAsMeaning (Report obj) {
        try {
            // getLabelType runs twice, so the UDA read and the choice-list lookup both happen
            // twice per call. A null element gives null instead of a NullPointerException on
            // getMeaning.
            return null == getLabelType(obj) ? null : getLabelType(obj).getMeaning();
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Get custom attribute value of UDA: X_labelType
     * This method returns the value as long value.
     * 
     * @param obj The Report object.
     * @return The value as long
     */
    public static Long getLabelTypeAsValue (Report obj) {
        try {
            // Returns the persisted number as stored, without consulting the "LabelType" list.
            return (Long)obj.getUDA("X_labelType");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_labelType
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setLabelType (Report obj, IMESChoiceElement val) {
        try {
            // A null element stores null in the UDA; otherwise only the element's numeric value is
            // persisted.
            obj.setUDA( null == val ? null : val.getValue(), "X_labelType");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_labelType
     * 
     * This method takes the value as string.
     * 
     * @param obj The Report object.
     * @param val The value to set as meaning. This method looks up the corresponding
     * value as internally persisted in UDA.
     */
    public static void setLabelTypeAsMeaning (Report obj, String val) {
        try {
            // The meaning is looked up in the "LabelType" list. If no element is returned for it,
            // getValue throws NullPointerException, which surfaces wrapped in RuntimeException. A
            // null meaning stores null.
            obj.setUDA( null == val ? null : MESChoiceListHelper.getChoiceElement("LabelType", val).getValue(), "X_labelType");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_labelType
     * This method takes the value as long value.
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setLabelTypeAsValue (Report obj, Long val) {
        try {
            // The Long is stored without checking that it belongs to the "LabelType" list.
            obj.setUDA(val, "X_labelType");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_orderNumber
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static String getOrderNumber (Report obj) {
        try {
            return (String)obj.getUDA("X_orderNumber");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_orderNumber
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setOrderNumber (Report obj, String val) {
        try {
            obj.setUDA(val, "X_orderNumber");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_orderStepNumber
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static String getOrderStepNumber (Report obj) {
        try {
            return (String)obj.getUDA("X_orderStepNumber");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_orderStepNumber
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setOrderStepNumber (Report obj, String val) {
        try {
            obj.setUDA(val, "X_orderStepNumber");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_scaleIdentifier
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static String getScaleIdentifier (Report obj) {
        try {
            return (String)obj.getUDA("X_scaleIdentifier");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_scaleIdentifier
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setScaleIdentifier (Report obj, String val) {
        try {
            obj.setUDA(val, "X_scaleIdentifier");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_sublot
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static Sublot getSublot (Report obj) {
        try {
            // A stored value that is not a Sublot fails the cast and is rethrown wrapped. Null is
            // returned as null.
            return (Sublot)obj.getUDA("X_sublot");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_sublot
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setSublot (Report obj, Sublot val) {
        try {
            obj.setUDA(val, "X_sublot");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Get custom attribute value of UDA: X_type
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static IMESChoiceElement getType (Report obj) {
        try {
            // On a Report, X_type is resolved against the "ReportType" list. MESNamedUDAStep uses
            // the same UDA name with the "StepType" list, so values are only meaningful for the
            // object type they were written on.
            return MESChoiceListHelper.getChoiceElement("ReportType", (Long)obj.getUDA("X_type"));
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_type
     * This method returns the meaning as string.
     * 
     * @param obj The Report object.
     * @return The value as string
     */
    public static String getTypeAsMeaning (Report obj) {
        try {
            // Both getType calls repeat the UDA read and the lookup. A null element yields null.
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
     * @param obj The Report object.
     * @return The value as long
     */
    public static Long getTypeAsValue (Report obj) {
        try {
            // Raw persisted number, with no "ReportType" lookup.
            return (Long)obj.getUDA("X_type");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_type
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setType (Report obj, IMESChoiceElement val) {
        try {
            // Only the element's value is persisted. Null stores null.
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
     * @param obj The Report object.
     * @param val The value to set as meaning. This method looks up the corresponding
     * value as internally persisted in UDA.
     */
    public static void setTypeAsMeaning (Report obj, String val) {
        try {
            // An unresolved meaning makes getValue throw NullPointerException, which is rethrown
            // wrapped.
            obj.setUDA( null == val ? null : MESChoiceListHelper.getChoiceElement("ReportType", val).getValue(), "X_type");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_type
     * This method takes the value as long value.
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setTypeAsValue (Report obj, Long val) {
        try {
            // Stored without checking membership in the "ReportType" list.
            obj.setUDA(val, "X_type");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_workCenterName
     * 
     * @param obj The Report object.
     * @return The value
     */
    public static String getWorkCenterName (Report obj) {
        try {
            return (String)obj.getUDA("X_workCenterName");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_workCenterName
     * 
     * @param obj The Report object.
     * @param val The value to set to.
     */
    public static void setWorkCenterName (Report obj, String val) {
        try {
            obj.setUDA(val, "X_workCenterName");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

}
