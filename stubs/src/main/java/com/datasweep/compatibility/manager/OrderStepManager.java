// Stand-in for com.datasweep.compatibility.manager.OrderStepManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class OrderStepManager extends ObjectManager {

    public OrderStepManager(ServerImpl server) {
        super(server);
    }

    /**
     * Null for any key in this stub, like getOrderStepOutput.
     */
    public com.datasweep.compatibility.client.OrderStepInput getOrderStepInput(long key) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }

    public com.datasweep.compatibility.client.OrderStepOutput getOrderStepOutput(long key) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }
}
