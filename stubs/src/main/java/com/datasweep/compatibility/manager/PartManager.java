// Stand-in for com.datasweep.compatibility.manager.PartManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class PartManager extends ObjectManager {
    /**
     * Creates and finds nothing here: every call gives null.
     */
    public com.datasweep.compatibility.client.Part createPart(String partNumber, String partRevision) {
        return null;
    }

    public com.datasweep.compatibility.client.Part getPart(String partNumber, String partRevision) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }

    /**
     * Null for any key, like the lookup by number and revision.
     */
    public com.datasweep.compatibility.client.Part getPart(long key) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }
}
