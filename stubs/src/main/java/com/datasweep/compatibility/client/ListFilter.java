// Stand-in for com.datasweep.compatibility.client.ListFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ListFilter implements Filter {
    public ListFilter() {
    }
    public ListFilter(Server server) {
    }
    public void addSearchBy(short field, short operation, String value) {
    }
    public void forListTypeEqualTo(short listType) {
    }
}
