// Stand-in for com.datasweep.compatibility.manager.ProcessBomManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class ProcessBomManager extends ObjectManager {
    /**
     * Null here, not a new bill of materials.
     */
    public com.datasweep.compatibility.client.ProcessBillOfMaterials createProcessBOM(String bomName, String revision) {
        return null;
    }
}
