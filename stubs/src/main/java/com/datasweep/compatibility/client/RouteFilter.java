// Stand-in for com.datasweep.compatibility.client.RouteFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class RouteFilter implements Filter {

    public RouteFilter() {
    }

    public RouteFilter forNameEqualTo(String name) {
        return this;
    }
}
