package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ReportDesign;

import java.util.List;

/** Named UDA accessors for {@link ReportDesign}. */
public class MESNamedUDAReportDesign {
    /** To prevent instantiation. */
    protected MESNamedUDAReportDesign() {
        // Protected rather than private, so subclasses and classes in this package can still
        // construct it; every member is static.
        super();
    }
    
    /** The UDA hyperLinkTarget. */
    /** The hyperlink target for the current report. */
    public static final String UDA_HYPERLINKTARGET = "X_hyperLinkTarget";
    
    /** The SQL name of hyperLinkTarget. */
    public static final String SQL_UDA_HYPERLINKTARGET = "X_hyperLinkTarget_S";
    
    /**
     * Get the value of the UDA hyperLinkTarget.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getHyperLinkTarget(final ReportDesign obj) {
        try {
            // getUDA returns Object. A stored value that is not a String fails this cast with a
            // ClassCastException, which reaches the caller unwrapped because the catch handles
            // only DatasweepException.
            return (String) obj.getUDA(UDA_HYPERLINKTARGET);
        } catch (DatasweepException ex) {
            // Wraps the checked DatasweepException so callers need no throws clause. With the
            // single-argument constructor, the wrapper's message is the cause's toString().
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA hyperLinkTarget.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setHyperLinkTarget(final ReportDesign obj, final String val) {
        try {
            // setUDA takes the value first and the UDA name second. Both are Strings here, so a
            // swapped pair would still compile.
            obj.setUDA(val, UDA_HYPERLINKTARGET);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA messagePack. */
    /** The corresponding messages (RT-messages) for the current report. */
    public static final String UDA_MESSAGEPACK = "X_messagePack";
    
    /** The SQL name of messagePack. */
    public static final String SQL_UDA_MESSAGEPACK = "X_messagePack_20";
    
    /**
     * Get the value of the UDA messagePack.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static DsMessages getMessagePack(final ReportDesign obj) {
        try {
            // The same cast rule applies: a non-DsMessages value throws an unwrapped
            // ClassCastException.
            return (DsMessages) obj.getUDA(UDA_MESSAGEPACK);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA messagePack.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setMessagePack(final ReportDesign obj, final DsMessages val) {
        try {
            obj.setUDA(val, UDA_MESSAGEPACK);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA subReportVariableName. */
    public static final String UDA_SUBREPORTVARIABLENAME = "X_subReportVariableName";
    
    /** The SQL name of subReportVariableName. */
    public static final String SQL_UDA_SUBREPORTVARIABLENAME = "X_subReportVariableName_S";
    
    /**
     * Get the value of the UDA subReportVariableName.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getSubReportVariableName(final ReportDesign obj) {
        try {
            return (String) obj.getUDA(UDA_SUBREPORTVARIABLENAME);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA subReportVariableName.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setSubReportVariableName(final ReportDesign obj, final String val) {
        try {
            obj.setUDA(val, UDA_SUBREPORTVARIABLENAME);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA subReports. */
    /** Subreports for a given report. */
    public static final String UDA_SUBREPORTS = "X_subReports";
    
    /** The SQL name of subReports. */
    public static final String SQL_UDA_SUBREPORTS = "X_subReports_117";
    
    /**
     * Get the value of the UDA subReports.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static List<ReportDesign> getSubReports(final ReportDesign obj) {
        try {
            // Unchecked cast: at runtime only the List type is checked, not the elements. An
            // element that is not a ReportDesign fails only when it is later read as one.
            return (List<ReportDesign>) obj.getUDA(UDA_SUBREPORTS);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA subReports.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setSubReports(final ReportDesign obj, final List<ReportDesign> val) {
        try {
            // The accessor uses UDA_SUBREPORTS, never the SQL_ name; the SQL_ constants play no
            // part in reading or writing.
            obj.setUDA(val, UDA_SUBREPORTS);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex);
        }
    }
}
