// Stand-in for com.datasweep.plantops.common.dataobjects.DRuntimeActivitySet (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DRuntimeActivitySet {

    private int persistenceType;

    public int getPersistenceType() {
        return persistenceType;
    }

    public void setPersistenceType(int persistenceType) {
        this.persistenceType = persistenceType;
    }
}
