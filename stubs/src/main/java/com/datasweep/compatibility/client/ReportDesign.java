// Stand-in for com.datasweep.compatibility.client.ReportDesign (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class ReportDesign extends Categorical {

    public ReportDesign(DKeyed data, Server server) {
        innerData = data;
    }

    private boolean reprintPossible;
    private boolean logExport;
    private boolean logPrintout;
    private boolean logPreview;

    public String getReportDesignName() {
        return null;
    }

    public String getReportDesignRevision() {
        return null;
    }

    private ReportDataDefinition reportDataDefinition;

    public ReportDataDefinition getReportDataDefinition() {
        return reportDataDefinition;
    }

    public void setReportDataDefinition(ReportDataDefinition reportDataDefinition) {
        this.reportDataDefinition = reportDataDefinition;
    }

    /**
     * Check-out and check-in do nothing here, so isCheckedOut stays false, unlike the platform,
     * which changes the design's check-out state.
     */
    public void checkOut(boolean keepCheckedOut) throws DatasweepException {
    }

    public void checkIn(boolean keepCheckedOut) throws DatasweepException {
    }

    public void setReprintPossible(boolean reprintPossible) {
        this.reprintPossible = reprintPossible;
    }

    public void setLogExport(boolean logExport) {
        this.logExport = logExport;
    }

    public void setLogPrintout(boolean logPrintout) {
        this.logPrintout = logPrintout;
    }

    public void setLogPreview(boolean logPreview) {
        this.logPreview = logPreview;
    }

    private int pageWidth;
    private int pageHeight;

    public int getPageWidth() {
        return pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public boolean getMarkAsReprint() {
        return false;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    private com.talvaria.operationalreporting.ReportLayoutInfo reportLayout;

    public void setReportLayout(com.talvaria.operationalreporting.ReportLayoutInfo reportLayout) {
        this.reportLayout = reportLayout;
    }

    public com.talvaria.operationalreporting.ReportLayoutInfo getReportLayout() {
        return reportLayout;
    }

    public java.util.Locale getLocale() {
        return null;
    }

    public boolean getShowPreview() {
        return false;
    }

    public boolean isCheckedOut() {
        return false;
    }

    public User getCheckedOutBy() {
        return null;
    }

    public DBInfo getDatabase() {
        return null;
    }

    public User getCurrentUser() {
        return null;
    }
}
