// Stand-in for com.datasweep.compatibility.client.Sublot (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * Every getter returns null, zero or an empty Vector. transferSublots and changeQuantity return a
 * new Response without changing any quantity.
 */
public class Sublot extends Categorical {

    public Carrier getCarrier() {
        return null;
    }

    public Batch getBatch() {
        return null;
    }

    public long getBatchKey() {
        return 0;
    }

    public MeasuredValue getQuantity() {
        return null;
    }

    public Part getPart() {
        return null;
    }

    public String getUniqueName() {
        return null;
    }

    public String getPartNumber() {
        return null;
    }

    public String getBatchName() {
        return null;
    }
    public java.util.Vector<SublotRelation> getMadeOfSublotrelations() {
        return new java.util.Vector<>();
    }

    public java.util.Vector<SublotRelation> getContributedToSublotRelations() {
        return new java.util.Vector<>();
    }

    public Response transferSublots(OrderStepInput orderStepInput, java.util.Vector transferSublotInfos, MeasuredValue quantity,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response changeQuantity(OrderStepInput orderStepInput, MeasuredValue quantity, String comment,
            AccessPrivilege accessPrivilege) {
        return new Response();
    }

    private MeasuredValue potency;

    public MeasuredValue getPotency() {
        return potency;
    }
}
