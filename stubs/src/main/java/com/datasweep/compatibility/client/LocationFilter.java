// Stand-in for com.datasweep.compatibility.client.LocationFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class LocationFilter implements Filter {
    private final com.datasweep.compatibility.manager.ServerImpl server;

    public LocationFilter() {
        this(null);
    }

    public LocationFilter(com.datasweep.compatibility.manager.ServerImpl server) {
        this.server = server;
    }

    @Override
    public com.datasweep.compatibility.manager.ServerImpl getServer() {
        return server;
    }

    public LocationFilter forUdaEqualTo(String udaName, Object value) {
        return this;
    }
}
