// Stand-in for com.datasweep.plantops.common.dataobjects.DReportDesign (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DReportDesign extends DKeyed {
    private String reportDesignName;
    private String layoutInfo;

    public String getReportDesignName() {
        return reportDesignName;
    }

    private String reportDesignRevision;

    public String getReportDesignRevision() {
        return reportDesignRevision;
    }

    public String getLayoutInfo() {
        return layoutInfo;
    }

    public void setLayoutInfo(String layoutInfo) {
        this.layoutInfo = layoutInfo;
    }
}
