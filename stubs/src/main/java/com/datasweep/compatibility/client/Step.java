// Stand-in for com.datasweep.compatibility.client.Step (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * addWorkCenter ignores its argument, so getWorkCenters still returns an empty Vector.
 */
public class Step extends Dependent {

    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public void addWorkCenter(WorkCenter workCenter) {
    }

    public java.util.List<Arc> getIncomingArcs() {
        return new java.util.Vector<>();
    }

    public java.util.List<Arc> getOutgoingArcs() {
        return new java.util.Vector<>();
    }

    public Arc getMainPath() {
        return null;
    }

    public java.util.Vector<WorkCenter> getWorkCenters() {
        return new java.util.Vector<>();
    }

    public String getDescription() {
        return description;
    }

    public java.util.Vector<Step> getPreviousSteps() {
        return new java.util.Vector<>();
    }
}
