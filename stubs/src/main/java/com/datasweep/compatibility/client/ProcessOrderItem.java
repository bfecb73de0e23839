// Stand-in for com.datasweep.compatibility.client.ProcessOrderItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessOrderItem extends Dependent implements IStatefulObject {

    public <T> T getRuntimeRecipe(int type) {
        return null;
    }

    public String getOrderName() {
        return null;
    }

    public long getOrderItemKey() {
        return 0L;
    }

    public long getRuntimeRecipeKey() {
        return 0L;
    }

    /**
     * State queries here give null or an empty Vector whatever the relationship name, unlike the
     * platform, which reports the item's current state.
     */
    public ObjectState getCurrentState(String relationshipName) {
        return null;
    }

    public String getCurrentStateName(String relationshipName) {
        return null;
    }

    private Part part;

    public Part getPart() {
        return part;
    }

    public void setPart(Part part) {
        this.part = part;
    }

    private String partNumber;

    public String getPartNumber() {
        return partNumber;
    }

    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Response testPreTransitionEventListeners(String relationshipName, String transitionName) {
        return new Response();
    }

    public Response testPreTransitionEventListeners(String relationshipName, String transitionName, STAInstance staInstance) {
        return new Response();
    }

    /**
     * Transition and state-change methods here change nothing and return an empty, error-free
     * Response, whereas the platform moves the item's state.
     */
    public Response applyTransition(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String transitionName,
            STAInstance staInstance, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response changeState(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String stateName,
            STAInstance staInstance, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public boolean isSemanticPropertyDefinedForCurrentState(String relationshipName, SemanticProperty semanticProperty) {
        return false;
    }

    public <T> T createRuntimeRecipe_(String name, MasterRecipe masterRecipe, AccessPrivilege accessPrivilege,
            boolean b, int type) throws DatasweepException {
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

    public String getCurrentLocalizedStateName(String relationshipName) {
        return null;
    }
    public long getOrderKey() {
        return 0L;
    }

    private MeasuredValue quantity;

    public MeasuredValue getQuantity() {
        return quantity;
    }

    public void setQuantity(MeasuredValue quantity) {
        this.quantity = quantity;
    }
}
