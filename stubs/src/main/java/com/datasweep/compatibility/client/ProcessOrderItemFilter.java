// Stand-in for com.datasweep.compatibility.client.ProcessOrderItemFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessOrderItemFilter implements Filter {

    private com.datasweep.compatibility.manager.ServerImpl server;

    public ProcessOrderItemFilter() {
    }

    public ProcessOrderItemFilter(com.datasweep.compatibility.manager.ServerImpl server) {
        this.server = server;
    }

    @Override
    public com.datasweep.compatibility.manager.ServerImpl getServer() {
        return server;
    }

    public ProcessOrderItemFilter forUdaEqualTo(String udaName, Object value) {
        return this;
    }
}
