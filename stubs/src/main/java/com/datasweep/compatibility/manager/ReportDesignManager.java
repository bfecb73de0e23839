// Stand-in for com.datasweep.compatibility.manager.ReportDesignManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class ReportDesignManager extends ObjectManager {
    /**
     * Null here, not a new report design.
     */
    public com.datasweep.compatibility.client.ReportDesign createReportDesign(String name, String revision) {
        return null;
    }
}
