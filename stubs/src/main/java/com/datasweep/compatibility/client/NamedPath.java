// Stand-in for com.datasweep.compatibility.client.NamedPath (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class NamedPath extends Keyed {

    public Object getSource() {
        return null;
    }

    public Object getDestination() {
        return null;
    }
}
