// Stand-in for com.datasweep.compatibility.client.TransitionInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class TransitionInfo {

    public ObjectStateHistory getObjectStateHistory() {
        return null;
    }

    public Integer getObjectType() {
        return null;
    }

    public long getObjectKey() {
        return 0L;
    }

    public java.util.Vector getObjectStates() {
        return new java.util.Vector();
    }
}
