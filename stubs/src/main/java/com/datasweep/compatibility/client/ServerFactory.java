// Stand-in for com.datasweep.compatibility.client.ServerFactory (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ServerFactory {
    /**
     * This stub ignores both addresses and opens no connection, returning a new ServerImpl on
     * every call; the real factory connects to the server at those addresses.
     */
    public static Server connectServer(String iiopAddress, String httpAddress) throws DatasweepException {
        return new com.datasweep.compatibility.manager.ServerImpl();
    }
}
