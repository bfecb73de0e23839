// Stand-in for com.datasweep.compatibility.client.STADefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;

import java.util.ArrayList;

public class STADefinition {

    public List<STADefinitionItem> getSTADefinitionItems() {
        return new ArrayList<>();
    }
}
