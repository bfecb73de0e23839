// Stand-in for com.datasweep.compatibility.client.FSMConfigurationItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FSMConfigurationItem {

    private FlexibleStateModel flexibleStateModel;
    private String fsmRelationshipName;
    private short fsmRelationshipType;

    public FlexibleStateModel getFlexibleStateModel() {
        return flexibleStateModel;
    }

    public void setFlexibleStateModel(FlexibleStateModel flexibleStateModel) {
        this.flexibleStateModel = flexibleStateModel;
    }

    public String getFSMRelationshipName() {
        return fsmRelationshipName;
    }

    public void setFSMRelationshipName(String fsmRelationshipName) {
        this.fsmRelationshipName = fsmRelationshipName;
    }

    public short getFSMRelationshipType() {
        return fsmRelationshipType;
    }

    public void setFSMRelationshipType(short fsmRelationshipType) {
        this.fsmRelationshipType = fsmRelationshipType;
    }

    public long getFSMKey() {
        return 0L;
    }
}
