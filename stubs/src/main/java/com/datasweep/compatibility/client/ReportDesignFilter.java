// Stand-in for com.datasweep.compatibility.client.ReportDesignFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ReportDesignFilter implements Filter {

    /**
     * The server is ignored and criterion methods record nothing, unlike the platform filter.
     */
    public ReportDesignFilter(Server server) {
    }

    private int maxRows;

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public ReportDesignFilter forReportDesignNameEqualTo(String reportDesignName) {
        return this;
    }

    public ReportDesignFilter forReportDesignRevisionEqualTo(String reportDesignRevision) {
        return this;
    }

    public ReportDesignFilter forReportDesignNameStartingWith(String prefix) {
        return this;
    }

    public ReportDesignFilter forCategoryContaining(String category) {
        return this;
    }

    public ReportDesignFilter orderByReportDesignName(boolean ascending) {
        return this;
    }
}
