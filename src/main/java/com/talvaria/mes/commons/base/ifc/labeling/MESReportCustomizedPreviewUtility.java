package com.talvaria.mes.commons.base.ifc.labeling;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.utility.ErrorHandling;
import com.talvaria.mes.commons.base.ifc.printing.JasperReportToolManagerEx;
import com.talvaria.operationalreporting.ReportInfo;

import java.awt.Window;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides methods to print a report after showing a customized preview of the report.
 * If the report design requests a preview, the report is shown in the configured jasper report viewer panel
 * before it is printed.
 */  
public class MESReportCustomizedPreviewUtility {
    private static final Log LOGGER = LogFactory.getLog(MESReportCustomizedPreviewUtility.class);

    /**
     * Not implemented private default constructor.
     */
    private MESReportCustomizedPreviewUtility() {
        // Not implemented private default constructor.
    }

    /**
     * Print a report with preview function. One copy is printed.
     * If the report design requests a preview, the report is previewed first.
     * 
     * @param report - the Report to print.
     * @param defaultPrinter - the default printer to print on.
     * @param showPrintDialog - if print dialog should be shown or not.
     * @param jasperReportViewerPanelClass - the jasperReportViewerPanelClass to use.
     *
     * @return the Response for the print action. 
     */
    public static Response printWithPreview(final Report report, final String defaultPrinter, final boolean showPrintDialog, final String jasperReportViewerPanelClass) {
        // Delegates with exactly one copy; all preview and error handling happens in the
        // five-argument overload.
        return printWithPreview(report, defaultPrinter, 1, showPrintDialog, jasperReportViewerPanelClass);
    }

    /**
     * Print a report with preview function.
     * If the report design requests a preview, the report is previewed first.
     * 
     * @param report - the Report to print.
     * @param defaultPrinter - the default printer to print on.
     * @param copies - the number of copies.
     * @param showPrintDialog - if print dialog should be shown or not.
     * @param jasperReportViewerPanelClass - the jasperReportViewerPanelClass to use.
     * 
     * @return the Response for the print action.
     */
    public static Response printWithPreview(final Report report, final String defaultPrinter, final int copies, final boolean showPrintDialog, final String jasperReportViewerPanelClass) {
        try {
            // Stays this default Response when the design asks for no preview, so only a preview
            // that actually ran can stop the print below.
            Response reportPreviewResponse = new Response();
            if (report.getReportDesign().getShowPreview() == true) {
                // A failed preview comes back as an error Response rather than an exception,
                // including a parent window that is not a JFrame.
                reportPreviewResponse = previewReplacementReport(report, jasperReportViewerPanelClass);
            }

            //If no error occurred during the report preview, the report is printed.
            Response printResponse;
            if (!reportPreviewResponse.isError()) {
                // Reached after the preview call has returned, so the report is never printed
                // while the preview is still being shown.
                printResponse = report.print(defaultPrinter, copies, showPrintDialog);
                return printResponse;
            } else {
                // Passes the preview error on unchanged so the caller sees why nothing was
                // printed.
                return reportPreviewResponse;
            }
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            // Any Exception, such as a null report or report design, is turned into an error
            // Response, so no Exception escapes this method.
            LOGGER.error("Exception at print with preview.", e);
            com.datasweep.compatibility.client.Error error = new com.datasweep.compatibility.client.Error(report, e);
            return new Response(error);
        }
    }

    /**
     * Preview a report. In this case the preview report contains the replacement label content.
     */
    private static Response previewReplacementReport(final Report reprintReport, final String jasperReportViewerPanelClass) {
        try {
            // Missing report info is raised as error "8072" and ends up as an error Response from
            // the catch below.
            if (null == reprintReport.getReportInfo()) {
                throw ErrorHandling.createDatasweepException(reprintReport, "8072", null);
            }
            final ReportInfo reportInfo = reprintReport.getReportInfo();

            // The parent of the active form must be a JFrame, because viewReport rejects any other
            // window.
            final Window parent = Report.getParentOfForm(reprintReport.getActiveForm());

            previewReportReplacementJasperReportToolManager(reprintReport.getServerImpl(), reportInfo, parent, jasperReportViewerPanelClass);

            // Written only after the viewer has returned; this Response becomes the preview result
            // that decides whether printing goes ahead.
            return reprintReport.createHistoryEntry(3);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            LOGGER.error("Exception at print with preview.", e);
            com.datasweep.compatibility.client.Error error = new com.datasweep.compatibility.client.Error(reprintReport, e);
            return new Response(error);
        }
    }

    /**
     * Shows the report info in the viewer without exit-on-close and with the default locale; its
     * internal representation must be a JasperPrint, or the cast throws.
     */
    private static void previewReportReplacementJasperReportToolManager(final ServerImpl srv,
        final ReportInfo rptPrintoutInfo, final Window parent, final String jasperReportViewerPanelClass) {
        // Runs before the internal representation is read below.
        JasperReportToolManagerEx.updateReportInfo(rptPrintoutInfo);

        MESReportToolViewer.viewReport(srv, parent,
            (JasperPrint) rptPrintoutInfo.getInternalRepresentation(), false, null, jasperReportViewerPanelClass); 
    }

}
