// Stand-in for com.datasweep.compatibility.client.UnitOfMeasureFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class UnitOfMeasureFilter implements Filter {

    public UnitOfMeasureFilter(Server server) {
    }
    public long getCount() throws DatasweepException {
        return 0;
    }
}
