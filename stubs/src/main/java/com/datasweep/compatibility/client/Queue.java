// Stand-in for com.datasweep.compatibility.client.Queue (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;
import java.util.Vector;

public class Queue extends Dependent {

    public List<Arc> getIncomingArcs() {
        return new Vector<>();
    }

    public List<Arc> getOutgoingArcs() {
        return new Vector<>();
    }

    public Arc getMainPath() {
        return null;
    }
}
