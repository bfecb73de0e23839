// Stand-in for com.datasweep.compatibility.client.OrderStep (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class OrderStep extends Categorical implements IStatefulObject {

    public ControlRecipe getControlRecipe() {
        return null;
    }

    /**
     * This and getOrderStepOutputItems always return a new empty Vector here, while the platform
     * returns the step's items.
     */
    public java.util.Vector getOrderStepInputItems() {
        return new java.util.Vector();
    }

    public java.util.Vector getOrderStepOutputItems() {
        return new java.util.Vector();
    }

    public OrderStepInput getOrderStepInput(long key) {
        return null;
    }

    public OrderStepOutput getOrderStepOutput(long key) {
        return null;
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

    /**
     * Transition, state and FSM changes only return an empty Response here; the platform applies
     * the change to the order step.
     */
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

    public String getCurrentLocalizedStateName(String relationshipName) {
        return null;
    }

    public Step getRouteStep() {
        return null;
    }

    public OrderStepInput getOrderStepInput(String name) {
        return null;
    }

    public OrderStepInput addOrderStepInput(Part part, MeasuredValue plannedQuantity, int processingType) {
        return null;
    }

    public OrderStepOutput addOrderStepOutput(Part part, int processingType) {
        return null;
    }

    public void removeOrderStepInput(OrderStepInput orderStepInput) {
    }

    public void removeOrderStepOutput(OrderStepOutput orderStepOutput) {
    }

    public Response remove() {
        return new Response();
    }

    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
