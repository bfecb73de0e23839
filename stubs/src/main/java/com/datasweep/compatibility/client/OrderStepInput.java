// Stand-in for com.datasweep.compatibility.client.OrderStepInput (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class OrderStepInput extends Dependent {

    public OrderStep getOrderStep() {
        return null;
    }

    public boolean isOrderStepOutputAssociated(OrderStepOutput orderStepOutput) {
        return false;
    }

    public Part getPart() {
        return null;
    }

    private MeasuredValue plannedQuantity;

    public MeasuredValue getPlannedQuantity() {
        return plannedQuantity;
    }

    public void setPlannedQuantity(MeasuredValue plannedQuantity) {
        this.plannedQuantity = plannedQuantity;
    }

    public MeasuredValue getActualQuantity() {
        return null;
    }

    public Sublot getAttachSublot() {
        return null;
    }

    public int getProcessingType() {
        return 0;
    }

    public java.util.Vector<OrderStepOutput> getPredecessorOrderStepOutputs() {
        return new java.util.Vector<>();
    }
    /**
     * Attaching and detaching only return an empty Response here; the platform attaches or
     * detaches the sublot.
     */
    public Response attachSublot(com.datasweep.compatibility.ui.Time trxTime, Sublot sublot, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response detachSublot(com.datasweep.compatibility.ui.Time trxTime, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public SourceSublotInfo createSourceSublotInfo(MeasuredValue quantity) {
        return new SourceSublotInfo(this, quantity);
    }

    public boolean associateOrderStepOutput(OrderStepOutput orderStepOutput) {
        return true;
    }

    public void removeAssociatedOrderStepOutput(OrderStepOutput orderStepOutput) {
    }

    public Response changeActualQuantity(com.datasweep.compatibility.ui.Time trxTime, MeasuredValue actualQuantity, String comment,
            AccessPrivilege accessPrivilege) {
        return new Response();
    }
}
