// Stand-in for com.datasweep.compatibility.client.ATDefinitionFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ATDefinitionFilter implements Filter {

    public ATDefinitionFilter(Server server) {
    }

    /**
     * Ignores the key here, while the platform narrows the filter to it.
     */
    public ATDefinitionFilter forATDefinitionKeyEqualTo(long key) {
        return this;
    }
}
