// Stand-in for com.datasweep.compatibility.client.TransitionReturnData (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class TransitionReturnData {

    public java.util.Vector getTransitionInfoItems() {
        return new java.util.Vector();
    }
}
