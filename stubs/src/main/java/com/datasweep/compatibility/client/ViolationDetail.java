// Stand-in for com.datasweep.compatibility.client.ViolationDetail (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ViolationDetail {

    private final com.datasweep.plantops.common.dataobjects.DViolationDetail innerData = new com.datasweep.plantops.common.dataobjects.DViolationDetail();

    public com.datasweep.plantops.common.dataobjects.DViolationDetail getInnerData() {
        return innerData;
    }

    public String getRevision() {
        return null;
    }

    public String getExtenedRevision() {
        return null;
    }

    public Error getViolationError() {
        return null;
    }

    public Error getFatalError() {
        return null;
    }
}
