// Stand-in for com.datasweep.compatibility.client.ReportFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ReportFilter implements Filter {

    public ReportFilter forGuidStartingEqualTo(String guid) {
        return this;
    }

    public ReportFilter forReportDesignKeyEqualTo(long key) {
        return this;
    }
}
