// Stand-in for com.datasweep.compatibility.client.ServerInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ServerInfo {
    private String iiopURL;

    public String getIiopURL() {
        return iiopURL;
    }
    private String httpURL;
    public String getHttpURL() {
        return httpURL;
    }
}
