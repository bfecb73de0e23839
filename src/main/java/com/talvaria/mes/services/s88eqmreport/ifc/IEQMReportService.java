/*
 * Contract for the equipment report service: one method builds a logbook report for an equipment
 * from entries, a date range and a design name. Constants build design-name prefixes from the
 * message pack name.
 */
package com.talvaria.mes.services.s88eqmreport.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Date;
import java.util.List;

/**
 * 
 * <p>
 * <b>Equipment (EQM) Report Service.</b>
 * </p>
 */
public interface IEQMReportService extends IMESService {

    final String MSG_PACK_NAME = "PS-EQMReport";

    /* design keys */
    final String EQM_REPORT_DESIGN_PREFIX = MSG_PACK_NAME + "-";

    /**
     * Resolves to "PS-EQMReport-Logbook-".
     */
    final String EQM_LOGBOOK_REPORT_NAME_PREFIX = EQM_REPORT_DESIGN_PREFIX + "Logbook-";

    final String DEFAULT_EQM_REPORT_DESIGN_NAME = "Main";

    /**
     * The flag passes whether the logged-in user is a designer.
     */
    IMESReport createEQMLogbookReport(IMESS88Equipment s88Equipment, List<IEqmLogbookEntry> logbookEntryList, Date dateFrom, Date dateTo, String designName, boolean isLoggedInUserDesigner);

}
