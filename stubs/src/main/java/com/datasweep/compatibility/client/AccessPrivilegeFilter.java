// Stand-in for com.datasweep.compatibility.client.AccessPrivilegeFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class AccessPrivilegeFilter implements Filter {
    public AccessPrivilegeFilter() {
    }

    public AccessPrivilegeFilter(Server server) {
    }

    /**
     * No-op here; the platform adds this condition.
     */
    public void forUdaEqualTo(String udaName, int value) {
    }

    public void orderByAccessPrivilegeName(boolean ascending) {
    }
}
