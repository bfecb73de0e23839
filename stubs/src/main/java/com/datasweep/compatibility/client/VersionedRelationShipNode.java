// Stand-in for com.datasweep.compatibility.client.VersionedRelationShipNode (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class VersionedRelationShipNode {

    public Vector getNodes() {
        return new Vector();
    }
}
