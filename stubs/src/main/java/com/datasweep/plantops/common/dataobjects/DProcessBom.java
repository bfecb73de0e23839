// Stand-in for com.datasweep.plantops.common.dataobjects.DProcessBom (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DProcessBom extends DKeyed {
    private String bomName;
    private String revision;

    public String getBomName() {
        return bomName;
    }

    public String getRevision() {
        return revision;
    }
    private DProcessBomItem[] bomItems;
    public void setBomName(String bomName) {
        this.bomName = bomName;
    }
    public void setRevision(String revision) {
        this.revision = revision;
    }
    public DProcessBomItem[] getBomItems() {
        return bomItems;
    }
}
