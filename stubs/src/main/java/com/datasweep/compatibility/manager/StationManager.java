// Stand-in for com.datasweep.compatibility.manager.StationManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class StationManager extends ObjectManager {
    /**
     * Always returns null in this stub, so callers get no Station object back. The platform's
     * manager builds a new Station with the given name.
     */
    public com.datasweep.compatibility.client.Station createStation(String name) {
        return null;
    }
}
