// Stand-in for com.datasweep.compatibility.client.StateProxy (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * Save, Delete, refresh and the listener methods do nothing. State queries give null or an empty
 * Vector, and each change call returns a new Response.
 */
public class StateProxy extends Categorical implements IStatefulObject {

    public void Save(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    public void Delete(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    public Response changeFSM(com.datasweep.compatibility.ui.Time time, String fsmRelationshipName, FlexibleStateModel fsm, String data, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public ObjectState getCurrentState(String fsmRelationshipName) {
        return null;
    }

    public void refresh() throws DatasweepException {
    }

    public java.util.Vector getCurrentStates() {
        return new java.util.Vector();
    }

    public FlexibleStateModel getFlexibleStateModel(String relationshipName) {
        return null;
    }

    public Response applyTransition(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String transitionName,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response changeState(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String stateName,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public void addTransitionEventListener(com.datasweep.compatibility.event.ITransitionEventListener listener) {
    }

    public void removeTransitionEventListener(com.datasweep.compatibility.event.ITransitionEventListener listener) {
    }
}
