// Stand-in for com.datasweep.compatibility.client.OrderStep (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class OrderStep extends Categorical {

    public ControlRecipe getControlRecipe() {
        return null;
    }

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
}
