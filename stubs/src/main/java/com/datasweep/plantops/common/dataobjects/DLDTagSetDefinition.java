// Stand-in for com.datasweep.plantops.common.dataobjects.DLDTagSetDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DLDTagSetDefinition extends DKeyed {
    private DLDTagDefinition[] tagDefinitions;

    public DLDTagDefinition[] getTagDefinitions() {
        return tagDefinitions;
    }
}
