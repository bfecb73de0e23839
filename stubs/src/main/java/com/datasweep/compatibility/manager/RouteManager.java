// Stand-in for com.datasweep.compatibility.manager.RouteManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class RouteManager extends ObjectManager {
    /**
     * Null here, not a new route.
     */
    public com.datasweep.compatibility.client.Route createRoute(String name) {
        return null;
    }
}
