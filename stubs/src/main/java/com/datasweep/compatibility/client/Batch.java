// Stand-in for com.datasweep.compatibility.client.Batch (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Batch extends Categorical implements IStatefulObject {

    public com.datasweep.compatibility.ui.Time getExpirationTime() {
        return null;
    }

    public Part getPart() {
        return null;
    }

    public String getPartNumber() {
        return null;
    }

    public String getUniqueName() {
        return null;
    }

    private MeasuredValue potency;

    public MeasuredValue getPotency() {
        return potency;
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

    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MeasuredValue getQuantity() {
        return null;
    }
    public void setPotency(MeasuredValue potency) {
        this.potency = potency;
    }

    public java.util.Vector<Sublot> getSublots() {
        return new java.util.Vector<>();
    }

    /**
     * Creates no sublots and ignores the infos, returning a Response whose result is an empty
     * vector; the platform creates the requested sublots and returns them.
     */
    public Response createSublots(com.datasweep.compatibility.ui.Time trxTime, java.util.Vector creationSublotInfos, String comment,
            AccessPrivilege accessPrivilege) {
        Response response = new Response();
        response.setResult(new java.util.Vector<Sublot>());
        return response;
    }

    public Response changeExpirationTime(com.datasweep.compatibility.ui.Time trxTime, com.datasweep.compatibility.ui.Time expirationTime,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }
}
