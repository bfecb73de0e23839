// Stand-in for com.datasweep.compatibility.client.Route (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Route extends Categorical implements IVPVersionObject {

    private String extendedRevision;

    private ObjectState currentVersioningState;

    public String getExtendedRevision() {
        return extendedRevision;
    }

    public ObjectState getCurrentVersioningState() {
        return currentVersioningState;
    }

    public String getRevision() {
        return null;
    }

    private com.datasweep.compatibility.ui.Time effectivityStart;

    private com.datasweep.compatibility.ui.Time effectivityEnd;

    public com.datasweep.compatibility.ui.Time getEffectivityStart() {
        return effectivityStart;
    }

    public void setEffectivityStart(com.datasweep.compatibility.ui.Time effectivityStart) {
        this.effectivityStart = effectivityStart;
    }

    public com.datasweep.compatibility.ui.Time getEffectivityEnd() {
        return effectivityEnd;
    }

    public void setEffectivityEnd(com.datasweep.compatibility.ui.Time effectivityEnd) {
        this.effectivityEnd = effectivityEnd;
    }

    public String getUniqueName() {
        return null;
    }

    public VersionHierarchyRoot getVPHierarchyTreeInfo() throws DatasweepException {
        return new VersionHierarchyRoot();
    }
}
