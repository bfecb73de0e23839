// Stand-in for com.datasweep.compatibility.client.ObjectState (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ObjectState extends Keyed {

    private State state;

    public State getState() {
        return state;
    }

    public String getName() {
        return null;
    }

    public FlexibleStateModel getFlexibleStateModel() {
        return null;
    }

    public String getRelationshipName() {
        return null;
    }

    public ObjectStateHistory getObjectStateHistory() {
        return null;
    }
}
