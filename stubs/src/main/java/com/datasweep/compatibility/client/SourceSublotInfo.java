// Stand-in for com.datasweep.compatibility.client.SourceSublotInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SourceSublotInfo {

    private final OrderStepInput orderStepInput;

    private final MeasuredValue quantity;

    public SourceSublotInfo(OrderStepInput orderStepInput, MeasuredValue quantity) {
        this.orderStepInput = orderStepInput;
        this.quantity = quantity;
    }
}
