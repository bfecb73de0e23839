// Stand-in for com.datasweep.plantops.common.dataobjects.DReportDataDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DReportDataDefinition extends DKeyed {

    private String reportDataDefinitionName;

    public String getReportDataDefinitionName() {
        return reportDataDefinitionName;
    }

    private String reportDataDefinitionRevision;

    public String getReportDataDefinitionRevision() {
        return reportDataDefinitionRevision;
    }
}
