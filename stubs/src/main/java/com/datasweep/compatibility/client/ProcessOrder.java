// Stand-in for com.datasweep.compatibility.client.ProcessOrder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessOrder extends Categorical implements IStatefulObject {

    public ProcessOrderItem getProcessOrderItem(String name) {
        return null;
    }

    public Response remove() {
        return new Response();
    }

    public java.util.Vector getProcessOrderItems() {
        return new java.util.Vector();
    }

    public java.util.Vector getProcessOrderItems(boolean refresh) {
        return new java.util.Vector();
    }

    public ObjectState getCurrentState(String relationshipName) {
        return null;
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

    public Response changeFSM(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, FlexibleStateModel fsm,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    /**
     * Returns null and creates nothing here, whereas the platform returns the new order item.
     */
    public ProcessOrderItem createProcessOrderItem(String name, String partNumber, String partRevision, MeasuredValue quantity) {
        return null;
    }
}
