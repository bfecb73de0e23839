// Stand-in for com.datasweep.compatibility.client.SublotFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SublotFilter implements Filter {

    private final com.datasweep.compatibility.manager.ServerImpl server;

    public SublotFilter() {
        this(null);
    }

    public SublotFilter(com.datasweep.compatibility.manager.ServerImpl server) {
        this.server = server;
    }

    @Override
    public com.datasweep.compatibility.manager.ServerImpl getServer() {
        return server;
    }

    public SublotFilter forNameEqualTo(String name) {
        return this;
    }
    public SublotFilter forBatchKeyEqualTo(long batchKey) {
        return this;
    }

    /**
     * This stub keeps the server but no criteria, since it records none; the real duplicate copies
     * the filter's conditions.
     */
    public Filter duplicate() throws DatasweepException {
        return new SublotFilter(server);
    }
}
