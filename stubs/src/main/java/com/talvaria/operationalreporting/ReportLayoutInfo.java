// Stand-in for com.talvaria.operationalreporting.ReportLayoutInfo (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public class ReportLayoutInfo {

    private String reportName;

    private String layout;

    public ReportLayoutInfo(String reportName, String layout) {
        this.reportName = reportName;
        this.layout = layout;
    }

    public String getReportAsXml() {
        return layout;
    }

    public String getSaveable() {
        return layout;
    }
    public void setReportAsXml(String reportAsXml) {
        this.layout = reportAsXml;
    }

    private boolean changed;

    private String reportDescription;

    public boolean hasChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public String getReportDescription() {
        return reportDescription;
    }
}
