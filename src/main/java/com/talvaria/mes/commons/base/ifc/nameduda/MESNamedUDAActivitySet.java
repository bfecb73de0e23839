package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.ActivitySet;

/**
 * This is a static class for easy access to the named UDAs of PO type ActivitySet.
 */
public class MESNamedUDAActivitySet {
    /**
     * The named UDA X_accessPrivilege.
     */
    public static final String UDA_ACCESSPRIVILEGE = "X_accessPrivilege";
    /**
     * The named UDA X_hierarchyLevel.
     */
    public static final String UDA_HIERARCHYLEVEL = "X_hierarchyLevel";
    /**
     * The named UDA X_statusPanelActivity.
     */
    public static final String UDA_STATUSPANELACTIVITY = "X_statusPanelActivity";

    /**
     * Protected rather than private, so subclasses can still be created even though every member
     * is static.
     */
    protected MESNamedUDAActivitySet() {
        // Not implemented default protected constructor.
    }

    /**
     * Return value of named UDA X_accessPrivilege.
     * 
     * @param obj ActivitySet, get UDA of
     * 
     * @return String, value of named UDA X_accessPrivilege
     */
    public static String getAccessPrivilege(ActivitySet obj) {
        try {
            // The stored value must be a String; any other type throws ClassCastException, which
            // is wrapped below. An unset value returns null.
            return (String) obj.getUDA(UDA_ACCESSPRIVILEGE);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            // Checked and unchecked failures alike leave as a RuntimeException with the original
            // as cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_accessPrivilege.
     * 
     * @param obj ActivitySet, set UDA of
     * @param val String, value
     */
    public static void setAccessPrivilege(ActivitySet obj, String val) {
        try {
            // setUDA takes the value first and the name second; null is passed on unchanged.
            obj.setUDA(val, UDA_ACCESSPRIVILEGE);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_hierarchyLevel.
     * 
     * @param obj ActivitySet, get UDA of
     * 
     * @return String, value of named UDA X_hierarchyLevel
     */
    public static String getHierarchyLevel(ActivitySet obj) {
        try {
            // Same contract as getAccessPrivilege: String cast, failures wrapped unchecked.
            return (String) obj.getUDA(UDA_HIERARCHYLEVEL);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_hierarchyLevel.
     * 
     * @param obj ActivitySet, set UDA of
     * @param val String, value
     */
    public static void setHierarchyLevel(ActivitySet obj, String val) {
        try {
            // Same contract as setAccessPrivilege.
            obj.setUDA(val, UDA_HIERARCHYLEVEL);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_statusPanelActivity.
     * 
     * @param obj ActivitySet, get UDA of
     * 
     * @return String, value of named UDA X_statusPanelActivity
     */
    public static String getStatusPanelActivity(ActivitySet obj) {
        try {
            // String cast; a value of another type ends as a RuntimeException.
            return (String) obj.getUDA(UDA_STATUSPANELACTIVITY);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_statusPanelActivity.
     * 
     * @param obj ActivitySet, set UDA of
     * @param val String, value
     */
    public static void setStatusPanelActivity(ActivitySet obj, String val) {
        try {
            // Stores the String as given; failures are wrapped unchecked.
            obj.setUDA(val, UDA_STATUSPANELACTIVITY);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }
}
