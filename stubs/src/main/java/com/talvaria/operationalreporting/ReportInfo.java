// Stand-in for com.talvaria.operationalreporting.ReportInfo (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public class ReportInfo {
    private Object internalRepresentation;
    private String reportAsXml;
    private int noOfPages;
    public Object getInternalRepresentation() {
        return internalRepresentation;
    }
    public void setInternalRepresentation(Object internalRepresentation) {
        this.internalRepresentation = internalRepresentation;
    }
    public String getReportAsXml() {
        return reportAsXml;
    }
    public void setReportAsXml(String reportAsXml) {
        this.reportAsXml = reportAsXml;
    }
    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
    }

    private String reportName;
    public ReportInfo() {
    }
    public ReportInfo(String reportName, String reportAsXml) {
        this.reportName = reportName;
        this.reportAsXml = reportAsXml;
    }
}
