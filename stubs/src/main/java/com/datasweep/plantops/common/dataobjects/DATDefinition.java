// Stand-in for com.datasweep.plantops.common.dataobjects.DATDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DATDefinition extends DKeyed {
    private DATDefinition[] dependentATDefinitions;

    public DATDefinition[] getDependentATDefinitions() {
        return dependentATDefinitions;
    }
}
