// Stand-in for com.datasweep.compatibility.manager.UDAManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class UDAManager extends ObjectManager {
    public com.datasweep.plantops.common.dataobjects.DUDAInstance getUserDefinedAttributes(short objectType) {
        return null;
    }
}
