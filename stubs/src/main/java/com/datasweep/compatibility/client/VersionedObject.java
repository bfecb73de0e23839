// Stand-in for com.datasweep.compatibility.client.VersionedObject (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class VersionedObject {

    public short getObjectType() {
        return 0;
    }

    public long getObjectKey() {
        return 0L;
    }

    public Vector<VersionedRelationShipNode> getRelationShipChildren() {
        return new Vector<>();
    }

    public Vector<VersionedRelationShipNode> getRelationShipParents() {
        return new Vector<>();
    }

    public String getName() {
        return null;
    }

    public String getRevision() {
        return null;
    }
}
