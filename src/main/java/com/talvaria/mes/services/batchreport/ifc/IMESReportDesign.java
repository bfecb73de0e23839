package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

/**
 *
 * An instance of MesReportDesign contains additional
 *
 * parameters accepted during the generation of reports via
 *
 * Report.
 */

public interface IMESReportDesign extends IDestructible {

    /**
     * Names of the default report parameters. A template reads each one by this exact string, so
     * the values must not change.
     */
    String DEFAULT_PAR_DESIGN = "DESIGN";
    String DEFAULT_PAR_DATABASE_INFO = "DATABASE";
    String DEFAULT_PAR_DATABASE_NAME = "DATABASE_NAME";
    String DEFAULT_PAR_STATION = "STATION";
    String DEFAULT_PAR_WORKCENTER = "WORKCENTER";
    String DEFAULT_PAR_ROOM = "ROOM";
    String DEFAULT_PAR_USER = "USER";
    String DEFAULT_PAR_DATE = "DATE";
    /**
     * Server and client date-time variants, each in a plain, SHORT and FULL form.
     */
    String DEFAULT_PAR_DATETIME_SERVER = "DATETIME_SERVER";
    String DEFAULT_PAR_DATETIME_SERVER_SHORT = "DATETIME_SERVER_SHORT";
    String DEFAULT_PAR_DATETIME_SERVER_FULL = "DATETIME_SERVER_FULL";
    String DEFAULT_PAR_DATETIME_CLIENT = "DATETIME_CLIENT";
    String DEFAULT_PAR_DATETIME_CLIENT_SHORT = "DATETIME_CLIENT_SHORT";
    String DEFAULT_PAR_DATETIME_CLIENT_FULL = "DATETIME_CLIENT_FULL";
    /**
     * Date format parameters. Unlike the names above, they carry no DEFAULT_ prefix, and
     * DATE_FORMAT_OF_SIGNATURE has no PAR_ prefix either.
     */
    String PAR_DATE_FORMAT_ALONE = "DATE_FORMAT_ALONE";
    String PAR_DATE_FORMAT_FULL = "DATE_FORMAT_FULL";
    String PAR_DATE_FORMAT_FULL_WITHOUT_SECS = "DATE_FORMAT_FULL_WITHOUT_SECS";
    String DATE_FORMAT_OF_SIGNATURE = "DATE_FORMAT_OF_SIGNATURE";
    String DEFAULT_PAR_RW_LOGO = "RW_LOGO";

    String getName();

    /**
     *
     * All symbolic links referenced within the report template are directed to that *.html file.
     */
    String getHyperLinkTarget();

    void setHyperLinkTarget(String theHyperLinkTarget);

    /**
     * Subreports are held as ReportDesign objects, and getSubReportVariableName names the variable
     * that holds the current one.
     */
    List<ReportDesign> getSubReports();

    void setSubReports(List<ReportDesign> theSubReports);

    /**
     * Returns the name of the variable holding the current sub-report.
     *
     * @return the variable
     */
    String getSubReportVariableName();

    /**
     * Sets the name of the variable holding the current sub-report.
     *
     * @param theSubReportId
     *            the variable
     */
    void setSubReportVariableName(String theSubReportId);

    DsMessages getMessagePack();
}
