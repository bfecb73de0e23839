// Stand-in for com.datasweep.compatibility.client.PartFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class PartFilter implements Filter {

    public PartFilter() {
    }

    public PartFilter forPartNameEqualTo(String partName) {
        return this;
    }

    public void addOr(PartFilter filter) {
    }
}
