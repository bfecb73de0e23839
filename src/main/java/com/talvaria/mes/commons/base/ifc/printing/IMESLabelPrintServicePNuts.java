package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import pnuts.lang.Context;

/**
 * Script-facing counterpart of IMESLabelPrintService. Every method returns a Response instead of a
 * Report or void, and none declares a checked exception.
 */
public interface IMESLabelPrintServicePNuts extends IMESServicePNuts {

    public Response printReport(Report reportToPrint, ReportConfiguration reportDefinition, Context dataCtx,
	    String job);

    public Response generateReport(ReportConfiguration reportDefinition, Context dataCtx);

    public Response loadLabelReport(String labelDesignSite);

    public Response reprint(String reportInstID, String printer, boolean checkIfExpired, boolean ifNotExistsThenRegenerate, String label);

    public Response reprint(Report printedReport, String printerName, boolean showMarker, boolean isOneTimeUseReportInst, String label);

    public Response rerenderReprintMarker(Report printedReport);

}
