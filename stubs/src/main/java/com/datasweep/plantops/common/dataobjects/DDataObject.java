// Stand-in for com.datasweep.plantops.common.dataobjects.DDataObject (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DDataObject {
    private short modificationFlag;

    public short getModificationFlag() {
        return modificationFlag;
    }

    public void setModificationFlag(short modificationFlag) {
        this.modificationFlag = modificationFlag;
    }
}
