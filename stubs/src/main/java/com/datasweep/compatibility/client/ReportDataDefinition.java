// Stand-in for com.datasweep.compatibility.client.ReportDataDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ReportDataDefinition extends Categorical {

    public DsMessages getMessagePack() {
        return null;
    }

    public ReportDataDefinitionVariable getReportDataDefinitionVariable(String name) {
        return null;
    }
}
