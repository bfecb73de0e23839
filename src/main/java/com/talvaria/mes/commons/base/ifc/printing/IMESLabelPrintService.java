package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import pnuts.lang.Context;

/**
 * Service responsible for data preparation and printing (labels and reports).
 */
public interface IMESLabelPrintService extends IMESService {

	/**
	 * Method to call for each prepared print job. Data must already in context and output parameters must be provided.
	 *
	 * @param reportDefinition
	 *            (Via inheritance: Information where standard report can be found in MI.)
	 * @return Prepared and transformed report, ready for printing. Use {@link #printReport(Report, ReportConfiguration, Context, String)} to print.
	 * @throws MESException
	 *             In case of any problem occurred during report generation.
	 * @throws DatasweepException
	 *             Access to existing back-end APIs to get UDA count check, checking UDA types etc.
	 */
	public Report generateReport(ReportConfiguration reportDefinition, Context dataCtx) throws MESException, DatasweepException;

	/**
	 * @param reportToPrint
	 *            already generated report to print.
	 * @param reportDefinition
	 *            (Via inheritance: which standard report does the job belong to and what are the details for printing). Ignored, if an already generated report is printed.
	 * @param dataCtx
	 *            Context with data available during report generation (not during printing). Ignored, if an already generated report is printed.
	 * @param printerName
	 *            name of the printer to print on.
	 * @return information about the print request.
	 * @throws MESException
	 *             In case of any problem occurred during printing.
	 */
	public Response printReport(Report reportToPrint, ReportConfiguration reportDefinition, Context dataCtx, String printerName) throws MESException;

	/**
	 * Declares no checked exception, unlike generateReport and printReport, so callers need no
	 * MESException or DatasweepException handling here.
	 */
	public Report loadLabelReport(String rguid);

	/**
	 * Loads the label report with the given GUID, reprints it and returns it. The flag order here is
	 * showPreview first, then showPrintDialog.
	 */
	public Report reprint(String rguid, String printerName, boolean showPreview, boolean showPrintDialog, String jasperReportViewerPanelClass) throws MESPrintException;

	/**
	 * Reprints an already printed report and returns nothing. The two boolean flags are in the
	 * same order as in the String overload.
	 */
	public void reprint(Report printedReport, String printerName, boolean showPreview, boolean showPrintDialog, String jasperReportViewerPanelClass) throws MESPrintException;

	/**
	 * Works on an already printed report and, like loadLabelReport, declares no checked exception.
	 */
	public void rerenderReprintMarker(Report printedReport);

}
