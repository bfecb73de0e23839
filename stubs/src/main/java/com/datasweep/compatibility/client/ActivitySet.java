// Stand-in for com.datasweep.compatibility.client.ActivitySet (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySet extends Categorical {

    private int persistenceType;

    public int getPersistenceType() {
        return persistenceType;
    }

    public Response validate() {
        return new Response();
    }

    public java.util.Vector<ActivitySetElement> getElements() {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetLink> getLinks() {
        return new java.util.Vector<>();
    }

    private ActivitySetStep terminalStep;

    public java.util.Vector<ActivitySetStep> getSteps() {
        return new java.util.Vector<>();
    }

    public ActivitySetStep getTerminalStep() {
        return terminalStep;
    }

    public java.util.Vector<ActivitySetTransition> getOutgoingTransitions(ActivitySetStep step) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetStep> getOutgoingSteps(ActivitySetTransition transition) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetLink> getOutgoingLinks(ActivitySetElement element) {
        return new java.util.Vector<>();
    }

    public ActivitySetTransition getTransitionByGuid(String guid) {
        return null;
    }

    public ActivitySetTransition getTransitionByName(String name) {
        return null;
    }

    public ActivitySetStep getInitialStep() {
        return null;
    }

    public java.util.Vector<ActivitySetTransition> getTransitions() {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetLink> getIncomingLinks(ActivitySetElement element) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetStep> getIncomingSteps(ActivitySetTransition transition) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetTransition> getIncomingTransitions(ActivitySetStep step) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetStep> getOutgoingSteps(ActivitySetStep step) {
        return new java.util.Vector<>();
    }
}
