// Stand-in for com.datasweep.compatibility.client.LDTemplate (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class LDTemplate {
    private String definition;

    public void refresh() throws DatasweepException {
    }

    public String getDefinition() {
        return definition;
    }
}
