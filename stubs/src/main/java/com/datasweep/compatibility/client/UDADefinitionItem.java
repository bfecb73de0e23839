// Stand-in for com.datasweep.compatibility.client.UDADefinitionItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.compatibility.manager.ServerImpl;

public class UDADefinitionItem {

    public long getReferredObjectId() {
        return 0;
    }

    public ServerImpl getServerImpl() {
        return null;
    }

    public String getName() {
        return null;
    }

    private short type;

    public short getType() {
        return type;
    }
}
