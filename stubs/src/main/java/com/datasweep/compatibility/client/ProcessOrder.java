// Stand-in for com.datasweep.compatibility.client.ProcessOrder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessOrder extends Categorical {

    public ProcessOrderItem getProcessOrderItem(String name) {
        return null;
    }

    public Response remove() {
        return new Response();
    }

    public java.util.Vector getProcessOrderItems() {
        return new java.util.Vector();
    }

    public ProcessOrderItem createProcessOrderItem(String name, String partNumber, String partRevision, MeasuredValue quantity) {
        return null;
    }
}
