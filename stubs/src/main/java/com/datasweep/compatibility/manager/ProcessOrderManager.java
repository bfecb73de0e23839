// Stand-in for com.datasweep.compatibility.manager.ProcessOrderManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class ProcessOrderManager extends ObjectManager {
    /**
     * Null for any key in this stub.
     */
    public com.datasweep.compatibility.client.ProcessOrderItem getOrderItem(long key) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }
}
