// Stand-in for com.datasweep.plantops.common.dataobjects.DFSMConfigurationItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DFSMConfigurationItem extends DKeyed {
    private String FSMRelationshipName;

    public String getFSMRelationshipName() {
        return FSMRelationshipName;
    }
}
