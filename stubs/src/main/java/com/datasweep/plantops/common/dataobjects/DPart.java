// Stand-in for com.datasweep.plantops.common.dataobjects.DPart (host platform client API, not served): plain, only the members the project calls, and the setters Castor fills when a DSX file is read.
package com.datasweep.plantops.common.dataobjects;

public class DPart extends DKeyed {

    private String partNumber;

    private String partRevision;

    private String description;

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartRevision() {
        return partRevision;
    }

    public void setPartRevision(String partRevision) {
        this.partRevision = partRevision;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
