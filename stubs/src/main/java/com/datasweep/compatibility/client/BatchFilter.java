// Stand-in for com.datasweep.compatibility.client.BatchFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class BatchFilter implements Filter {

    private final com.datasweep.compatibility.manager.ServerImpl server;

    public BatchFilter(com.datasweep.compatibility.manager.ServerImpl server) {
        this.server = server;
    }

    @Override
    public com.datasweep.compatibility.manager.ServerImpl getServer() {
        return server;
    }

    /**
     * Each of these finder methods ignores its argument and returns the same filter, so no
     * condition is recorded; on the platform they restrict which batches the filter matches.
     */
    public BatchFilter forNameEqualTo(String name) {
        return this;
    }

    public BatchFilter forNameStartingWith(String name) {
        return this;
    }

    public BatchFilter forPartKeyEqualTo(long partKey) {
        return this;
    }
}
