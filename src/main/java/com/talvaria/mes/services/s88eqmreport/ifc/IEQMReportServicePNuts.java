/*
 * Script-facing counterpart of the report service. Its single method takes the same arguments with
 * an untyped List and returns a Response rather than an IMESReport.
 */
package com.talvaria.mes.services.s88eqmreport.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * <b>Pseudo interface for IEQMReportService.</b>
 * </p>
 */

public interface IEQMReportServicePNuts extends IMESServicePNuts {

    Response createEQMLogbookReport(IMESS88Equipment s88Equipment, List logbookEntryList, Date dateFrom, Date dateTo, String designName, boolean isLoggedInUserDesigner);

}
