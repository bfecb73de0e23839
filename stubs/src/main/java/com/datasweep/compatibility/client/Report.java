// Stand-in for com.datasweep.compatibility.client.Report (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Report extends Categorical {

    private com.talvaria.operationalreporting.ReportDataSet reportDataSet;

    public void setReportDataSet(com.talvaria.operationalreporting.ReportDataSet reportDataSet) {
        this.reportDataSet = reportDataSet;
    }

    public com.talvaria.operationalreporting.ReportDataSet getReportDataSet() {
        return reportDataSet;
    }

    /**
     * Generating and printing here produce nothing and return an empty Response, whereas the
     * platform renders and outputs the report.
     */
    public Response generate() {
        return new Response();
    }

    public int getNoOfPages() {
        return 0;
    }

    public Response appendReport(Report report) {
        return new Response();
    }

    public ReportDesign getReportDesign() {
        return null;
    }

    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Response print(String printerName, int copies, boolean showPrinterDialog) {
        return new Response();
    }

    public Response print(String printerName, boolean showPrinterDialog) {
        return new Response();
    }

    public boolean isPersistent() {
        return false;
    }

    public Station getRuntimeStation() {
        return null;
    }

    public User getCurrentUser() {
        return null;
    }

    public java.util.Locale getLocale() {
        return null;
    }

    public String getGuid() {
        return null;
    }

    public com.talvaria.operationalreporting.ReportInfo getReportInfo() {
        return null;
    }

    public static java.awt.Window getParentOfForm(com.datasweep.compatibility.ui.Form form) {
        return form == null ? null : javax.swing.SwingUtilities.getWindowAncestor(form);
    }

    public com.datasweep.compatibility.ui.Form getActiveForm() {
        return null;
    }

    public Response createHistoryEntry(int reportKind) {
        return new Response();
    }

    public String getOriginalGuid() {
        return null;
    }

    public java.util.List<Report> getReportHistories() {
        return new java.util.ArrayList<>();
    }

    public int getReportKind() {
        return 0;
    }

    public String getPrintedByUser() {
        return null;
    }

    public String getPrintedOnStation() {
        return null;
    }

    public Response printWithPreview(String printerName, boolean showPrinterDialog) {
        return new Response();
    }
}
