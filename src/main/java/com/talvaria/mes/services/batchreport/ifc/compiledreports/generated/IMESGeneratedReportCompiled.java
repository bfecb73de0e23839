package com.talvaria.mes.services.batchreport.ifc.compiledreports.generated;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * IMESGeneratedReportCompiled - Generated interface ReportCompiled
 * Stores the compiled reports/template in the database. It may be linked to a ReportDesign and/or a User
 * for further filtering.
 */
public interface IMESGeneratedReportCompiled extends IMESATObject {

    /**
     * The definition name ties this interface to its application table. The SQL_COL_NAME constants
     * below must match that table's columns, since renaming a property does not rename its column.
     */
    public static final String ATDEFINITION_NAME = "X_ReportCompiled";
    /**
     * The table name is the definition name with an "AT_" prefix: "X_ReportCompiled" gives
     * "AT_X_ReportCompiled". The compiledReport column holds raw .jasper bytes. A null
     * reportDesign makes the template usable for every design, and a set user marks a per-user
     * override.
     */
    public static final String SQL_TABLE_NAME = "AT_X_ReportCompiled";

// --- attribute compiledReport ----------------------------------------------

    /**
     * The name of the compiledReport property.
     */
    public static final String PROP_NAME_COMPILEDREPORT = "compiledReport";

    /**
     * The SQL column name for compiledReport.
     */
    public static final String SQL_COL_NAME_COMPILEDREPORT = "X_compiledReport_B";

    /**
     * Gets the compiled report.
     * <p/>
     * The compiled report itself as blob (.jasper-file content).
     * @return the value of attribute compiledReport
     */
    public byte[] getCompiledReport();

    /**
     * Sets the compiled report.
     * <p/>
     * The compiled report itself as blob (.jasper-file content).
     * @param value    the new value for attribute compiledReport
     */
    public void setCompiledReport(byte[] value);

// --- attribute reportDesign ------------------------------------------------

    /**
     * The name of the reportDesign property.
     */
    public static final String PROP_NAME_REPORTDESIGN = "reportDesign";

    /**
     * The SQL column name for reportDesign.
     */
    public static final String SQL_COL_NAME_REPORTDESIGN = "X_reportDesign_117";

    /**
     * Gets the report design.
     * <p/>
     * The optional reference the a report design, which is a template where the data populated into.
     * <p/>
     * If none is given, the compiled report can be used for all designs.
     * @return the value of attribute reportDesign
     */
    public ReportDesign getReportDesign();

    /**
     * Sets the report design.
     * <p/>
     * The optional reference the a report design, which is a template where the data populated into.
     * <p/>
     * If none is given, the compiled report can be used for all designs.
     * @param value    the new value for attribute reportDesign
     */
    public void setReportDesign(ReportDesign value);

// --- attribute user --------------------------------------------------------

    /**
     * The name of the user property.
     */
    public static final String PROP_NAME_USER = "user";

    /**
     * The SQL column name for user.
     */
    public static final String SQL_COL_NAME_USER = "X_user_48";

    /**
     * Gets the user.
     * <p/>
     * The optional user, whose default template of some design is overwritten.
     * <p/>
     * This way, each user may have his own template.
     * @return the value of attribute user
     */
    public User getUser();

    /**
     * Sets the user.
     * <p/>
     * The optional user, whose default template of some design is overwritten.
     * <p/>
     * This way, each user may have his own template.
     * @param value    the new value for attribute user
     */
    public void setUser(User value);

}
