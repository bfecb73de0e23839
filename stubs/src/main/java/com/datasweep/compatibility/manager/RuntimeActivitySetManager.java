// Stand-in for com.datasweep.compatibility.manager.RuntimeActivitySetManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class RuntimeActivitySetManager extends ObjectManager {

    /**
     * Every lookup in this manager gives null, and persistStepStateChanged stores nothing.
     */
    public com.datasweep.compatibility.client.Keyed getObject(long key) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }

    public com.datasweep.compatibility.client.RuntimeActivitySet getRuntimeActivitySet(long key) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }

    public void persistStepStateChanged(com.datasweep.compatibility.client.RuntimeActivitySetStep step, int persistentState,
            com.datasweep.compatibility.ui.Time time, String comment, com.datasweep.compatibility.client.AccessPrivilege accessPrivilege) throws com.datasweep.compatibility.client.DatasweepException {
    }

    public com.datasweep.compatibility.client.RuntimeActivitySetStep getRuntimeActivitySetStep(com.datasweep.compatibility.client.RuntimeActivitySet runtimeActivitySet, Long stepKey) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }
}
