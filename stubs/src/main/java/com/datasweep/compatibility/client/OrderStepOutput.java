// Stand-in for com.datasweep.compatibility.client.OrderStepOutput (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class OrderStepOutput extends Dependent {

    public OrderStep getOrderStep() {
        return null;
    }

    public java.util.Vector<ProducedSublotInfo> getProducedSublotInfoItems() {
        return new java.util.Vector<>();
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

    public Part getPart() {
        return null;
    }

    public int getProcessingType() {
        return 0;
    }
    /**
     * Creates nothing here and returns an empty Response; the platform produces the requested
     * sublots.
     */
    public Response produceSublots(com.datasweep.compatibility.ui.Time trxTime, String batchName, java.util.Vector creationSublotInfos,
            java.util.Vector sourceSublotInfos, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public java.util.Vector<OrderStepInput> getAssociatedOrderStepInputs() {
        return new java.util.Vector<>();
    }

    public boolean associateOrderStepInput(OrderStepInput orderStepInput) {
        return true;
    }

    public void removeAssociatedOrderStepInput(OrderStepInput orderStepInput) {
    }

    public java.util.Vector<OrderStepInput> getPredecessorOrderStepInputs() {
        return new java.util.Vector<>();
    }
}
