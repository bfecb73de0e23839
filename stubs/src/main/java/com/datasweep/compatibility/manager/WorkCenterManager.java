// Stand-in for com.datasweep.compatibility.manager.WorkCenterManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class WorkCenterManager extends ObjectManager {
    public com.datasweep.compatibility.client.WorkCenter createWorkCenter(String name) {
        return null;
    }
}
