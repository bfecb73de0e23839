// Stand-in for com.datasweep.compatibility.manager.PartManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class PartManager extends ObjectManager {
    public com.datasweep.compatibility.client.Part createPart(String partNumber, String partRevision) {
        return null;
    }
}
