// Stand-in for com.datasweep.plantops.common.dataobjects.DRoute (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DRoute extends DKeyed {
    private DRouteArc[] routeArcs;
    private DRouteQueue[] routeQueues;
    private DRouteStep[] routeSteps;

    public DRouteArc[] getRouteArcs() {
        return routeArcs;
    }

    public DRouteQueue[] getRouteQueues() {
        return routeQueues;
    }

    public DRouteStep[] getRouteSteps() {
        return routeSteps;
    }
    private DState[] currentStates;
    private Object accessControlInfo;
    private String revision;
    private String extendedRevision;
    public void setCurrentStates(DState[] currentStates) {
        this.currentStates = currentStates;
    }
    public void setAccessControlInfo(Object accessControlInfo) {
        this.accessControlInfo = accessControlInfo;
    }
    public void setRevision(String revision) {
        this.revision = revision;
    }
    public void setExtendedRevision(String extendedRevision) {
        this.extendedRevision = extendedRevision;
    }
}
