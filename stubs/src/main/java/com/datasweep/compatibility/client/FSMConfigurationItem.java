// Stand-in for com.datasweep.compatibility.client.FSMConfigurationItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FSMConfigurationItem {

    public FlexibleStateModel getFlexibleStateModel() {
        return null;
    }

    public String getFSMRelationshipName() {
        return null;
    }

    public short getFSMRelationshipType() {
        return 0;
    }

    public long getFSMKey() {
        return 0L;
    }
}
