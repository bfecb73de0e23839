// Stand-in for com.datasweep.compatibility.client.ReportDataDefinitionVariable (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ReportDataDefinitionVariable {

    public boolean getGlobalValue() {
        return false;
    }
}
