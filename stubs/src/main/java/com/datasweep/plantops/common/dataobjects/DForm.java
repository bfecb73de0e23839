// Stand-in for com.datasweep.plantops.common.dataobjects.DForm (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DForm extends DKeyed {
    private byte[] blobData;
    private short type;

    public byte[] getBlobData() {
        return blobData;
    }

    public void setBlobData(byte[] blobData) {
        this.blobData = blobData;
    }

    public short getType() {
        return type;
    }
}
