// Stand-in for com.datasweep.compatibility.client.ProcessOrderFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessOrderFilter implements Filter {

    public void addSearchForSubFilter(short searchBy, short operation, short subFilterAttribute, Filter subFilter) {
    }

    public ProcessOrderFilter forNameEqualTo(String name) {
        return this;
    }
}
