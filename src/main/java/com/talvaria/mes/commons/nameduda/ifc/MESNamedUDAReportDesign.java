package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.ReportDesign;

import java.util.List;

/**
 * Static UDA accessors for a ReportDesign. Every failure, including a failed cast, is rethrown as
 * RuntimeException.
 */
public class MESNamedUDAReportDesign {
    
    // Private constructor to prevent instantiation
    private MESNamedUDAReportDesign(){};
	
	public static final String UDA_HYPERLINKTARGET = "X_hyperLinkTarget";
	public static final String UDA_SUBREPORTVARIABLENAME = "X_subReportVariableName";
	public static final String UDA_SUBREPORTS = "X_subReports";
    
    /**
     * Get custom attribute value of UDA: X_hyperLinkTarget
     * 
     * @param obj The ReportDesign object.
     * @return The value
     */
    public static String getHyperLinkTarget (ReportDesign obj) {
        try {
            return (String)obj.getUDA("X_hyperLinkTarget");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_hyperLinkTarget
     * 
     * @param obj The ReportDesign object.
     * @param val The value to set to.
     */
    public static void setHyperLinkTarget (ReportDesign obj, String val) {
        try {
            obj.setUDA(val, "X_hyperLinkTarget");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_subReportVariableName
     * 
     * @param obj The ReportDesign object.
     * @return The value
     */
    public static String getSubReportVariableName (ReportDesign obj) {
        try {
            return (String)obj.getUDA("X_subReportVariableName");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_subReportVariableName
     * 
     * @param obj The ReportDesign object.
     * @param val The value to set to.
     */
    public static void setSubReportVariableName (ReportDesign obj, String val) {
        try {
            obj.setUDA(val, "X_subReportVariableName");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    /**
     * Get custom attribute value of UDA: X_subReports
     * 
     * @param obj The ReportDesign object.
     * @return The value
     */
    public static List getSubReports (ReportDesign obj) {
        try {
            // The cast only checks that the value is a List. Element types are not checked here,
            // so a wrong element type fails later, where the caller reads the elements.
            return (List)obj.getUDA("X_subReports");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }
    
    /**
     * Sets custom attribute value of UDA: X_subReports
     * 
     * @param obj The ReportDesign object.
     * @param val The value to set to.
     */
    public static void setSubReports (ReportDesign obj, List val) {
        try {
            // The list is handed directly to setUDA. Its elements are not validated here. Null is
            // passed through.
            obj.setUDA(val, "X_subReports");
        }
        catch (Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

}
