// Stand-in for com.datasweep.compatibility.client.OrderStepOutput (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class OrderStepOutput extends Dependent {

    public OrderStep getOrderStep() {
        return null;
    }
}
