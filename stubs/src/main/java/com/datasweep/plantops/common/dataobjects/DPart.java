// Stand-in for com.datasweep.plantops.common.dataobjects.DPart (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DPart extends DKeyed {

    private String partNumber;

    private String partRevision;

    public String getPartNumber() {
        return partNumber;
    }

    public String getPartRevision() {
        return partRevision;
    }
}
