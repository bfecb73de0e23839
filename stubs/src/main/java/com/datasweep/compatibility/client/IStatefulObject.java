// Stand-in for com.datasweep.compatibility.client.IStatefulObject (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface IStatefulObject {

    ObjectState getCurrentState(String relationshipName);

    java.util.Vector getCurrentStates();

    FlexibleStateModel getFlexibleStateModel(String relationshipName);

    Response applyTransition(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String transitionName, String comment,
            AccessPrivilege accessPrivilege);

    Response changeState(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String stateName, String comment,
            AccessPrivilege accessPrivilege);

    Response changeFSM(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, FlexibleStateModel fsm, String comment,
            AccessPrivilege accessPrivilege);

    default void addTransitionEventListener(com.datasweep.compatibility.event.ITransitionEventListener listener) {
    }

    default void removeTransitionEventListener(com.datasweep.compatibility.event.ITransitionEventListener listener) {
    }
}
