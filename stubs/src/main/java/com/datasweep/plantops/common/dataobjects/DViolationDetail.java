// Stand-in for com.datasweep.plantops.common.dataobjects.DViolationDetail (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DViolationDetail {
    private long objectKey;
    private short objectType;

    public long getObjectKey() {
        return objectKey;
    }

    public short getObjectType() {
        return objectType;
    }
}
