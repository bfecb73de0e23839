// Stand-in for com.datasweep.compatibility.client.ActivitySetFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySetFilter implements Filter {

    /**
     * Ignores the UDA name and value and returns the same filter, so it adds no condition; on the
     * platform this call narrows the filter's results.
     */
    public ActivitySetFilter forUdaEqualTo(String udaName, Object value) {
        return this;
    }
}
