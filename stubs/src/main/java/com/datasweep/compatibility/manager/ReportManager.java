// Stand-in for com.datasweep.compatibility.manager.ReportManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class ReportManager {
    /**
     * Ignores the design and returns a blank report.
     */
    public com.datasweep.compatibility.client.Report createReport(com.datasweep.compatibility.client.ReportDesign reportDesign) {
        return new com.datasweep.compatibility.client.Report();
    }
}
