// Stand-in for com.datasweep.compatibility.client.StationFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class StationFilter implements Filter {

    public long getCount() throws DatasweepException {
        return 0L;
    }

    public StationFilter forUdaEqualTo(String udaName, Object value) {
        return this;
    }
}
