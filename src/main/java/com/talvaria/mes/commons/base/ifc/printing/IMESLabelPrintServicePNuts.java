/*
 * Declares the scripting-facing form of the label print operations. Every method returns a
 * Response, including generateReport and loadLabelReport, which return a Report in
 * IMESLabelPrintService. No method declares checked exceptions.
 */
package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import pnuts.lang.Context;

public interface IMESLabelPrintServicePNuts extends IMESServicePNuts {

    public Response printReport(Report reportToPrint, ReportConfiguration reportDefinition, Context dataCtx,
	    String printerName);

    public Response generateReport(ReportConfiguration reportDefinition, Context dataCtx);

    public Response loadLabelReport(String rguid);

    /**
     * The two reprint overloads differ only in naming the report by GUID or passing it already
     * loaded; the flags come in the order showPreview, then showPrintDialog.
     */
    public Response reprint(String rguid, String printerName, boolean showPreview, boolean showPrintDialog, String jasperReportViewerPanelClass);

    public Response reprint(Report printedReport, String printerName, boolean showPreview, boolean showPrintDialog, String jasperReportViewerPanelClass);

    public Response rerenderReprintMarker(Report printedReport);

}
