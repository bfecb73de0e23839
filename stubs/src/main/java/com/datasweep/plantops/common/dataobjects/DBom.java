// Stand-in for com.datasweep.plantops.common.dataobjects.DBom (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DBom extends DKeyed {
    private String bomName;
    private String revision;

    public String getBomName() {
        return bomName;
    }

    public String getRevision() {
        return revision;
    }
}
